/*
 * Runs SQL against the station database that DataBaseHelper installs and opens. The constructor
 * creates the helper, which copies the asset if needed, and then keeps the open handle in db. Each
 * query method reopens db if it has been closed, because getStationList, Close and CloseAndDelete
 * all close it. The station searches build a LIKE query whose pattern depends on the "prefSearch"
 * preference.
 */
package com.lanmevel.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.lanmevel.model.Station;

import java.io.IOException;
import java.util.List;

public class SQLHelper {
	SQLiteDatabase db;
	Context _context;
	private DataBaseHelper myDbHelper;

	/**
	 * If DataBaseHelper throws IOException, the exception is only printed and db stays null.
	 */
	public SQLHelper(Context c) {
		_context = c;

		try {
			myDbHelper = new DataBaseHelper(_context);
			db = myDbHelper.opendatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the first column of the first row, so cmd is expected to return at least one row.
	 */
	public String ExecuteScalar(String cmd) {

		if (!db.isOpen())
			db = myDbHelper.opendatabase();

		Cursor cursor = db.rawQuery(cmd, null);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	public void Execute(String cmd) {
		if (!db.isOpen())
			db = myDbHelper.opendatabase();

		db.execSQL(cmd);
	}

	/**
	 * Logs the query, which only happens while debugging is enabled, and returns an open cursor
	 * that the caller must close.
	 */
	public Cursor ExecuteField(String cmd) {

		if (!db.isOpen())
			db = myDbHelper.opendatabase();

        CommonFunctions.Log(_context, FileName.QUERY, cmd);

		return db.rawQuery(cmd, null);
	}
	

	/**
	 * Builds a search over stationmaster by name. An empty msg returns every row. Mode "1" matches
	 * a prefix, so "Ab" becomes like 'Ab%'. Mode "2" matches text that follows "- " anywhere in
	 * the name. Mode "3" matches anywhere. Any other stored mode leaves SQL empty. Quotes are
	 * doubled, so "O'Neil" becomes "O''Neil".
	 */
	public Cursor getStationCursor(String msg) {
		String SQL = "";
		String sval = PreferenceManager.getDefaultSharedPreferences(_context)
				.getString("prefSearch", "1");
		// escape quotes so the search text stays inside the SQL literal
		String safeMsg = msg.replace("'", "''");

		// matches("") is true only for the empty string.
		if (msg.matches(""))
			SQL = "select * from stationmaster";
		else if (sval.matches("1"))
			SQL = "select * from stationmaster where name like '" + safeMsg + "%'";
		else if (sval.matches("2"))
			SQL = "select * from stationmaster where name like '%- " + safeMsg
					+ "%'";
		else if (sval.matches("3"))
			SQL = "select * from stationmaster where name like '%" + safeMsg + "%'";

		return ExecuteField(SQL);
	}

	/**
	 * Clears the caller's list, fills that same list from the search described for
	 * getStationCursor, and returns it. It then closes db, so the next query reopens it.
	 */
	public List<Station> getStationList(List<Station> stationList, String msg) {
		stationList.clear();
		String SQL = "";
		String sval = PreferenceManager.getDefaultSharedPreferences(_context)
				.getString("prefSearch", "1");
		// escape quotes so the search text stays inside the SQL literal
		String safeMsg = msg.replace("'", "''");

		if (msg.matches(""))
			SQL = "select * from stationmaster";
		else if (sval.matches("1"))
			SQL = "select * from stationmaster where name like '" + safeMsg + "%'";
		else if (sval.matches("2"))
			SQL = "select * from stationmaster where name like '%- " + safeMsg
					+ "%'";
		else if (sval.matches("3"))
			SQL = "select * from stationmaster where name like '%" + safeMsg + "%'";
		

		Cursor cursor = ExecuteField(SQL);

		while (cursor.moveToNext()) {
			// Each row must have the _id, name, lat and lon columns.
			Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
            Double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
            Double lon = cursor.getDouble(cursor.getColumnIndex("lon"));

			stationList.add(new Station(id, name, lat, lon));
		}

        cursor.close();
		db.close();
		return stationList;
	}

	public void Close() {

		db.close();

	}

	/**
	 * Closes the handle and deletes the database file. A later SQLHelper copies the asset again
	 * because the file is missing.
	 */
	public void CloseAndDelete() {

		db.close();

        myDbHelper.DeleteDatabase();

	}

}
