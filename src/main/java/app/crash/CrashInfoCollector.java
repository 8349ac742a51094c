/*
 * Bugly crash callback that builds a key-value map of user, client and analytics context to attach
 * to a crash report, and logs each entry. Identity values come from the IntentProvider, analytics
 * and client data from static holders, and further pairs from the CrashContext's extraInfo
 * function. When a crash's error type contains "OutOfMemoryError", it also adds open-file, thread
 * and memory figures read from /proc and from the runtime.
 */
package app.crash;

import android.os.Process;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import app.main.analytics.AnalyticsConfig;
import app.main.analytics.AnalyticsHolder;
import app.location.client.ClientHolder;
import app.location.client.ClientInfo;
import app.core.provider.IntentProvider;

import java.io.File;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CrashInfoCollector extends CrashReport.CrashHandleCallback {
    public final CrashContext infoProvider;
    public final IntentProvider userInfo;

    public CrashInfoCollector(CrashContext crashContext, IntentProvider intentProvider) {
        this.infoProvider = crashContext;
        this.userInfo = intentProvider;
    }

    @Override
    // com.tencent.bugly.crashreport.CrashReport.CrashHandleCallback
    public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        // The map keeps insertion order, so the log lines and the report follow the order of the
        // puts; an entry that extraInfo puts again keeps its first position but takes the new
        // value.
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        // Every other crash type gets the empty map.
        if (crashType == 0) {
            Long userId = this.userInfo.getUid();
            // A null uid is reported as "0".
            linkedHashMap.put("userId", String.valueOf(userId != null ? userId.longValue() : 0));
            linkedHashMap.put("sid", String.valueOf(this.userInfo.getSid()));
            linkedHashMap.put("isVip", String.valueOf(this.userInfo.isVip()));
            AnalyticsConfig analyticsConfig = AnalyticsHolder.config;
            String gaId = analyticsConfig != null ? analyticsConfig.gaId : null;
            // A missing config or gaId becomes "", and so do a missing client id and name below.
            linkedHashMap.put("gaId", gaId != null ? gaId : "");
            linkedHashMap.put("errorType", errorType);
            linkedHashMap.put("errorMessage", errorMessage);
            ClientInfo clientInfo = ClientHolder.clientInfo;
            String clientId = clientInfo != null ? clientInfo.getId() : null;
            linkedHashMap.put("clientId", clientId != null ? clientId : "");
            ClientInfo clientInfo2 = ClientHolder.clientInfo;
            String clientProduct = clientInfo2 != null ? clientInfo2.getName() : null;
            linkedHashMap.put("clientProduct", clientProduct != null ? clientProduct : "");
            // These pairs are added last, so their keys replace any fixed key above that has the
            // same name.
            linkedHashMap.putAll(this.infoProvider.extraInfo.invoke());
            // extra process diagnostics for out-of-memory crashes
            if (StringsKt.contains(errorType, "OutOfMemoryError", false)) {
                // Counts the entries in this process's fd directory; listFiles returns null when
                // the directory cannot be read, and that case is reported as 0.
                File[] listFiles = new File("/proc/" + Process.myPid() + "/fd").listFiles();
                linkedHashMap.put("openFileNum", String.valueOf(listFiles != null ? listFiles.length : 0));

                Charset charset = Charsets.UTF_8;
                List<String> lines = FilesKt.readLines(new File("/proc/" + Process.myPid() + "/status"), charset);
                String threadsLine = null;
                for (String line : lines) {
                    if (StringsKt.startsWith(line, "Threads:", false)) {
                        threadsLine = line;
                        break;
                    }
                }
                if (threadsLine == null) {
                    threadsLine = "";
                }
                // Strips the "Threads:" prefix and surrounding whitespace, so the line
                // "Threads:\t42" gives "42"; with no such line the value is "".
                linkedHashMap.put("threadNum", StringsKt.trim((CharSequence) StringsKt.removePrefix(threadsLine, "Threads:")).toString());
                // memory values in MiB
                linkedHashMap.put("vmMemMax", String.valueOf((Runtime.getRuntime().maxMemory() / 1048576)));
                // Used memory is total heap minus free heap, also in whole MiB.
                linkedHashMap.put("vmMemUsed", String.valueOf(((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576)));
            }
            for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                Log.e("CRASH", entry.getKey() + "=" + entry.getValue());
            }
        }
        return linkedHashMap;
    }

    @Override
    // com.tencent.bugly.crashreport.CrashReport.CrashHandleCallback
    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        try {
            Charset charset = Charset.forName("UTF-8");
            // Returns the same UTF-8 bytes of a fixed text whatever the crash arguments are; it
            // returns null only if encoding throws.
            return "Extra data.".getBytes(charset);
        } catch (Exception e) {
            return null;
        }
    }
}
