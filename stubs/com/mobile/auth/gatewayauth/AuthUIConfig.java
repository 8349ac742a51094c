// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.AuthUIConfig: the look of the one-tap login page, built with AuthUIConfig.Builder and kept for PhoneNumberAuthHelper.setAuthUIConfig (the stand-in shows no page).
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

public class AuthUIConfig {
    final int navColor;
    final String logoImgPath;
    final ImageView.ScaleType logoScaleType;
    final String logBtnText;
    final int logBtnTextColor;
    final String logBtnBackgroundPath;
    final String privacyOneName;
    final String privacyOneUrl;
    final String privacyTwoName;
    final String privacyTwoUrl;
    final int privacyBaseColor;
    final int privacyColor;
    final int protocolLayoutGravity;
    final String sloganText;
    final int sloganTextColor;
    final int sloganTextSize;
    final int statusBarColor;
    final boolean lightColor;
    final boolean privacyState;

    private AuthUIConfig(Builder b) {
        navColor = b.navColor;
        logoImgPath = b.logoImgPath;
        logoScaleType = b.logoScaleType;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnBackgroundPath = b.logBtnBackgroundPath;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        privacyTwoName = b.privacyTwoName;
        privacyTwoUrl = b.privacyTwoUrl;
        privacyBaseColor = b.privacyBaseColor;
        privacyColor = b.privacyColor;
        protocolLayoutGravity = b.protocolLayoutGravity;
        sloganText = b.sloganText;
        sloganTextColor = b.sloganTextColor;
        sloganTextSize = b.sloganTextSize;
        statusBarColor = b.statusBarColor;
        lightColor = b.lightColor;
        privacyState = b.privacyState;
    }

    public static class Builder {
        private int navColor;
        private String logoImgPath;
        private ImageView.ScaleType logoScaleType;
        private String logBtnText;
        private int logBtnTextColor;
        private String logBtnBackgroundPath;
        private String privacyOneName;
        private String privacyOneUrl;
        private String privacyTwoName;
        private String privacyTwoUrl;
        private int privacyBaseColor;
        private int privacyColor;
        private int protocolLayoutGravity;
        private String sloganText;
        private int sloganTextColor;
        private int sloganTextSize;
        private int statusBarColor;
        private boolean lightColor;
        private boolean privacyState;

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            logoImgPath = path;
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType scaleType) {
            logoScaleType = scaleType;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            logBtnBackgroundPath = path;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOneName = name;
            privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwoName = name;
            privacyTwoUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            privacyBaseColor = baseColor;
            privacyColor = color;
            return this;
        }

        public Builder setProtocolLayoutGravity(int gravity) {
            protocolLayoutGravity = gravity;
            return this;
        }

        public Builder setSloganText(String text) {
            sloganText = text;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            sloganTextColor = color;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            sloganTextSize = size;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setLightColor(boolean light) {
            lightColor = light;
            return this;
        }

        public Builder setPrivacyState(boolean agreed) {
            privacyState = agreed;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
