/*
 * An image view that sizes itself from its drawable's proportions and holds one side to the
 * measure spec. With "fixed_height" it keeps the spec height, and with "fixed_width" it keeps the
 * spec width. Without a drawable it measures like a normal image view.
 */
package com.alreria.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AutoSizeImageView extends AppCompatImageView {

    public final String fixedBorder;

    public final String getFixedBorder() {
        return fixedBorder;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float realHeight;
        float realWidth;
        if (getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            realHeight = (float) getDrawable().getIntrinsicHeight();
            // realWidth holds the drawable's height divided by its width. Example: a 200 by 100
            // drawable gives 0.5. With fixed_width and a width spec of 400 the view measures 400
            // by 200; with fixed_height and a height spec of 300 it measures 600 by 300.
            realWidth = realHeight / (float) getDrawable().getIntrinsicWidth();
            if (Intrinsics.areEqual(this.fixedBorder, "fixed_height")) {
                realHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
                this.setMeasuredDimension((int) (realHeight / realWidth), (int) realHeight);
            }

            if (Intrinsics.areEqual(this.fixedBorder, "fixed_width")) {
                realHeight = (float) MeasureSpec.getSize(widthMeasureSpec);
                this.setMeasuredDimension((int) realHeight, (int) (realHeight * realWidth));
            }

        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // A new resource can change the drawable's proportions, so layout is requested to measure
        // again.
        this.requestLayout();
    }

    public AutoSizeImageView(Context context) {
        this(context, null, 0, null, 14);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null, 12);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, 8);
    }

    public AutoSizeImageView(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            String fixedBorder,
            int mask) {
        // The mask bits pick defaults: 2 drops attrs, 4 uses defStyleAttr 0, and 8 sets
        // fixedBorder to "fixed_width". The shorter constructors pass 14, 12 and 8, so each of
        // them ends up with fixed_width.
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.fixedBorder = (mask & 8) != 0 ? "fixed_width" : fixedBorder;
    }
}
