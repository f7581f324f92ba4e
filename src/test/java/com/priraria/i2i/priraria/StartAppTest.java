/*
 * Starts the login screen at a fixed 360x640dp xhdpi size, checks its footer text and login
 * button, then draws the window's decor view into a bitmap. The PNG goes to the path in the
 * priraria.png system property, or target/screenshots/login.png when it is unset, and the path is
 * printed with the service's URL.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the stand-in service and the launcher screen, drawn to target/screenshots/login.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTest {
    @Test
    public void startShowsTheLoginScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> true);
        assertTrue(((TextView) activity.findViewById(R.id.pwdbyi2i)).getText().toString().contains("All rights reserved"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size from the configured qualifiers, so 360x640dp at
        // xhdpi's 2x density gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("priraria.png", "target/screenshots/login.png")).getAbsoluteFile();
        // The parent folders are created first, as FileOutputStream does not create missing ones.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when it cannot encode, so the assertion keeps a failed write
            // from passing unnoticed.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Login screen at " + png + "; service stand-in at " + service.url());
    }
}
