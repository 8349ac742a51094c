/*
 * Vertical, non-reversed linear layout for the message list that forwards each scroll-state change
 * to the callback given at construction. The value passed on is whatever RecyclerView hands to
 * onScrollStateChanged, and a null callback drops it. Orientation 1 is vertical, so setOrientation
 * repeats the constructor's choice.
 */
package com.alreria.android.pages.session.party;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MsgListLayoutManager extends LinearLayoutManager {
    public final Function1<Integer, Unit> positionCallback;

    public MsgListLayoutManager(Context context, Function1<? super Integer, Unit> callback) {
        super(context, 1, false);
        this.positionCallback = (Function1<Integer, Unit>) callback;
        setOrientation(1);
    }

    // Hands the position to the callback instead of the default handling.
    @Override
    public void onScrollStateChanged(int position) {
        Function1<Integer, Unit> callback = this.positionCallback;
        if (callback != null) {
            callback.invoke(Integer.valueOf(position));
        }
    }
}
