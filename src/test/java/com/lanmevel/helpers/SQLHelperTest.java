/*
 * Tests SQLHelper on the bundled crystal.db, whose stationmaster table holds 8 rows. It covers the
 * copy on first run, keyed to the dbv value in the db preferences, and the station search in all
 * three prefSearch modes, in both its list and cursor form. It also checks that the raw SQL calls
 * reopen a closed database.
 */
package com.lanmevel.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDebug;
import android.preference.PreferenceManager;

import com.lanmevel.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * ExecuteScalar returns its value as a String, so counts are compared as text like "8".
     */
    private String count(SQLHelper sql) {
        return sql.ExecuteScalar("select count(*) from stationmaster");
    }

    @Test
    public void bundledDatabaseIsCopiedOnFirstRunAndAgainOnlyForALowerDbv() {
        SQLHelper sql = new SQLHelper(context);
        assertTrue(context.getDatabasePath("crystal.db").exists());
        // The first copy records dbv 13 in the db preferences.
        assertEquals(13, context.getSharedPreferences("db", 0).getInt("dbv", 0));
        assertEquals("8", count(sql));

        sql.Execute("delete from stationmaster");
        sql.Close();
        // After Close, no connection to crystal.db may stay open.
        for (SQLiteDebug.DbStats open : SQLiteDebug.getDatabaseInfo().dbStats)
            assertFalse(open.dbName.equals(context.getDatabasePath("crystal.db").getPath()));
        // The stored dbv is still 13, so a new helper keeps the emptied file instead of copying it
        // again.
        sql = new SQLHelper(context);
        assertEquals("0", count(sql));

        sql.Close();
        // Once dbv is lowered to 12, the next helper copies the bundled file again and the 8 rows
        // return.
        context.getSharedPreferences("db", 0).edit().putInt("dbv", 12).commit();
        sql = new SQLHelper(context);
        assertEquals("8", count(sql));

        sql.CloseAndDelete();
        assertFalse(context.getDatabasePath("crystal.db").exists());
    }

    @Test
    public void stationListTakesEveryStationForEmptyTextAndEscapesQuotes() {
        SQLHelper sql = new SQLHelper(context);
        List<Station> list = new ArrayList<>();
        assertEquals(8, sql.getStationList(list, "").size());
        // D'D must not break the SQL; it matches nothing. The empty result also shows that the
        // list passed in is refilled, not appended to.
        assertEquals(0, sql.getStationList(list, "D'D").size());
    }

    @Test
    public void stationCursorGivesTheListsRowsInEachMode() {
        SQLHelper sql = new SQLHelper(context);
        for (String mode : new String[]{"1", "2", "3"}) {
            // Each mode is stored before both queries read it.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefSearch", mode).commit();
            List<Station> list = sql.getStationList(new ArrayList<Station>(), "de");
            Cursor cursor = sql.getStationCursor("de");
            // For the text de, the cursor and the list must give the same rows in the same order.
            assertEquals(list.size(), cursor.getCount());
            for (Station station : list) {
                cursor.moveToNext();
                assertEquals(station.getName(), cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
        }
    }

    @Test
    public void rawSqlReopensAClosedDatabase() {
        SQLHelper sql = new SQLHelper(context);
        sql.Close();
        // Each raw call reopens the database after Close, so this count still works.
        assertEquals("8", count(sql));
        sql.Close();
        sql.Execute("delete from stationmaster where name like 'DLI%'");
        sql.Close();
        Cursor cursor = sql.ExecuteField("select name from stationmaster where name like '%Delhi%'");
        // After names starting with DLI are removed, two names containing Delhi remain.
        assertEquals(2, cursor.getCount());
        cursor.close();
    }
}
