/*
 * A FrameLayout that attaches its inflated layout to itself in the constructor, with
 * findCachedViewById remembering child views by id in a lazily created HashMap.
 */
package com.alreria.android.pages.home.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AppUtilsKt;

import java.util.HashMap;

public final class CheckInItem extends FrameLayout {
    public HashMap viewCache;

    public CheckInItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtilsKt.inflateAttached(LayoutInflater.from(context), 2131558640, this);
    }

    // Looks up a child view by id, caching the result
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        // An id that findViewById cannot find is cached as null and looked up again on each call,
        // while a found view is returned from the map from then on.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
