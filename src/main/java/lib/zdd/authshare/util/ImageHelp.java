/*
 * Static helpers that produce image bytes from a file, a Bitmap or a raw resource. The two readers
 * delegate to ReadHelp, and on any exception they print its stack trace and return an empty array.
 */
package lib.zdd.authshare.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageHelp {

    public static byte[] readFile(File file){
        try {
            return new ReadHelp(file).readAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public static byte[] toPngBytes(Bitmap bitmap){
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public static byte[] readResource(Resources resources, int id){
        try {
            // openRawResourceFd works only for resources stored uncompressed; a compressed one
            // throws, and an empty array is returned.
            AssetFileDescriptor assetFileDescriptor = resources.openRawResourceFd(id);
            return new ReadHelp(assetFileDescriptor.createInputStream()).readAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

}
