// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGACache: the folder where the SVGAParser stand-in keeps files it downloaded.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class SVGACache {
    private static volatile File cacheDir;

    private SVGACache() {
    }

    public static void onCreate(Context context) {
        if (context != null) {
            cacheDir = new File(context.getCacheDir(), "svga");
        }
    }

    /** The cache file of url, or null before onCreate. */
    static File fileOf(String url) {
        File dir = cacheDir;
        if (dir == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)) + ".svga");
        } catch (Exception e) {
            return null;
        }
    }
}
