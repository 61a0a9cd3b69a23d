// Stand-in for the app's backend server: Qiniu's upload host (the SDK's form upload, multipart POST to "/").
package com.norvofen.zlh.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class QiniuApi {
    private static final byte[] HEAD_END = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    private final Store store;

    QiniuApi(Store store) {
        this.store = store;
    }

    /** Fields "token", "key" (optional) and "file" -> {"key","hash"}; failures carry the HTTP status. */
    JsonObject upload(String contentType, byte[] body) {
        String boundary = param(contentType, "boundary");
        if (boundary == null) {
            throw new Backend.Fail(400, "not a multipart upload");
        }
        Map<String, byte[]> fields = parts(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        if (!store.isUptoken(text(fields.get("token")))) {
            throw new Backend.Fail(401, "bad token");
        }
        byte[] file = fields.get("file");
        if (file == null) {
            throw new Backend.Fail(400, "file is empty");
        }
        // In this stub the hash is the lowercase hex SHA-1 of the file bytes. Qiniu instead
        // returns its etag, a URL-safe Base64 string derived from SHA-1, so the "hash" values here
        // never match Qiniu's for the same file. When no "key" field is sent, Qiniu uses that etag
        // as the key; here the key is the hex digest.
        String hash = sha1(file);
        String key = fields.containsKey("key") ? text(fields.get("key")) : hash;
        store.putUpload(key, file);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return o;
    }

    /** A multipart body sent to an endpoint: text parts as strings; a file part is stored as an upload and
     *  stands as its key, with its file name under "<name>_filename". */
    JsonObject fields(String contentType, byte[] body) {
        String boundary = param(contentType, "boundary");
        JsonObject o = new JsonObject();
        if (boundary == null) {
            return o;
        }
        Map<String, String> names = new HashMap<>();
        Map<String, byte[]> fields = parts(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), names);
        for (Map.Entry<String, byte[]> f : fields.entrySet()) {
            String filename = names.get(f.getKey());
            if (filename == null) {
                o.addProperty(f.getKey(), text(f.getValue()));
            } else {
                String key = sha1(f.getValue());
                store.putUpload(key, f.getValue());
                o.addProperty(f.getKey(), key);
                o.addProperty(f.getKey() + "_filename", filename);
            }
        }
        return o;
    }

    private static Map<String, byte[]> parts(byte[] body, byte[] delimiter) {
        return parts(body, delimiter, new HashMap<String, String>());
    }

    private static Map<String, byte[]> parts(byte[] body, byte[] delimiter, Map<String, String> filenames) {
        Map<String, byte[]> fields = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, HEAD_END, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + HEAD_END.length);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = param(head, "name");
            if (name != null) {
                if (param(head, "filename") != null) {
                    filenames.put(name, param(head, "filename"));
                }
                // the part's content ends with the CRLF before the next delimiter
                fields.put(name, Arrays.copyOfRange(body, headEnd + HEAD_END.length, Math.max(headEnd + HEAD_END.length, next - 2)));
            }
            at = next;
        }
        return fields;
    }

    private static String param(String header, String name) {
        if (header == null) {
            return null;
        }
        Matcher m = Pattern.compile("(?i)(?<![\\w-])" + name + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
