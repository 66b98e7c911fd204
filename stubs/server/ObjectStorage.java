// Stand-in for the object storage service (Alibaba OSS): keeps the objects that the OSS SDK puts
// and serves them back by GET at /<bucket>/<key> (see StandInServer).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ObjectStorage {

    /** Stored objects by key (one bucket). */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    public synchronized byte[] get(String key) {
        return objects.get(key);
    }

    void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String method = ex.getRequestMethod();
        // With an endpoint given as an IP address the SDK puts to "//<key>" (the bucket goes in
        // its Host header); the addresses that the app shows are "/<bucket>/<key>".
        String path = uri.getRawAuthority() != null ? "//" + uri.getAuthority() + uri.getPath() : uri.getPath();
        String key = path.startsWith("//") ? path.substring(2) : path.substring(path.indexOf('/', 1) + 1);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status;
        byte[] reply = new byte[0];
        if ("PUT".equals(method) && path.startsWith("//") && key.length() > 0) {
            synchronized (this) {
                objects.put(key, body);
                types.put(key, ex.getRequestHeaders().getFirst("Content-Type"));
            }
            ex.getResponseHeaders().set("ETag", "\"" + Long.toHexString(crc64(body)) + "\"");
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            status = 200;
        } else if ("GET".equals(method) && path.indexOf('/', 1) > 0 && get(key) != null) {
            reply = get(key);
            String type = types.get(key);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            status = 200;
        } else {
            reply = "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            status = 404;
        }
        StandInServer.log(method + " " + path + " -> " + status);
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    /** CRC-64/ECMA-182 as object storage reports it (reflected, all bits set at start and end). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
