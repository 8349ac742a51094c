// Stand-in for the Alipay verify SDK's com.alipay.mobile.android.verify.sdk.interfaces.ICallback: receives the verification answer (resultStatus and the rest).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}
