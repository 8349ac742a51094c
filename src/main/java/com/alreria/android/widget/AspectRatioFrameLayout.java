/*
 * A FrameLayout whose height follows its width. The measured width is divided by an aspect ratio
 * read from the AspectRatioFrameLayout styleable, default 1.0, and the result is forced as an
 * exact height. The ratio lives in a Kotlin notNull delegate, reached through a property reference
 * built once for the class. The constructor must therefore set it before any measure pass reads
 * it.
 */
package com.alreria.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alreria.android.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * 这个布局针对高度进行调整
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    public final ReadWriteProperty aspectRatioDelegate;

    public static final KProperty[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(AspectRatioFrameLayout.class, "aspectRatio", "getAspectRatio()F", 0);
        Reflection.mutableProperty1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public AspectRatioFrameLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width spec of 1080 and a ratio of 1.5 give a height of 720, and a ratio of
        // 1.0 makes the layout square. The width spec is passed on unchanged.
        int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / getAspectRatio());
        int newWidth = widthMeasureSpec;
        int newHeightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        super.onMeasure(newWidth, newHeightSpec);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Delegates.notNull throws if it is read before the setter below runs.
        this.aspectRatioDelegate = Delegates.INSTANCE.notNull();
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);
        // The float at index 0 becomes the ratio, or 1.0 when it is absent; recycle hands the
        // TypedArray back once it has been read.
        setAspectRatio(array.getFloat(0, 1.0f));
        array.recycle();
    }

    private final float getAspectRatio() {
        return (Float) aspectRatioDelegate.getValue(AspectRatioFrameLayout.this, delegatedProperties[0]);
    }

    private final void setAspectRatio(float value) {
        aspectRatioDelegate.setValue(AspectRatioFrameLayout.this, delegatedProperties[0], value);
    }
}
