package com.lanmevel.stationcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app on Robolectric, its host here, as Android would, types -Dsearch into the
 * search box when one is given, prints the station names that the list shows (on stderr, which mvn -q
 * keeps) and saves the screen to target/screen.png. Run: mvn -B -q test -Dtest=StartApp -Dsearch=TEXT
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {
    /** The host's part: a device has an ANDROID_ID, which Admob_Init reads, before any app starts. */
    static ActivityController<MainActivity> launch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return Robolectric.buildActivity(MainActivity.class);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().setup().get();
        String search = System.getProperty("search", "");
        if (!search.isEmpty())
            ((EditText) activity.findViewById(R.id.search)).setText(search);
        ShadowLooper.idleMainLooper();

        RecyclerView stations = activity.findViewById(R.id.stations);
        for (int i = 0; i < stations.getChildCount(); i++)
            System.err.println(((TextView) stations.getChildAt(i)).getText());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
