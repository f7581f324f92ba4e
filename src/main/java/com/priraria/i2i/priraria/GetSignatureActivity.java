/*
 * Strokes drawn on the pad build up in one Path until Save renders the whole pad into a bitmap of
 * the pad's size, writes it as PNG in the app's files directory and returns the file's path before
 * finishing.
 */
package com.priraria.i2i.priraria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad for SubmitData and SubmitFeedback, started for a result with the extra "Key"
 * ("Audit" or "Client"). Save writes the signature to a PNG file and returns RESULT_OK with
 * "status" "done", its "Path", and "Result" "2" for the audit signature, else "1". Backing out
 * returns no signature.
 */
public class GetSignatureActivity extends AppCompatActivity {
    private SignaturePad pad;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefixing "" turns a missing extra into the text "null", so key is never null; the file
        // is then signature_null.png and the returned Result is "1".
        key = "" + getIntent().getStringExtra("Key");
        pad = new SignaturePad(this);
        Button button_save = new Button(this);
        button_save.setText("Save");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the pad all the height the button leaves.
        layout.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(button_save);
        setContentView(layout);
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Width and height are read when Save is clicked, after layout has sized the pad;
        // createBitmap needs both to be above zero.
        Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the white background too, so the PNG has no transparent areas.
        pad.draw(new Canvas(bitmap));
        // The name depends only on key, so saving again for the same key overwrites the earlier
        // file.
        File file = new File(getFilesDir(), "signature_" + key + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Toast.makeText(this, "Signature not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("status", "done");
        result.putExtra("Path", file.getAbsolutePath());
        result.putExtra("Result", key.equals("Audit") ? "2" : "1");
        setResult(RESULT_OK, result);
        finish();
    }

    /** A white pad that draws the finger's strokes in black. */
    static class SignaturePad extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        SignaturePad(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Down starts a new sub-path at the finger, and move and up extend it with straight
            // lines, so all strokes stay in the one Path.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the later move and up events keep arriving.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
