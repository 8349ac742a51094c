/*
 * A ScrollView that reports touch state to an optional listener while keeping its normal touch
 * handling. A down or up event reports false. A move event reports true and, when
 * DebugFlags.logEnabled is set, logs the event's axis 1 value. Every event, including a null one,
 * is still passed to ScrollView.onTouchEvent, and that result is returned.
 */
package com.alreria.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.debug.DebugFlags;

/**
 * 初始化状态 ， 结束使用状态 ， 移动中状态 ，
 */
public final class CanListenerScrollerView extends ScrollView {

    public final String TAG;

    /**
     * Null by default. Each event reads it afresh, so it can be set or cleared at any time.
     */
    public ScrollChangeListener scrollChangeListener;

    public final ScrollChangeListener getScrollChangeListener() {
        return this.scrollChangeListener;
    }

    public final void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public final String getTAG() {
        return this.TAG;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A null event yields a null action, so no branch runs and nothing is reported.
        Integer action = ev != null ? ev.getAction() : null;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            ScrollChangeListener listener = this.scrollChangeListener;
            if (listener != null) {
                listener.onTouchStateChanged(false);
            }
        } else if (action != null && action == MotionEvent.ACTION_UP) {
            ScrollChangeListener listener = this.scrollChangeListener;
            if (listener != null) {
                listener.onTouchStateChanged(false);
            }
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            float distance = ev.getAxisValue(1);
            if (DebugFlags.logEnabled) {
                Log.d(TAG, "move event distance -> " + distance);
            }
            ScrollChangeListener listener = this.scrollChangeListener;
            if (listener != null) {
                listener.onTouchStateChanged(true);
            }
        }
        return super.onTouchEvent(ev);
    }

    public CanListenerScrollerView(Context context) {
        this(context, null);
    }

    public CanListenerScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TAG = "CanListenerScrollerView";
    }

    /**
     * Receives true on each move event and false on down and up; other actions, such as cancel,
     * report nothing.
     */
    public interface ScrollChangeListener {
        void onTouchStateChanged(boolean state);
    }



}
