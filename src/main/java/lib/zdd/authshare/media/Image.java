/*
 * Wraps an image source of one of several kinds and turns it into bytes on demand. The constructor
 * rejects null and records which kind was passed, and convert then reads or encodes the source to
 * match.
 */
package lib.zdd.authshare.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import lib.zdd.authshare.util.ImageHelp;

public class Image {

    private IImageConvertor convertor;
    private Context context;

    public Image(Context context, Object obj) {
        if (obj == null) throw new IllegalArgumentException("source can no null!!");
        this.context = context;
        convertor = new ImageConvertor(obj);
    }

    public IImageConvertor getConvertor() {
        return convertor;
    }

    public interface IImageConvertor {
        byte[] convert();
    }

    /**
     * An inner class because resource sources need the outer context. A source of an unlisted type
     * leaves sourceType at 0 and converts to an empty array.
     */
    public class ImageConvertor implements IImageConvertor {
        private Object source;
        private int sourceType;

        public ImageConvertor(Object source) {
            this.source = source;
            if (source instanceof File) {
                sourceType = 1;
            } else if (source instanceof String) {
                sourceType = 2;
            } else if (source instanceof byte[]) {
                sourceType = 3;
            } else if (source instanceof Bitmap) {
                sourceType = 4;
            } else if (source instanceof Integer) {
                sourceType = 5;
            }
        }

        @Override
        public byte[] convert() {
            if (sourceType == 1) {
                return ImageHelp.readFile((File) source);
            } else if (sourceType == 3) {
                // Byte array sources are returned as they are, not copied.
                return (byte[]) source;
            } else if (sourceType == 4) {
                return ImageHelp.toPngBytes((Bitmap) source);
            } else if (sourceType == 5) {
                // An Integer source is read as a resource id through the outer Image's context.
                return ImageHelp.readResource(context.getResources(), (int) source);
            }
            return new byte[0];
        }
    }

}
