/*
 * A small string cache on disk with an expiry for each entry. get builds a handle on the cache
 * directory each time it is called and creates the directory if needed. Each key maps to one file
 * whose first line is the expiry time in milliseconds and whose remainder is the value. Reads
 * remove an expired file when they see it, and clear empties the whole directory.
 */
package com.norvofen.zlh.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Strings cached in files under cache/ACache, each with an optional lifetime.
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the key's hashCode, so two keys with equal hash codes share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Keeps value for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        // The multiply is done in long, so a large saveTime does not overflow; a saveTime of 0 or
        // below stores an entry that has already expired.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), UTF8)) {
            // Format: expiry millis, newline, then the value, which may itself contain newlines.
            writer.write(expiry + "\n" + value);
        } catch (IOException e) {
            LogUtil.d("ACache", "put: " + e);
        }
    }

    /** The value, or null when missing or expired (an expired entry is removed). */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF8)) {
            BufferedReader in = new BufferedReader(reader);
            // An empty file makes readLine return null, and parseLong then throws
            // NumberFormatException, which is caught as a miss.
            long expiry = Long.parseLong(in.readLine());
            // An entry whose expiry equals the current millisecond is still returned.
            if (System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            // The rest is read raw after the first line, so the value's own line breaks survive.
            for (int n; (n = in.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
