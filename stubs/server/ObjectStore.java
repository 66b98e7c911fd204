// Stand-in backend: the object storage that the app's OSS client uploads to (path style: /<bucket>/<key>).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/** Keeps each uploaded object under its key and serves it back (PUT stores, GET and HEAD read). */
class ObjectStore {

    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    void handle(HttpExchange ex) throws IOException {
        // The SDK puts to "//<key>" when the endpoint is an IP address (the bucket goes in its Host
        // header), which parses as an authority; the public addresses read "/<bucket>/<key>".
        java.net.URI uri = ex.getRequestURI();
        String method = ex.getRequestMethod();
        String path = uri.getRawAuthority() != null ? uri.getAuthority() + uri.getPath()
                : uri.getPath().substring(uri.getPath().indexOf('/', 1) + 1);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status = 200;
        byte[] reply = new byte[0];
        synchronized (this) {
            if ("PUT".equals(method)) {
                objects.put(path, body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                types.put(path, type == null ? "application/octet-stream" : type);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                StandInServer.log("stored " + path + " (" + body.length + " bytes)");
            } else if (("GET".equals(method) || "HEAD".equals(method)) && objects.containsKey(path)) {
                reply = "HEAD".equals(method) ? reply : objects.get(path);
                ex.getResponseHeaders().set("Content-Type", types.get(path));
                ex.getResponseHeaders().set("ETag", "\"" + md5(objects.get(path)) + "\"");
            } else {
                status = 404;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
