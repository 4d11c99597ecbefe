/*
 * Turns an AbsMedia into a WeChat SendMessageToWX request and sends it through the given IWXAPI.
 * share picks a builder by media type, and each builder fills a WXMediaMessage and passes it to
 * sendMessage, which adds the transaction id and the scene.
 */
package lib.zdd.authshare.sdk.wx;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.media.ImageMedia;
import lib.zdd.authshare.media.WebMedia;

public class WXShareHelp {

    private IWXAPI api;
    private AbsMedia media;

    public WXShareHelp(IWXAPI api, AbsMedia media){
        this.api = api;
        this.media = media;
    }

    public void share(){
        // Only WEB and IMAGE are handled, and any other type sends nothing; the casts rely on
        // mediaType matching the concrete media class.
        switch (media.mediaType()){
            case WEB:
                shareWeb((WebMedia)media);
                break;
            case IMAGE:
                shareImage((ImageMedia)media);
                break;
        }
    }

    private void shareImage(ImageMedia media) {

        WXImageObject imageObject = new WXImageObject();
        // The image data and the thumbnail both come from the thumb's convertor, which is called
        // once for each field.
        imageObject.imageData = media.getThumb().getConvertor().convert();
        WXMediaMessage msg = new WXMediaMessage(imageObject);

        msg.thumbData = media.getThumb().getConvertor().convert();
        sendMessage(msg);
    }

    private void shareWeb(WebMedia media){


        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = media.getUrl();

        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = media.getTitle();
        msg.description = media.getDescription();
        msg.thumbData = media.getThumb().getConvertor().convert();
        sendMessage(msg);


    }

    private void sendMessage(WXMediaMessage msg){
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;

        // The transaction id is the type name followed by the current time in milliseconds, e.g.
        // IMAGE plus 12345 gives IMAGE12345; two sends of one type in the same millisecond get the
        // same id.
        req.transaction = media.mediaType().toString() + System.currentTimeMillis();
        // The scene comes from the media, so the caller's media decides the target scene.
        req.scene = media.getScene();
        api.sendReq(req);
    }
}
