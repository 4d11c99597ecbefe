/*
 * Web page share content holding only a URL, typed as WEB.
 */
package lib.zdd.authshare.media;

public class WebMedia extends AbsMedia {

    public WebMedia(String url) {
        setUrl(url);
    }

    @Override
    public MEDIA_TYPE mediaType() {
        return MEDIA_TYPE.WEB;
    }
}
