// Stand-in for the Alipay verify SDK's com.alipay.mobile.android.verify.sdk.interfaces.IService: what ServiceFactory.build() hands out.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface IService {
    String getBizCode(Context context);

    void startService(Activity activity, JSONObject request, ICallback callback);
}
