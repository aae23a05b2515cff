/*
 * Dialog click listener whose onClick ignores every button and item click.
 */
package com.lanmevel.stationcode;

import android.content.DialogInterface;

public class DialogListner  implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
