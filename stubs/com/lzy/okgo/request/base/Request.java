/* Stand-in for OkGo 3.x (not served by any registry): base request builder; it turns url, params and headers into an OkHttp request and runs it through OkGo's OkHttpClient. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;
    /** Set by execute(Callback); body requests report upload progress to it. */
    protected Callback<T> callback;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, long value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, float value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, double value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, char value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return self();
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The body to send, or null for a request without one (params then go in the query string). */
    protected abstract RequestBody generateRequestBody();

    /** Builds the OkHttp request: common headers, then this request's own headers, then url and body. */
    public okhttp3.Request generateRequest() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("Bad url: " + url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        RequestBody body = generateRequestBody();
        if (body == null) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            parsed = urlBuilder.build();
        }
        // Without a tag of its own the request is tagged with this builder, so interceptors
        // reading tag() never see null.
        return builder.url(parsed).method(method, body).tag(tag != null ? tag : this).build();
    }

    /** A new, not yet started OkHttp call for this request. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Runs the request on the calling thread; the caller must close the response. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Converts the call's response with this request's converter. */
    public Response<T> convert(okhttp3.Response raw) throws Throwable {
        if (converter == null) throw new IllegalStateException("No converter set for " + url);
        return Response.success(convert(raw, converter), raw);
    }

    /**
     * Status 404 and 5xx fail; any other response goes to the converter, which may read the
     * body and throw. The response is closed afterwards.
     */
    protected static <X> X convert(okhttp3.Response raw, Converter<X> converter) throws Throwable {
        try {
            int code = raw.code();
            if (code == 404 || code >= 500) throw new IOException("HTTP " + code + " " + raw.message());
            return converter.convertResponse(raw);
        } finally {
            raw.close();
        }
    }

    /**
     * Runs the request in the background. onStart, onSuccess or onError, and onFinish run on the
     * main thread; callback.convertResponse runs on OkHttp's thread.
     */
    public void execute(final Callback<T> callback) {
        this.callback = callback;
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> callback.onStart(this));
        Call call;
        try {
            call = getRawCall();
        } catch (Throwable e) {
            deliver(main, callback, Response.<T>error(e, null));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(main, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    result = Response.success(convert(raw, callback), raw);
                } catch (Throwable e) {
                    result = Response.error(e, raw);
                }
                deliver(main, callback, result);
            }
        });
    }

    private static <X> void deliver(Handler main, final Callback<X> callback, final Response<X> result) {
        main.post(() -> {
            if (result.getException() == null) callback.onSuccess(result);
            else callback.onError(result);
            callback.onFinish();
        });
    }
}
