package com.priraria.i2i.priraria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.priraria.i2i.priraria.preferences.Preferences;

import java.io.File;
import java.util.Collections;

/**
 * Scans a site's QR code: the camera app takes a picture (as QuestionActivity's photos), and the
 * code in it is decoded. The decoded text goes to the "Scan_Barcode_GUID" preference, and the
 * screen finishes with result code 0 and an Intent, which ScanActivity reads as a scan. Backing
 * out returns no Intent; a picture without a code leaves the screen open to take another.
 */
public class QRBARcodeScanner extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 5556;
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button_capture = new Button(this);
        button_capture.setText("Take a picture of the QR code");
        setContentView(button_capture);
        imageFile = new File(Environment.getExternalStorageDirectory() + "/PriraRia/Images/", "scan.jpg");
        button_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        takePicture();
    }

    private void takePicture() {
        imageFile.getParentFile().mkdirs();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.priraria.i2i.priraria.fileprovider", imageFile));
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK) return;
        String code = decode(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
        if (code == null) {
            Toast.makeText(this, "No QR code found, please scan again", Toast.LENGTH_SHORT).show();
            return;
        }
        new Preferences(this).setString("Scan_Barcode_GUID", code);
        setResult(0, new Intent());
        finish();
    }

    /** The text of the QR code in the picture, or null where there is none. */
    static String decode(Bitmap picture) {
        if (picture == null) return null;
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        try {
            return new QRCodeReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
