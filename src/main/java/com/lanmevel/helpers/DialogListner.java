package com.lanmevel.helpers;

import android.content.DialogInterface;

/**
 * OK handler for ShowDialog. It does nothing; the dialog dismisses itself.
 */
public class DialogListner implements DialogInterface.OnClickListener 
{  // create the OK listener

	public void onClick(DialogInterface dialog, int which)
	{  
		// the method when OK button is clicked

	}  // end onClick() method

}  // end OK Listener class
