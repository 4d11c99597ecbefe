/*
 * Image share content: the given Image is stored as the thumb, typed IMAGE.
 */
package lib.zdd.authshare.media;

public class ImageMedia extends AbsMedia {

    public ImageMedia(Image thumb) {
        setThumb(thumb);
    }

    @Override
    public MEDIA_TYPE mediaType() {
        return MEDIA_TYPE.IMAGE;
    }
}
