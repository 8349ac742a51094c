// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper: there is no SIM or carrier gateway here, so a token request fails (600007, no SIM) unless a test has set the carrier token with setCarrierToken; then it reports the login page (600001) and the token (600000), which the app hands to its backend to check. Answers come on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** The secret the auth console issued to this app; the app's backend hands it out in its config (third_party.aliyun). */
    public static final String CONSOLE_SECRET = "standin-number-auth-secret";

    private static PhoneNumberAuthHelper instance;
    private static volatile String carrierToken;

    private volatile TokenResultListener listener;
    private volatile String sdkInfo;
    private volatile AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    /** For tests: the token the carrier hands out for this device's number; null means no SIM. */
    public static void setCarrierToken(String token) {
        carrierToken = token;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** The app's secret from the console; without it (or with another) every request fails with 600017. */
    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** Reports 600024 when a token can be had (secret set and a carrier token present), else the failure. */
    public void checkEnvAvailable(int type) {
        String failure = failureCode();
        if (failure != null) {
            report(false, failure, "env check failed", null);
        } else {
            report(true, ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "env check ok", null);
        }
    }

    /** Shows the login page (600001), then hands over the carrier token (600000); fails without one. */
    public void getLoginToken(Context context, int timeoutMillis) {
        String failure = failureCode();
        if (failure != null) {
            report(false, failure, ResultCode.CODE_ERROR_NO_SIM_FAIL.equals(failure) ? "no SIM card" : "sdk info invalid", null);
            return;
        }
        report(true, ResultCode.CODE_START_AUTHPAGE_SUCCESS, "auth page shown", null);
        report(true, ResultCode.CODE_SUCCESS, "token ok", carrierToken);
    }

    private String failureCode() {
        if (!CONSOLE_SECRET.equals(sdkInfo)) {
            return ResultCode.CODE_ERROR_ANALYZE_SDK_INFO;
        }
        String token = carrierToken;
        if (token == null || token.isEmpty()) {
            return ResultCode.CODE_ERROR_NO_SIM_FAIL;
        }
        return null;
    }

    private void report(final boolean success, String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        final String json = ret.toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            if (success) {
                l.onTokenSuccess(json);
            } else {
                l.onTokenFailed(json);
            }
        });
    }
}
