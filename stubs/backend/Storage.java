/*
 * Stand-in for the object-storage service (Aliyun OSS, which cannot be had here) and for the app
 * backend's STS endpoint that hands out its temporary credentials. The backend stand-in serves it
 * on its own address, where the app's env setting points the OSS client too.
 * - GET .../aliYunOss/getStsSecurityToken issues fresh credentials in the plain JSON that the OSS
 *   SDK's OSSAuthCredentialsProvider reads (StatusCode, AccessKeyId, AccessKeySecret,
 *   SecurityToken, and Expiration an hour on, in UTC).
 * - PUT of an object (a request signed as OSS signs: Authorization "OSS <AccessKeyId>:<signature>";
 *   the app's own PUTs go on to the backend): the SDK names the bucket in the path on an IP endpoint
 *   (/<bucket>/<key>) and leaves it out on a host name (/<key>), so an object is kept under the path
 *   it was put to. A key id that was not issued gets 403, as OSS answers.
 * - GET of a kept path (a presigned URL: the same path with the signature in the query) serves the
 *   bytes back.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class Storage {
    private final Set<String> keyIds = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();

    /** Answers the exchange when it is a storage request, and says whether it was. */
    synchronized boolean answer(HttpExchange exchange, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (method.equals("GET") && path.endsWith("aliYunOss/getStsSecurityToken")) {
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
            keyIds.add(keyId);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject token = new JsonObject();
            token.addProperty("StatusCode", 200);
            token.addProperty("AccessKeyId", keyId);
            token.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            token.addProperty("SecurityToken", UUID.randomUUID().toString());
            token.addProperty("Expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000L)));
            send(exchange, 200, token.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (method.equals("PUT") && authorization != null && authorization.startsWith("OSS ")) {
            if (!keyIds.contains(authorization.substring(4, Math.max(4, authorization.indexOf(':'))))) {
                send(exchange, 403, "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            objects.put(path, body);
            send(exchange, 200, new byte[0]);
            return true;
        }
        if (method.equals("GET") && objects.containsKey(path)) {
            send(exchange, 200, objects.get(path));
            return true;
        }
        return false;
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
