/* Stand-in for OkGo 3.x (not served by any registry): an OkHttp interceptor that logs each request and response through java.util.logging. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    /** NONE logs nothing, BASIC the request and status lines, HEADERS adds headers, BODY adds text bodies. */
    public enum Level {NONE, BASIC, HEADERS, BODY}

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_BODY = 1024 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null");
        printLevel = level;
    }

    /** The java.util.logging level the lines are written at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody requestBody = request.body();
        if (headers) {
            appendHeaders(out, request.headers());
            if (requestBody != null && requestBody.contentType() != null) {
                out.append("\n Content-Type: ").append(requestBody.contentType());
            }
        }
        if (bodies && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            out.append("\n\n").append(buffer.readString(charset(requestBody.contentType())));
        }
        log(out.append("\n--> END ").append(request.method()));

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log(new StringBuilder("<-- HTTP FAILED: ").append(e));
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (headers) appendHeaders(out, response.headers());
        ResponseBody body = response.body();
        if (bodies && body != null && isText(body.contentType())) {
            // A peeked copy, so the caller still reads the whole body.
            ResponseBody copy = response.peekBody(MAX_BODY);
            // The logged body stops at MAX_BODY bytes in this stub, unlike OkGo, which reads the
            // whole body into memory for the log and returns a response rebuilt from those bytes.
            out.append("\n\n").append(new String(copy.bytes(), charset(body.contentType())));
        }
        log(out.append("\n<-- END HTTP"));
        return response;
    }

    private void log(CharSequence text) {
        logger.log(colorLevel, text.toString());
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            out.append("\n ").append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset != null ? charset : UTF8;
    }
}
