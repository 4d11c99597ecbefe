// Stand-in for QSHttp (org.song.http): the answer to a request: text, bytes and the parsed model.
// The app reads the model and the text under several names each.
package org.song.http.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

@SuppressWarnings("unchecked")
public class ResponseParams {
    final RequestParams request;
    String string;
    byte[] bytes;
    Object model;

    ResponseParams(RequestParams request) {
        this.request = request;
    }

    // text
    public String string() {
        return string;
    }

    public String getResponseText() {
        return string;
    }

    public String getResultString() {
        return string;
    }

    // replaces the text (an interceptor may); the model is parsed from it afterwards
    public void setString(String string) {
        this.string = string;
    }

    public byte[] bytes() {
        return bytes;
    }

    public Bitmap bitmap() {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // the request as sent
    public RequestParams getRequest() {
        return request;
    }

    public RequestParams getRequestParams() {
        return request;
    }

    // the model: an instance of the request's model class, or null
    public <T> T getModel() {
        return (T) model;
    }

    public <T> T getResult() {
        return (T) model;
    }

    public <T> T parserObject() {
        return (T) model;
    }

    public <T> T getParsedObject() {
        return (T) model;
    }

    public <T> T getNetModel() {
        return (T) model;
    }

    public <T> T getData() {
        return (T) model;
    }

    public <T> T getBody() {
        return (T) model;
    }

    public <T> T getResponseData() {
        return (T) model;
    }
}
