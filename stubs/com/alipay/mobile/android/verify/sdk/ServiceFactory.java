// Stand-in for the Alipay verify SDK's com.alipay.mobile.android.verify.sdk.ServiceFactory: no Alipay here, so a started verification answers "6001" (cancelled, nothing verified) unless a test has set the status with setNextResultStatus; the answer comes on the main thread, and a test's returnToApp opens the app's return link as Alipay does.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    /** The Alipay client; with it the verification runs there, without it in the SDK's own face check. */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String CANCELLED = "6001";

    private static volatile String nextResultStatus;
    /** The activity and verify page url of the last started verification. */
    private static volatile Activity lastActivity;
    private static volatile String lastUrl;

    private ServiceFactory() {
    }

    public static IService build() {
        return Service.INSTANCE;
    }

    /** For tests: the resultStatus the next started verification answers with (once). */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * For tests: the verification is left the way Alipay leaves it, by opening the app's return link
     * (the verify page url's return_url) with queryResult=true; the link goes to the activity that
     * started the verification, as Android hands a link to a running singleTask activity. False
     * when no verification was started or its url has no return link.
     */
    public static boolean returnToApp() {
        Activity activity = lastActivity;
        String returnUrl = lastUrl == null ? null : Uri.parse(lastUrl).getQueryParameter("return_url");
        if (activity == null || returnUrl == null || returnUrl.isEmpty()) return false;
        Uri link = Uri.parse(returnUrl).buildUpon().appendQueryParameter("queryResult", "true").build();
        new Instrumentation().callActivityOnNewIntent(activity, new Intent(Intent.ACTION_VIEW, link));
        return true;
    }

    private static final class Service implements IService {
        static final Service INSTANCE = new Service();

        @Override
        public String getBizCode(Context context) {
            boolean alipayInstalled = false;
            if (context != null) {
                try {
                    context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
                    alipayInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            return alipayInstalled ? "FACE" : "FACE_SDK";
        }

        @Override
        public void startService(Activity activity, JSONObject request, final ICallback callback) {
            String status = nextResultStatus;
            nextResultStatus = null;
            lastActivity = activity;
            lastUrl = request != null ? request.getString("url") : null;
            final Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status != null ? status : CANCELLED);
            if (request != null && request.getString("certifyId") != null) {
                result.put("certifyId", request.getString("certifyId"));
            }
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
            }
        }
    }
}
