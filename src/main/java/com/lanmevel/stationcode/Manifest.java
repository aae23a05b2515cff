/*
 * Holds the app's custom Maps permission name as a string constant.
 */
package com.lanmevel.stationcode;

public final class Manifest {
	public static final class permission {
		/**
		 * Used to Google Maps 
		 */
		public static final String MAPS_RECEIVE="com.lanmevel.stationcode.permission.MAPS_RECEIVE";
	}
}
