// Stand-in for SVGAPlayer's com.opensource.svgaplayer.utils.log.SVGALogger: the switch for the parser's log lines.
package com.opensource.svgaplayer.utils.log;

import android.util.Log;

public final class SVGALogger {
    private static volatile boolean logEnabled = false;

    private SVGALogger() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void e(String tag, String msg, Throwable error) {
        if (logEnabled) {
            Log.e(tag, msg, error);
        }
    }
}
