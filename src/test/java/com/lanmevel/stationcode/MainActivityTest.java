/*
 * Robolectric tests that drive MainActivity through StartApp.launch, which sets the device id
 * before the activity is built. They cover the first screen with its action bar, full list and
 * banner, and typing with the row spacing. They also cover the three search modes picked in
 * SettingsActivity and the billing paths for removing ads. shown reads the row count straight from
 * the RecyclerView's adapter.
 */
package com.lanmevel.stationcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int shown(MainActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.stations)).getAdapter().getItemCount();
    }

    @Test
    public void startShowsEveryStationTheActionBarAndTheBannerOnceLoaded() {
        ActivityController<MainActivity> controller = StartApp.launch().create();
        MainActivity activity = controller.get();
        // After create alone the banner is still hidden; it is shown only once the activity has
        // started, resumed and become visible.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        controller.start().resume().visible();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // onResume's first fill, with empty text, lists all 8 stations.
        assertEquals(8, shown(activity));

        // ActionBar_Init puts the app name and description into a custom action bar view.
        View bar = activity.getSupportActionBar().getCustomView();
        assertEquals("Station Code", ((TextView) bar.findViewById(R.id.actionbar_name)).getText().toString());
        assertEquals("Find a station by code or name",
                ((TextView) bar.findViewById(R.id.actionbar_desc)).getText().toString());

        // Typing refills the list; only its last item gets the bottom gap.
        ((EditText) activity.findViewById(R.id.search)).setText("D");
        // setText refills the list at once, but the RecyclerView lays out its new rows only when
        // the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shown(activity));
        RecyclerView stations = activity.findViewById(R.id.stations);
        Rect first = new Rect(), last = new Rect();
        RecyclerView.ItemDecoration decoration = stations.getItemDecorationAt(0);
        // The offsets are read straight from the decoration, for the first and the third of the
        // three rows.
        decoration.getItemOffsets(first, stations.getChildAt(0), stations, new RecyclerView.State());
        decoration.getItemOffsets(last, stations.getChildAt(2), stations, new RecyclerView.State());
        // The first row gets 8 on the left, top and right with no bottom gap; the last row gets 8
        // on all four sides.
        assertEquals(new Rect(8, 8, 8, 0), first);
        assertEquals(new Rect(8, 8, 8, 8), last);
    }

    @Test
    public void searchModeChosenInSettingsChangesTheRowsForOneText() {
        // setup runs create through visible, so onResume has already filled the list.
        ActivityController<MainActivity> controller = StartApp.launch().setup();
        MainActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.search)).setText("de");
        // Before any mode is chosen, the text de lists one station.
        assertEquals(1, shown(activity));

        // Rows expected for de under prefSearch values 1, 2 and 3.
        int[] expected = {1, 3, 5};
        for (int mode = 1; mode <= 3; mode++) {
            // The menu click only records the SettingsActivity intent, so the test builds that
            // screen itself to set the mode.
            shadowOf(activity).clickMenuItem(R.id.settings);
            assertEquals(SettingsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Pausing and then resuming MainActivity around the change mirrors leaving for
            // settings and coming back. onResume then refills the list while the search text is
            // still de.
            controller.pause();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            ((ListPreference) settings.findPreference("prefSearch")).setValue(String.valueOf(mode));
            controller.resume();
            assertEquals(expected[mode - 1], shown(activity));
        }
    }

    @Test
    public void removeAdsAsksBillingAndNothingIsBought() {
        MainActivity activity = StartApp.launch().setup().get();
        // Billing is asked to buy but nothing completes, so the product stays unowned, the banner
        // stays and the menu still offers removal.
        shadowOf(activity).clickMenuItem(R.id.remove_ads);
        assertFalse(activity.bp.isPurchased("remove_ads"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // A fresh RoboMenu runs onCreateOptionsMenu again to check the item's visibility after the
        // attempt.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.remove_ads).isVisible());
    }

    @Test
    public void purchaseHidesTheBannerAndBillingCallbacksSaySo() {
        MainActivity activity = StartApp.launch().setup().get();
        // The billing callbacks are called directly. A purchase of remove_ads hides the banner and
        // shows a success toast, and a billing error shows Billing Error.
        activity.onProductPurchased("remove_ads", null);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals("Purchased successful.", ShadowToast.getTextOfLatestToast());
        activity.onBillingError(1, null);
        assertEquals("Billing Error", ShadowToast.getTextOfLatestToast());
    }
}
