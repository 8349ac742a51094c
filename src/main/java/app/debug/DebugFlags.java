package app.debug;

import android.util.Log;

/**
 * Which log lines the app writes: each guard before a Log call reads one of these flags, under
 * the names its callers use. The level is the platform's log setting for the tag "Alreria"
 * (`setprop log.tag.Alreria VERBOSE`); by default INFO and above.
 */
public final class DebugFlags {
    public static final String TAG = "Alreria";

    public static boolean verbose = Log.isLoggable(TAG, Log.VERBOSE);
    public static boolean debug = Log.isLoggable(TAG, Log.DEBUG);
    public static boolean info = Log.isLoggable(TAG, Log.INFO);
    public static boolean warn = Log.isLoggable(TAG, Log.WARN);
    public static boolean error = Log.isLoggable(TAG, Log.ERROR);

    public static boolean isVerbose = verbose, verboseEnabled = verbose, verboseLogging = verbose,
            debugVerbose = verbose, verboseCallLog = verbose, leaveReported = verbose;
    public static boolean DEBUG = debug, isDebug = debug, debugEnabled = debug, enabled = debug,
            isEnabled = debug, logEnabled = debug, debugLogs = debug, callDebug = debug,
            debugCall = debug, callLogEnabled = debug, chatDebug = debug, routerDebug = debug,
            loginLogEnabled = debug;
    public static boolean isInfo = info, infoEnabled = info, infoLogEnabled = info;
    public static boolean isWarn = warn, warnEnabled = warn, warnLogEnabled = warn, warnings = warn,
            debugWarn = warn, debugWarnings = warn;
    public static boolean isError = error, errorEnabled = error, errorLogEnabled = error,
            errorLogging = error, debugError = error, debugErrors = error, leaveReport = error;

    private DebugFlags() {
    }
}
