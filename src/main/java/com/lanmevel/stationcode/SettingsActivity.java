package com.lanmevel.stationcode;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Lets the user choose the search mode that SQLHelper reads from prefSearch.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
