/*
 * Turns a Base64 string into a Bitmap by decoding it to bytes and then decoding those bytes as an
 * image.
 */
package com.priraria.i2i.priraria.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class bitmapdecoder {

    public bitmapdecoder(Context scontext) {
    }

    public static Bitmap decodeBase64(String base64String) {
        byte[] imageAsBytes = Base64.decode(base64String, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
}
