/*
 * Scrolls a vertical column of rows one row height at a time, in a loop. An ObjectAnimator drives
 * setDis from 0 to 1 over duration, moving the scroll offset by one view height. When a step
 * finishes without being cancelled, scrollPosition advances and LoopScrollKt.bindRows rebinds the
 * rows. start launches the loop through LoopScrollKt.launchLoop only when an adapter and at least
 * one child exist and no loop is active. stop cancels both the loop job and the step under way.
 */
package com.alreria.android.widget.loop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import c0.b.k.l;

import app.util.AppUtilsKt;
import app.widget.loop.LoopBinder;
import app.widget.loop.LoopScrollKt;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import l0.t.d.j;

import kotlinx.coroutines.Job;

public final class LoopScrollView extends LinearLayout {
    public ObjectAnimator animator;
    public LoopBinder adapter;
    // The first item the rows show; one further after each scroll step.
    public int scrollPosition;
    // The running scroll loop (LoopScrollKt.loopTimerCoroutine), if any.
    public Job autoScrollJob;
    /**
     * Length of one scroll step in milliseconds, fixed at 1000 by the constructor.
     */
    public final long duration;
    public final int loopCount;
    public final String logTag;
    public Job scrollJob;
    /**
     * start clears stopped and sets running, and stop does the reverse. stopScroll only clears
     * running and leaves stopped and autoScrollJob as they are.
     */
    public AtomicBoolean stopped;
    /**
     * Height from the last measure pass, used both by setDis and as each child's exact height. It
     * is 0 until the first measure.
     */
    public int viewHeight;
    public AtomicBoolean running;
    public int currentIndex;

    // Invoked by the animator through the "dis" property.
    public final void setDis(float value) {
        // The scroll offset is (currentIndex + value) × height. For example, with height 200 and
        // currentIndex 0, value 0.5 scrolls to 100 and value 1 reaches 200, exactly one row down.
        int height = this.viewHeight;
        scrollTo(0, (int) (this.currentIndex * height + value * height));
    }

    public static final void log(LoopScrollView loopScrollView, String message) {
        if (loopScrollView == null) {
            throw null;
        }
    }

    public final void stopScroll() {
        this.running.set(false);
        Job job = this.scrollJob;
        if (job != null) {
            AppUtilsKt.cancelJob(job);
        }
        this.scrollJob = null;
    }

    /**
     * Starts (or resumes) the scroll loop when there is an adapter and rows and no loop runs.
     */
    public final void start() {
        // Without an adapter or any rows there is nothing to scroll, so the loop is not launched.
        if (this.adapter == null || getChildCount() == 0) {
            return;
        }
        Job job = this.autoScrollJob;
        // Keeps a second loop from starting while one is still active.
        if (job != null && job.isActive()) {
            return;
        }
        this.stopped.set(false);
        this.running.set(true);
        this.autoScrollJob = LoopScrollKt.launchLoop(this);
    }

    /**
     * Stops the scroll loop and the step under way; start resumes it.
     */
    public final void stop() {
        this.stopped.set(true);
        this.running.set(false);
        Job job = this.autoScrollJob;
        if (job != null) {
            AppUtilsKt.cancelJob(job);
        }
        this.autoScrollJob = null;
        // Ends the step under way; the listener's cancelled flag keeps this from advancing
        // scrollPosition.
        this.animator.cancel();
    }

    public final LoopBinder getAdapter() {
        return this.adapter;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        Iterator<View> it = l.e_2.G(this).iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            View child = it.next();
            int nextIndex = index + 1;
            // index can only go negative if the int counter overflows, and that case is reported
            // as an error.
            if (index < 0) {
                AppUtilsKt.throwIndexOverflow();
                throw null;
            }
            // Every child takes exactly the height of this view.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.viewHeight, View.MeasureSpec.EXACTLY));
            index = nextIndex;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setAdapter(LoopBinder adapter) {
        this.adapter = adapter;
    }

    public LoopScrollView(Context context) {
        this(context, null);
    }

    public LoopScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        j.e(context, "context");
        this.duration = 1000L;
        this.running = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(true);
        this.loopCount = 3;
        this.logTag = "LoopScroll";
        setOrientation(VERTICAL);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "dis", 0.0f, 1.0f);
        ofFloat.setDuration(this.duration);
        // At the end of a step the rows show the next items and the view is back at the top.
        ofFloat.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag makes
                // a cancelled step end without moving to the next item.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                scrollPosition++;
                LoopScrollKt.bindRows(LoopScrollView.this);
            }
        });
        this.animator = ofFloat;
    }
}
