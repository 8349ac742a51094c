package app.crash;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * What the host hands the crash reporter: extraInfo gives, at crash time, the entries added to
 * the report after the user and client details (CrashInfoCollector).
 */
public final class CrashContext {
    public final Function0<Map<String, String>> extraInfo;

    public CrashContext(Function0<Map<String, String>> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
