/*
 * Installs a prebuilt SQLite file, crystal.db, from the app assets into the app's databases
 * folder. It copies the file again whenever the bundled number dbv is greater than the "dbv" int
 * stored in the "db" preferences. The constructor sets the shared DB_PATH, checks whether the file
 * exists, and copies the file if it is missing or out of date. After copydatabase has written the
 * file, it records dbv, so the next start skips the copy. Callers then use opendatabase to open
 * the file read-write, and close releases both that handle and the helper's own.
 */
package com.lanmevel.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * This field is static and every constructor assigns it, so every instance builds the same
	 * databases-folder path from it.
	 */
	private static String DB_PATH;

	 private static String DB_NAME = "crystal.db";

	/**
	 * This number is compared with the stored "dbv". With a stored 12, the asset is copied again,
	 * and with a stored 13 it is skipped. A missing key reads as 0, which always triggers the
	 * copy.
	 */
	private static int dbv = 13;
	 /**
	  * The handle returned by opendatabase; close() closes it.
	  */
	 SQLiteDatabase myDataBase; 

	 private Context mycontext;
	 /**
	  * Records whether the file already existed at construction; onUpgrade branches on it.
	  */
	 boolean dbexist;

	public DataBaseHelper(Context context) throws IOException {

	 // Passes version 1 to SQLiteOpenHelper. The asset's own versioning goes through dbv and the
	 // preference, not through this number.
	 super(context,DB_NAME,null,1);
	 this.mycontext=context;
     // Must be set before checkdatabase, which builds the path from it. The field is static, so
     // every instance shares it. The host gives the app's databases folder.
     DB_PATH = mycontext.getDatabasePath(DB_NAME).getParent() + "/";
     dbexist = checkdatabase();
     if(dbexist) {
         // Reads the preference from the same "db" file that CommonFunctions uses for its stored
         // strings.
         int currentdbv = mycontext.getSharedPreferences("db", Context.MODE_PRIVATE).getInt("dbv", 0);

         if(dbv> currentdbv)
         {
             try {
                 copydatabase();
             } catch (IOException e) {
                 // Converts the checked IOException into an Error, so a failed copy aborts
                 // construction.
                 throw new Error("Error copying database");
             }
         }
     } else {
         this.createdatabase();
     }
	}

	/**
	 * Does nothing if the file already exists. Otherwise it lets the helper create the folder and
	 * an empty file, and then overwrites that file with the asset.
	 */
	public  void createdatabase() throws IOException
	{
	 boolean dbexist = checkdatabase();
	 if(!dbexist)
	 {
	  // Opening and closing once creates the databases directory and an empty file, which the copy
	  // then overwrites.
	  this.getReadableDatabase().close();
	  try {
		  copydatabase();
	   } catch (IOException e) {
		   throw new Error("Error copying database");   
	   }
	 }
	}

	/**
	 * Tests only that the file exists; the file's content and version are not checked here.
	 */
	private boolean checkdatabase() {
    	boolean checkdb = false;
    	try {
             String myPath = DB_PATH + DB_NAME;
     		File dbfile = new File(myPath);
    		checkdb = dbfile.exists();
    	} catch(SQLiteException e) {
            CommonFunctions.Log(mycontext, FileName.ERROR, "Check database error");
    		
    	}
    	return checkdb;
    }

    /**
     * Deletes the database file and returns true only if a file existed and was removed. The "dbv"
     * preference is kept. The next constructor therefore finds no file and copies the asset
     * through createdatabase.
     */
    public boolean DeleteDatabase() {
        boolean deleted = false;
        if(checkdatabase()) {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            deleted = dbfile.delete();
            CommonFunctions.Log(mycontext, FileName.ERROR, "Database deleted");
        }
        return deleted;
    }

    /**
     * Copies the asset over the database file in 1024-byte chunks and then records dbv. The
     * version is stored only after the copy finishes, so a copy that throws leaves the old number
     * behind, and the next start tries again.
     */
    private void copydatabase() throws IOException{

    	InputStream myinput = mycontext.getAssets().open(DB_NAME);
    	String outfilename = DB_PATH + DB_NAME;

    	OutputStream myoutput = new FileOutputStream(outfilename);

    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, which ends the loop.
    	while ((length = myinput.read(buffer))>0){
    		myoutput.write(buffer, 0, length);
    	}

    	myoutput.flush();
    	myoutput.close();
    	myinput.close();

        //put dbv shared preference
        SharedPreferences settings = mycontext.getSharedPreferences("db", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removes the old value and then puts the new one in a separate commit, so "dbv" ends up
        // holding the bundled number.
        mycontext.getSharedPreferences("db", Context.MODE_PRIVATE).edit().remove("dbv").commit();
        editor.putInt("dbv", dbv).commit();
        CommonFunctions.Log(mycontext, FileName.ERROR, "Database copied. Version:" + dbv);

    }

    /**
     * Opens the file directly at its path rather than through getWritableDatabase, so this call
     * doesn't run onCreate or onUpgrade.
     */
    public SQLiteDatabase opendatabase() throws SQLException {
    	String mypath = DB_PATH + DB_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);
    	return myDataBase;

    }

    /**
     * Closes the handle from opendatabase, if there is one, and then lets SQLiteOpenHelper close
     * any database it opened itself.
     */
    @Override
    public synchronized void close()  {


    		if(myDataBase != null)
    		    myDataBase.close();

    		    super.close();

    }

	/**
	 * Left empty because the tables come from the copied asset rather than from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	/**
	 * Copies the asset again if the file existed at construction, logging any IOException.
	 * Otherwise it only opens the database through the helper.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if(dbexist) {
            try {
                copydatabase();
            } catch (IOException e) {
                CommonFunctions.Log(mycontext, FileName.ERROR, "Upgrade issue-" + e.toString());
            }
        } else {
            this.getReadableDatabase();
        }
		
	}

}
