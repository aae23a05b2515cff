/*
 * Robolectric checks of the CommonFunctions helpers: the info and error dialogs, the string
 * preference store, the mail chooser intent, the md5 hex digest, the manifest version values, and
 * that logging leaves storage alone while debug is off. A real SettingsActivity serves as the
 * Context or Activity each helper needs.
 */
package com.lanmevel.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmevel.stationcode.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @Test
    public void showDialogClosesOnOkAndCatchErrorShowsTheText() {
        CommonFunctions.ShowDialog(activity, "Title", "Message");
        // ShowDialog builds an AlertDialog, so it is read through ShadowAlertDialog for its title,
        // message and Ok button.
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(info).getTitle().toString());
        assertEquals("Message", shadowOf(info).getMessage().toString());
        assertEquals("Ok", info.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work queued by the click, such as the dismissal, run
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());

        CommonFunctions.CatchError(activity, "Broken");
        // CatchError shows a plain Dialog, not an AlertDialog, so it is found with ShadowDialog,
        // and its text is the first child of the content view.
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        ViewGroup content = error.findViewById(android.R.id.content);
        assertEquals("Broken", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void preferencesReadBackTheLastValueOrEmpty() {
        // A key that was never written reads back as an empty string, not null.
        assertEquals("", CommonFunctions.getMySharedPreferences(activity, "key"));
        CommonFunctions.putMySharedPreferences(activity, "key", "first");
        // The second write replaces the first rather than adding to it.
        CommonFunctions.putMySharedPreferences(activity, "key", "second");
        assertEquals("second", CommonFunctions.getMySharedPreferences(activity, "key"));
    }

    @Test
    public void sendEmailOpensAChooserAroundTheMail() {
        CommonFunctions.sendEmail(activity, new String[]{"to@example.com"}, new String[]{"cc@example.com"},
                "Subject", "Text");
        // sendEmail starts a chooser, and the mail itself travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // message/rfc822 is the MIME type of a mail message, so the chooser offers apps that
        // handle mail.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"to@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"cc@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void md5PadsBytesUnder0x10() {
        // The expected digest begins with 0c, a byte below 0x10; a formatter that drops leading
        // zeros would give a shorter string and fail.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CommonFunctions.md5("a"));
    }

    @Test
    public void versionComesFromTheManifest() {
        // Both values come from the test build's manifest: version code 1 and name 1.0.
        assertEquals(1, CommonFunctions.getCurrentVersionCode(activity));
        assertEquals("1.0", CommonFunctions.getCurrentVersionName(activity));
    }

    @Test
    public void logWritesNothingWhileDebugIsOff() {
        CommonFunctions.Log(activity, FileName.ERROR, "message");
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
        // With debug off, Log must not even create the package-named folder on external storage.
        assertFalse(dir.exists());
    }
}
