/*
 * Static helpers with no instance state: an info dialog, an error dialog, a string store in the
 * "db" SharedPreferences file, a timestamped text log on external storage, an email chooser, an
 * MD5 hex digest, and lookups of the installed package's version. The methods don't call one
 * another. The only shared state is DEBUG, which decides whether Log writes anything. The "db"
 * preferences file is the same one DataBaseHelper uses for its stored "dbv" number, so keys
 * written here share a namespace with it.
 */
package com.lanmevel.helpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonFunctions {


    /**
     * Log returns before touching storage while this is false; it is private and no code in this
     * class assigns it.
     */
    private static Boolean DEBUG = false;
	public final static String APIKEY = "YOUR_API_KEY"; // insert api key
	public final static int APPID = 0; // insert app id


    /**
     * Builds and shows an AlertDialog with the system info icon, the message and a single "Ok"
     * button. The button's listener does nothing, so a click only dismisses the dialog.
     */
    public static void ShowDialog(Context ccont, String Title, String TxtMsg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(ccont);
        alertbox.setTitle(Title);

        alertbox.setIcon(android.R.drawable.ic_dialog_info);
        // use system info icon

        DialogListner okbox = new DialogListner();
        alertbox.setMessage(TxtMsg);

        alertbox.setPositiveButton("Ok", okbox);


        alertbox.create().show();
    }

    /**
     * Shows a plain Dialog titled "Error" whose whole content is a TextView holding the message;
     * it has no buttons.
     */
    public static void CatchError(Context context, String string) {

        Dialog custom = new Dialog(context);
        custom.setTitle("Error");

        TextView text = new TextView(context);
        text.setText(string);

        custom.setContentView(text);
        custom.show();
    }

    /**
     * Stores a string under key in the private "db" preferences file. The remove is committed
     * before the put, so after both commits the key holds only the new value.
     */
    public static void putMySharedPreferences(Context context, String key,
                                              String value) {
        SharedPreferences settings = context.getSharedPreferences("db",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        settings.edit().remove(key).commit();
        editor.putString(key, value).commit();
    }

    /**
     * Returns "" when the key is absent, so a missing key and a stored empty string look the same
     * to callers.
     */
    public static String getMySharedPreferences(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("db",
                Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

	/**
	 * Appends one entry to <external storage>/<package name>/<FileName>.txt, for example QUERY.txt
	 * for FileName.QUERY. Each entry is a line break, a dashed separator, "Datetime:" with the
	 * current time, and then the message. Only IOException is caught and printed.
	 */
	public static void Log(Context context, FileName FileName, String logMessage) {
        try {

        	if(!DEBUG)
        		return;

            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File (sdCard.getAbsolutePath() + "/" + context.getApplicationContext().getPackageName());
            // Creates the package folder on first use; mkdirs leaves an existing folder as it is.
            dir.mkdirs();

            File file = new File(dir, FileName + ".txt");
            // The true flag opens the file in append mode, so entries build up across calls
            // instead of replacing the file.
            FileOutputStream f = new FileOutputStream(file, true);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(f);

            // The pattern gives day-month-year, then " : ", then 24-hour time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy : HH:mm:ss");
            String date = dateFormat.format(new Date());

            myOutWriter.write("\r\n" +
                    "----------------------------" +
                    "\r\n" +
                    "Datetime:" + date +
                    "\r\n" +
					logMessage);

            myOutWriter.flush();
            myOutWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

    /**
     * Fills an ACTION_SEND intent with the to and cc address arrays, the subject and the body, and
     * then starts it through a chooser titled "Email". The context must be able to start
     * activities.
     */
    public static void sendEmail(Context context, String email[], String emailCC[], String subject, String emailText) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, email);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, emailCC);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
        // The message/rfc822 type limits the chooser to apps that accept email-type content.
        emailIntent.setType("message/rfc822");
        context.startActivity(Intent
                .createChooser(emailIntent, "Email"));

    }

    /**
     * Returns the MD5 digest of s as 32 lowercase hex characters. It returns "" if the MD5
     * algorithm is unavailable. The bytes come from the platform default charset.
     */
    public final static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
                // Masking with 0xFF drops the sign extension: byte -1 becomes 255 and gives "ff"
                // rather than "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits so every byte takes two characters: 0x0A gives "a", which
                // becomes "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch(NoSuchAlgorithmException e) {

        }
        return "";
    }

    /**
     * Returns the installed package's versionCode, or 0 if the package manager can't find the
     * package.
     */
    public static int getCurrentVersionCode(Context c){
        int i = 0;
        try {
            PackageManager manager = c.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    c.getPackageName(), 0);
            i= info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return i;
    }

    /**
     * Returns the installed package's versionName, or "" if the package can't be found.
     */
    public static String getCurrentVersionName(Context c){
        String i = "";
        try {
            PackageManager manager = c.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    c.getPackageName(), 0);
            i= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return i;
    }


}
