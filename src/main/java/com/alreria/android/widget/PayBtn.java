package com.alreria.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A pay-channel button of the charge pages and dialogs (WeChat, Alipay H5, Alipay): a centred,
 * clickable label whose text names the channel and the action ("微信充值", "支付宝开通").
 */
public class PayBtn extends AppCompatTextView {
    public PayBtn(Context context) {
        this(context, null);
    }

    public PayBtn(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PayBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }
}
