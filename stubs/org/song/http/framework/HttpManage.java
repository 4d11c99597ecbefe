// Stand-in for QSHttp (org.song.http): setup, global interceptors, and the sending itself
// (HttpURLConnection on a background thread, callbacks on the main thread).
// Setting: system property zdd.backend (e.g. "http://127.0.0.1:8123"); when set, a request to
// scheme://host[:port]/path?q goes to ${zdd.backend}/host/path?q.
package org.song.http.framework;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManage {
    public static boolean logEnabled;
    private static Application context;
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "QSHttp");
        t.setDaemon(true);
        return t;
    });

    public static void init(Application application) {
        context = application;
    }

    public static void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    static void run(final RequestParams request, final HttpCallback callback) {
        if (callback != null)
            onMain(() -> hook(callback, true));
        pool.execute(() -> {
            ResponseParams response = null;
            HttpException error = null;
            try {
                response = proceed(request, 0, callback);
                if (response.request.model != null && response.request.downloadPath == null) {
                    try {
                        response.model = JSON.parseObject(response.string, response.request.model);
                    } catch (Exception e) {
                        throw HttpException.Parser(e).responseParams(response);
                    }
                }
            } catch (HttpException e) {
                error = e;
            }
            if (logEnabled)
                Log.d("QSHttp", request.url + " -> " + (error == null ? response.string : error.getPrompt()));
            if (callback != null) {
                final ResponseParams res = response;
                final HttpException err = error;
                onMain(() -> deliver(callback, res, err));
            }
        });
    }

    private static ResponseParams proceed(final RequestParams request, final int index, final HttpCallback callback) throws HttpException {
        if (index >= interceptors.size())
            return send(request, callback);
        try {
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public RequestParams request() {
                    return request;
                }

                @Override
                public ResponseParams proceed(RequestParams next) throws HttpException {
                    return HttpManage.proceed(next, index + 1, callback);
                }
            });
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new HttpException("请求失败", e).responseParams(new ResponseParams(request));
        }
    }

    private static ResponseParams send(RequestParams r, HttpCallback callback) throws HttpException {
        ResponseParams response = new ResponseParams(r);
        ProgressCallback progress = callback instanceof ProgressCallback ? (ProgressCallback) callback : null;
        try {
            String query = encode(r.params);
            boolean multipart = r.type == HttpEnum.RequestType.POST_MULTIPART;
            // params go in the url unless they are the form body
            boolean inUrl = r.type == HttpEnum.RequestType.GET || r.body != null;
            HttpURLConnection c = (HttpURLConnection) new URL(target(inUrl ? r.getFullUrl() : r.url)).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestMethod(r.type == HttpEnum.RequestType.GET ? "GET" : "POST");
            for (Map.Entry<String, String> e : r.headers.entrySet())
                if (e.getValue() != null)
                    c.setRequestProperty(e.getKey(), e.getValue());
            byte[] out = null;
            if (multipart) {
                String boundary = "----QSHttp" + System.nanoTime();
                out = multipart(r, boundary);
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            } else if (r.body != null) {
                out = r.body.getBytes("UTF-8");
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            } else if (r.type == HttpEnum.RequestType.POST) {
                out = query.getBytes("UTF-8");
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            }
            if (out != null) {
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(out.length);
                OutputStream os = c.getOutputStream();
                copy(new java.io.ByteArrayInputStream(out), os, out.length, multipart ? progress : null, r.url);
                os.close();
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (r.downloadPath != null && code < 300) {
                File file = new File(r.downloadPath);
                if (file.getParentFile() != null)
                    file.getParentFile().mkdirs();
                OutputStream fos = new FileOutputStream(file);
                copy(in, fos, c.getContentLength(), progress, r.url);
                fos.close();
                response.string = r.downloadPath;
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                if (in != null)
                    copy(in, bos, -1, null, null);
                response.bytes = bos.toByteArray();
                response.string = new String(response.bytes, "UTF-8");
            }
            c.disconnect();
            if (code >= 300)
                throw new HttpException("服务器错误(" + code + ")", null).responseParams(response);
            return response;
        } catch (IOException e) {
            throw new HttpException("网络连接失败,请检查网络", e).responseParams(response);
        }
    }

    // where the request really goes, see zdd.backend above
    static String target(String url) {
        String backend = System.getProperty("zdd.backend");
        int s = url.indexOf("://");
        if (backend == null || backend.isEmpty() || s < 0)
            return url;
        int p = url.indexOf('/', s + 3);
        String host = p < 0 ? url.substring(s + 3) : url.substring(s + 3, p);
        if (host.indexOf(':') >= 0)
            host = host.substring(0, host.indexOf(':'));
        if (backend.endsWith("/"))
            backend = backend.substring(0, backend.length() - 1);
        return backend + "/" + host + (p < 0 ? "" : url.substring(p));
    }

    static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null)
                    continue;
                if (sb.length() > 0)
                    sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static byte[] multipart(RequestParams r, String boundary) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : r.params.entrySet())
            if (e.getValue() != null)
                bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue() + "\r\n").getBytes("UTF-8"));
        for (Object[] f : r.files) {
            bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[1] + "\"; filename=\"" + f[2]
                    + "\"\r\nContent-Type: " + f[0] + "\r\n\r\n").getBytes("UTF-8"));
            bos.write(Files.readAllBytes(((File) f[3]).toPath()));
            bos.write("\r\n".getBytes("UTF-8"));
        }
        bos.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return bos.toByteArray();
    }

    // copies in to out, telling the progress callback at each new percent
    private static void copy(InputStream in, OutputStream out, final long total, final ProgressCallback progress, final String tag) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0, told = -1;
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            done += n;
            if (progress != null && total > 0 && done * 100 / total != told) {
                told = done * 100 / total;
                final long now = done;
                onMain(() -> progress.onProgress(now, total, tag));
            }
        }
        in.close();
    }

    private static void deliver(HttpCallback callback, ResponseParams response, HttpException error) {
        if (callback instanceof HttpCallbackEx && ((HttpCallbackEx) callback).isDestroyed())
            return;
        try {
            if (error == null)
                callback.onResponse(response);
            else if (callback instanceof HttpCallbackEx)
                ((HttpCallbackEx) callback).onError(error);
            else
                callback.onFailed(error);
        } finally {
            hook(callback, false);
        }
    }

    private static final String[] START = {"onStart", "netResult", "onEmpty"};
    private static final String[] FINISH = {"onFinish", "onComplete"};

    // Calls the start (or finish) hook: the one declared lowest in the callback's class tree, under
    // any of its names. onFailure() and onError() stand for whichever of the two their class leaves
    // out (both: onFailure starts, onError finishes).
    private static void hook(HttpCallback callback, boolean start) {
        for (Class<?> c = callback.getClass(); c != null && HttpCallback.class.isAssignableFrom(c); c = c.getSuperclass()) {
            Method s = declared(c, START), f = declared(c, FINISH);
            Method e1 = declared(c, "onFailure"), e2 = declared(c, "onError");
            if (e1 == null) {
                e1 = e2;
                e2 = null;
            }
            if (s == null && e1 != null && (f != null || e2 != null)) {
                s = e1;
                e1 = e2;
            }
            if (f == null)
                f = e1;
            Method m = start ? s : f;
            if (m != null) {
                try {
                    m.setAccessible(true);
                    m.invoke(callback);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException)
                        throw (RuntimeException) e.getCause();
                    if (e.getCause() instanceof Error)
                        throw (Error) e.getCause();
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private static Method declared(Class<?> c, String... names) {
        for (String name : names) {
            try {
                Method m = c.getDeclaredMethod(name);
                if (m.getReturnType() == void.class && !Modifier.isAbstract(m.getModifiers()))
                    return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            new Handler(Looper.getMainLooper()).post(r);
    }

    static void toast(final String text) {
        if (context == null || text == null) {
            Log.w("QSHttp", String.valueOf(text));
            return;
        }
        onMain(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
