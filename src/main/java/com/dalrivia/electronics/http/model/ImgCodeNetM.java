/*
 * Turns the base64 text held in the ImgCodeM payload into an Android Bitmap: getBitmap reads it
 * through getData(), drops any prefix up to the first comma, decodes the rest, and returns null
 * for empty text or a failed decode.
 */
package com.dalrivia.electronics.http.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.dalrivia.electronics.bean.BaseBean;
import com.dalrivia.electronics.http.BaseNetM;

public class ImgCodeNetM extends BaseNetM<ImgCodeNetM.ImgCodeM> {

    public Bitmap getBitmap() {
        String base64 = getData().getBase64();
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // With no comma, indexOf gives -1, so substring(0) keeps the whole string.
        String base64Str = base64.substring(base64.indexOf(",") + 1);
        try {
            byte[] decodedString = Base64.decode(base64Str, Base64.NO_PADDING | Base64.NO_WRAP);
            // BitmapFactory returns null when the bytes are not an image it can read.
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    class ImgCodeM extends BaseBean {
        private String base64;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }

}
