/*
 * A ViewPager whose height becomes its tallest child's height instead of what the parent offered.
 * After the normal measure pass, every child is measured again with the pager's own specs. The
 * largest measured height becomes the pager's height, and the width stays as already measured.
 */
package com.alreria.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.viewpager.widget.ViewPager;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class AutoFitViewMaxHeightPager extends ViewPager {

    public int maxChildHeight;

    public AutoFitViewMaxHeightPager(Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Sequence<View> children = ViewGroupKt.getChildren(this);
        Iterator<View> iterator = children.iterator();
        // Reset on each pass so that a child that shrank can lower the height. With no children
        // the height ends at 0; children 300 and 450 tall give 450.
        maxChildHeight = 0;


        while (iterator.hasNext()) {
            View child = iterator.next();
            child.measure(widthMeasureSpec, heightMeasureSpec);
            maxChildHeight = Math.max(child.getMeasuredHeight(), maxChildHeight);
        }
        setMeasuredDimension(getMeasuredWidth(), maxChildHeight);
    }


    public AutoFitViewMaxHeightPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
