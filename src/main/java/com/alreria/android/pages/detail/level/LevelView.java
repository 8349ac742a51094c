/*
 * A FrameLayout that inflates its layout into itself when constructed and looks up child views by
 * id, remembering each result.
 */
package com.alreria.android.pages.detail.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AppUtilsKt;

import java.util.HashMap;

public final class LevelView extends FrameLayout {

    // Looks up a child view by id and caches the result.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A miss is stored even when findViewById returns null, but a stored null reads back as a
        // miss, so an absent id is searched again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public LevelView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater inflater = LayoutInflater.from(context);
        AppUtilsKt.inflateAttached(inflater, 2131558786, this);
    }

    public HashMap viewCache;
}
