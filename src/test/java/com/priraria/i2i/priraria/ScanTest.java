/*
 * Robolectric tests of the QR scan path, from the scan screen to the site picker. Each scan test
 * makes a QR bitmap with ZXing, logs in and syncs, opens the scanner from the scan screen, and
 * plays the camera by writing the bitmap to the file the capture intent names. The scanner's
 * result is then handed back to the scan screen, as the system would. The tests check that a known
 * code fills in and locks the site buttons, that an unknown code only shows a toast, that a
 * picture with no code keeps the scanner open, and that Skip goes to the site picker.
 */
package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    /** Plays the camera app: writes a picture where the capture intent asks, then returns RESULT_OK. */
    static void takePicture(Activity activity, Bitmap picture) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so the capture request must be
        // the activity's next start; the action check fails early if something else was launched
        // first.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The regex drops the URI path's first segment, so a path such as /root/Pictures/a.jpg
        // becomes Pictures/a.jpg, resolved under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/[^/]+/", ""));
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG loss as low as the format allows, and the try block closes
            // the file before the result is delivered below.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The result carries no data intent, so the picture reaches the scanner only through the
        // file written above.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    static Bitmap qrPicture(String text) throws Exception {
        // The 300x300 matrix is copied pixel by pixel, set modules black and unset ones white, so
        // the bitmap shows the code at the same size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return picture;
    }

    /** From the scan screen after login and sync: scan a picture and hand the result back. */
    static ScanActivity scan(Bitmap picture) throws Exception {
        SyncData sync = SyncTest.loginAndSync("auditor", "audit123");
        tap(sync, R.id.button_next);
        ScanActivity scanScreen = next(sync, ScanActivity.class);
        tap(scanScreen, R.id.btnScanImage);
        // The request is only peeked, so it stays queued for next(), which opens the scanner; the
        // intent is kept so the scanner's result can be routed back to it.
        Intent toScanner = shadowOf(scanScreen).peekNextStartedActivityForResult().intent;
        QRBARcodeScanner scanner = next(scanScreen, QRBARcodeScanner.class);
        takePicture(scanner, picture);
        // Only a finishing scanner has a result to return; when it stays open, the scan screen
        // receives nothing.
        if (scanner.isFinishing()) {
            shadowOf(scanScreen).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        }
        return scanScreen;
    }

    @Test
    public void scanningABuildingsCodePreselectsAndLocksItsSite() throws Exception {
        ScanActivity scanScreen = scan(qrPicture("QR-ACME-A"));
        SelectClient site = next(scanScreen, SelectClient.class);
        // Each pair holds a view id as a string, parsed back below, and the label that button must
        // show.
        String[][] shown = {{"" + R.id.button_sbu, "North"}, {"" + R.id.button_company, "Acme Facilities"},
                {"" + R.id.button_location, "Acme Tower"}, {"" + R.id.btnBuilding, "Block A"}};
        for (String[] button : shown) {
            Button b = site.findViewById(Integer.parseInt(button[0]));
            assertEquals(button[1], b.getText().toString());
            // A disabled button means the scanned site cannot be changed by hand.
            assertFalse(b.isEnabled());
        }
    }

    @Test
    public void unknownCodeAndPictureWithoutCode() throws Exception {
        ScanActivity scanScreen = scan(qrPicture("NOT-A-SITE"));
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanScreen).getNextStartedActivity());

        // This scanner is built on its own, with no login or scan screen, since only its reaction
        // to the picture is checked.
        QRBARcodeScanner scanner = Robolectric.buildActivity(QRBARcodeScanner.class).setup().get();
        // A new 200x200 bitmap has all pixels transparent, so it holds no code.
        takePicture(scanner, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertFalse(scanner.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No QR code found"));
    }

    @Test
    public void skipOpensTheSitePickerAndClosesTheScanScreen() throws Exception {
        // Skip works on a bare scan screen with no login or sync first.
        ScanActivity scanScreen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        tap(scanScreen, R.id.btnSkip);
        assertTrue(scanScreen.isFinishing());
        next(scanScreen, SelectClient.class);
    }
}
