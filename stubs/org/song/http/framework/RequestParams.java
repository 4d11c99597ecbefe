// Stand-in for QSHttp (org.song.http): one request (url, kind, params, headers, files, JSON body,
// model class to parse the answer into) and its Builder. The app calls most Builder members under
// several names; each group does the same.
package org.song.http.framework;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    String url;
    HttpEnum.RequestType type = HttpEnum.RequestType.GET;
    // a null value keeps its name (ZddHttp fills empty ids) but is not sent
    Map<String, String> params = new LinkedHashMap<>();
    Map<String, String> headers = new LinkedHashMap<>();
    List<Object[]> files = new ArrayList<>();// {mime, field name, file name, File}
    String body;
    Class<?> model;
    String downloadPath;

    public static Builder newBuilder(String url) {
        Builder builder = new Builder();
        builder.request.url = url;
        return builder;
    }

    // the url as the code gives it
    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getParams() {
        return params;
    }

    // a Builder holding a copy of this request
    public Builder newBuilder() {
        Builder builder = new Builder();
        RequestParams r = builder.request;
        r.url = url;
        r.type = type;
        r.params.putAll(params);
        r.headers.putAll(headers);
        r.files.addAll(files);
        r.body = body;
        r.model = model;
        r.downloadPath = downloadPath;
        return builder;
    }

    // the url with the params as query
    public String getFullUrl() {
        String query = HttpManage.encode(params);
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    public void execute(HttpCallback callback) {
        HttpManage.run(this, callback);
    }

    public static class Builder {
        final RequestParams request = new RequestParams();

        public RequestParams buildRequest() {
            return request;
        }

        public Builder build() {
            return this;
        }

        public String toUrl() {
            return request.getFullUrl();
        }

        public Builder setRequestType(HttpEnum.RequestType type) {
            request.type = type;
            return this;
        }

        // the answer is saved to this file
        public Builder setDownloadPath(String downloadPath) {
            request.downloadPath = downloadPath;
            return this;
        }

        // replaces the params
        public Builder replaceParams(Map<String, ?> params) {
            request.params = new LinkedHashMap<>();
            return setParams(params);
        }

        // params
        public Builder param(String name, Object value) {
            request.params.put(name, value == null ? null : String.valueOf(value));
            return this;
        }

        public Builder addParam(String name, Object value) {
            return param(name, value);
        }

        public Builder get(String name, Object value) {
            return param(name, value);
        }

        public Builder put(String name, Object value) {
            return param(name, value);
        }

        public Builder setParams(Map<String, ?> params) {
            for (Map.Entry<String, ?> e : params.entrySet())
                param(e.getKey(), e.getValue());
            return this;
        }

        // A map goes out as params, any other object as a JSON body.
        @SuppressWarnings("unchecked")
        public Builder body(Object body) {
            if (body instanceof Map)
                return setParams((Map<String, ?>) body);
            request.body = JSON.toJSONString(body);
            return this;
        }

        public Builder setBody(Object body) {
            return body(body);
        }

        // Upload ids: peer id, session id and, when given, order id as form fields.
        public Builder addIds(String peerid, Object sessionid, Object orderid) {
            return param("peerid", peerid).param("sessionid", sessionid).param("orderid", orderid);
        }

        public Builder addIds(String peerid, Object sessionid) {
            return addIds(peerid, sessionid, null);
        }

        public Builder addFormFields(String peerid, Object sessionid, Object orderid) {
            return addIds(peerid, sessionid, orderid);
        }

        public Builder addParams(String peerid, Object sessionid, Object orderid) {
            return addIds(peerid, sessionid, orderid);
        }

        public Builder addParams(String peerid, Object sessionid) {
            return addIds(peerid, sessionid, null);
        }

        public Builder setParams(String peerid, Object sessionid) {
            return addIds(peerid, sessionid, null);
        }

        // headers; a null value is not sent
        public Builder header(String name, Object value) {
            request.headers.put(name, value == null ? null : String.valueOf(value));
            return this;
        }

        // multipart files
        public Builder addFile(String mime, String name, String fileName, File file) {
            request.files.add(new Object[]{mime, name, fileName, file});
            return this;
        }

        public Builder attachFile(String mime, String name, String fileName, File file) {
            return addFile(mime, name, fileName, file);
        }

        public Builder upload(String mime, String name, String fileName, File file) {
            return addFile(mime, name, fileName, file);
        }

        // the class the JSON answer is parsed into
        public Builder jsonModel(Class<?> model) {
            request.model = model;
            return this;
        }

        public Builder apply(Class<?> model) {
            return jsonModel(model);
        }

        public Builder model(Class<?> model) {
            return jsonModel(model);
        }

        public Builder parse(Class<?> model) {
            return jsonModel(model);
        }

        public Builder parseAs(Class<?> model) {
            return jsonModel(model);
        }

        public Builder parseClass(Class<?> model) {
            return jsonModel(model);
        }

        public Builder responseClass(Class<?> model) {
            return jsonModel(model);
        }

        public Builder responseType(Class<?> model) {
            return jsonModel(model);
        }

        public Builder resultClass(Class<?> model) {
            return jsonModel(model);
        }

        public Builder resultModel(Class<?> model) {
            return jsonModel(model);
        }

        public Builder resultType(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setModel(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setModelClass(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setNetClass(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setResponseClass(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setResponseModel(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setResponseType(Class<?> model) {
            return jsonModel(model);
        }

        public Builder setResultClass(Class<?> model) {
            return jsonModel(model);
        }

        // Hints with no effect here: the body is always kept as text and bytes, nothing is cached,
        // every request runs in the background.
        public Builder asBytes() {
            return this;
        }

        public Builder noCache() {
            return this;
        }

        public Builder silent() {
            return this;
        }

        public Builder async() {
            return this;
        }

        // sends the request
        public void execute(HttpCallback callback) {
            HttpManage.run(request, callback);
        }

        public void execute() {
            execute(null);
        }

        public void buildAndExecute(HttpCallback callback) {
            execute(callback);
        }

        public void callback(HttpCallback callback) {
            execute(callback);
        }

        public void enqueue(HttpCallback callback) {
            execute(callback);
        }

        public void executeJson(HttpCallback callback) {
            execute(callback);
        }

        public void request(HttpCallback callback) {
            execute(callback);
        }

        public void send(HttpCallback callback) {
            execute(callback);
        }

        public void setCallback(HttpCallback callback) {
            execute(callback);
        }
    }
}
