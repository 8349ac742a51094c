/*
 * A FrameLayout created from XML attributes that, in its constructor, inflates its content into
 * itself through AppUtilsKt.inflateAttached, with this view as the parent.
 */
package com.alreria.android.pages.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.user.detail.AlbumPlaceholder;
import app.util.AppUtilsKt;

import l0.t.d.j;

public final class UserInfoPropertyView extends FrameLayout {
    public final void setup(AlbumPlaceholder property) {
        j.e(property, "property");
        // Always fails with a NullPointerException
        throw null;
    }

    public UserInfoPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        j.e(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        j.d(inflater, "LayoutInflater.from(context)");
        // The resource id is hard-coded here rather than read from R, so it has to match the id
        // the build generates.
        AppUtilsKt.inflateAttached(inflater, 2131558844, this);
    }
}
