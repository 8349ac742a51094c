package com.alreria.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "send again" button of a gift combo: the gift's icon on top and the running count at its
 * bottom end. Callers fill both through setUpTopIcon and setUpDoubleHitCountTimes.
 */
public class DoubleHitView extends FrameLayout {
    private final ImageView topIcon;
    private final TextView countTimes;

    public DoubleHitView(Context context) {
        this(context, null);
    }

    public DoubleHitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleHitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topIcon = new ImageView(context);
        topIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(topIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countTimes = new TextView(context);
        addView(countTimes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Hands the top icon's view to block (which loads the gift's icon into it). */
    public void setUpTopIcon(Function1<? super ImageView, Unit> block) {
        block.invoke(topIcon);
    }

    /** Hands the count label to block (which writes the combo count into it). */
    public void setUpDoubleHitCountTimes(Function1<? super TextView, Unit> block) {
        block.invoke(countTimes);
    }
}
