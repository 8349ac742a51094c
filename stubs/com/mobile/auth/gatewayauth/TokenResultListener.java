// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.TokenResultListener: gets the TokenRet JSON of each step (success codes 600000/600001/600024, failures otherwise).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
