// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser: loads an .svga file from the assets or a URL and reads its movie parameters (SVGA 2 zlib protobuf, SVGA 1 zip); completion and error are reported on the main thread. No sprites or images are decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import com.opensource.svgaplayer.utils.log.SVGALogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private static final SVGAParser shared = new SVGAParser(null);
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private volatile Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context ctx = context;
        // Without a context this stub posts onError to the callback. The library only logs the
        // missing context and returns, so its callback gets neither onComplete nor onError.
        if (ctx == null) {
            SVGALogger.e(TAG, "no context: call init(context) first", null);
            fail(callback);
            return;
        }
        executor.execute(() -> {
            try (InputStream in = ctx.getAssets().open(name)) {
                complete(callback, parse(readAll(in)));
            } catch (Exception e) {
                SVGALogger.e(TAG, "decode asset " + name + " failed", e);
                fail(callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        executor.execute(() -> {
            try {
                File cached = SVGACache.fileOf(url.toString());
                byte[] bytes;
                if (cached != null && cached.isFile()) {
                    try (InputStream in = new FileInputStream(cached)) {
                        bytes = readAll(in);
                    }
                } else {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        bytes = readAll(in);
                    } finally {
                        connection.disconnect();
                    }
                    if (cached != null && (cached.getParentFile().isDirectory() || cached.getParentFile().mkdirs())) {
                        try (FileOutputStream out = new FileOutputStream(cached)) {
                            out.write(bytes);
                        }
                    }
                }
                complete(callback, parse(bytes));
            } catch (Exception e) {
                SVGALogger.e(TAG, "decode " + url + " failed", e);
                fail(callback);
            }
        });
    }

    private static void complete(final ParseCompletion callback, final SVGAVideoEntity entity) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(entity));
        }
    }

    private static void fail(final ParseCompletion callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onError);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** SVGA 1 is a zip (movie.binary or movie.spec), SVGA 2 a zlib-deflated MovieEntity. */
    static SVGAVideoEntity parse(byte[] bytes) throws Exception {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (entry.getName().equals("movie.binary")) {
                        return parseMovie(readAll(zip));
                    }
                    if (entry.getName().equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                        JSONObject box = movie.optJSONObject("viewBox");
                        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0),
                                box == null ? 0f : (float) box.optDouble("width", 0), box == null ? 0f : (float) box.optDouble("height", 0));
                    }
                }
            }
            throw new IOException("no movie in the zip");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated svga data");
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return parseMovie(out.toByteArray());
    }

    /** MovieEntity field 2 is MovieParams: viewBoxWidth 1, viewBoxHeight 2 (float), fps 3, frames 4. */
    private static SVGAVideoEntity parseMovie(byte[] movie) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(movie);
        int fps = 20;
        int frames = 0;
        float width = 0f;
        float height = 0f;
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (WireFormat.getTagFieldNumber(tag) == 2 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                CodedInputStream params = CodedInputStream.newInstance(in.readByteArray());
                int t;
                while ((t = params.readTag()) != 0) {
                    switch (WireFormat.getTagFieldNumber(t)) {
                        case 1: width = params.readFloat(); break;
                        case 2: height = params.readFloat(); break;
                        case 3: fps = params.readInt32(); break;
                        case 4: frames = params.readInt32(); break;
                        default: params.skipField(t);
                    }
                }
            } else {
                in.skipField(tag);
            }
        }
        return new SVGAVideoEntity(fps, frames, width, height);
    }
}
