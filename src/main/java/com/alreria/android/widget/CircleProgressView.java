/*
 * Draws a filled circle with a coloured arc over it whose sweep is progress percent of a full
 * turn, or instead a spinning full ring. The constructor reads the colours, stroke width and
 * spinning flag from the CircleProgressView styleable. onSizeChanged fits the circle and the arc
 * rectangle to the view and sets a sweep gradient on the stroke, and onDraw paints both. In
 * spinning mode, setCircle only builds the rotation; onVisibilityChanged starts or clears it.
 */
package com.alreria.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.alreria.android.R;

public final class CircleProgressView extends View {

    public final String TAG;
    public float centerX;
    public float centerY;
    public float radius;
    public float strokeWidth;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public RotateAnimation rotateAnimation;
    public int fillColor;
    public int strokeColor;
    public int progress;
    public long animationDuration;
    public RectF arcBounds;
    public boolean circular;

    /**
     * True sets progress to 100 and builds a linear 0 to 360 degree rotation lasting
     * animationDuration, repeating with count -1. False sets progress to 0 and stops and resets
     * any rotation. Neither branch starts the animation.
     */
    private void setCircle(boolean circular) {
        if (circular) {
            this.setProgress(100);
            this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            this.rotateAnimation.setInterpolator(new LinearInterpolator());
            this.rotateAnimation.setDuration(this.animationDuration);
            this.rotateAnimation.setRepeatMode(1);
            this.rotateAnimation.setRepeatCount(-1);
        } else {
            this.setProgress(0);
            this.clearAnimation();
            if (this.rotateAnimation != null) {
                this.rotateAnimation.cancel();
                this.rotateAnimation.reset();
            }
        }

    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Redraws right away. No range is enforced: 25 draws a quarter circle and 100 a full ring.
     */
    public final void setProgress(int value) {
        this.progress = value;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.fillPaint);
        }

        // Example: progress 25 gives 0.25 times 360, a 90 degree arc starting at angle 0.
        float sweepAngle = (float) this.progress / 100.0F * 360.0F;
        Log.d(TAG, "progress -> " + this.progress + " end -> " + sweepAngle);
        if (canvas != null) {
            canvas.drawArc(this.arcBounds, 0.0F, sweepAngle, false, this.strokePaint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius comes from the shorter side so the circle fits. The arc rectangle is inset by
        // half the stroke so the stroke stays inside the view. Example: 200 by 100 with stroke 15
        // gives radius 50, centre (100, 50), inset 42.5 and bounds 57.5, 7.5, 142.5, 92.5.
        int min = Math.min(w, h);
        this.radius = (float) min / 2.0F;
        this.centerX = (float) w / 2.0F;
        this.centerY = (float) h / 2.0F;
        float inset = this.radius - this.strokeWidth / (float) 2;
        this.arcBounds = new RectF(this.centerX - inset, this.centerY - inset, this.centerX + inset, this.centerY + inset);
        Log.d(TAG, "w->" + w + " h->" + h + " indicator -> " + this.arcBounds);
        // The gradient depends on the centre, so it is rebuilt on each size change; it runs from
        // colour value 0 to strokeColor around the centre.
        this.strokePaint.setShader(new SweepGradient(this.centerX, this.centerY, 0, this.strokeColor));
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Starts the rotation only in spinning mode, once it has been built, and for visibility 0;
        // any other visibility clears the animation.
        if (this.circular && this.rotateAnimation != null && visibility == 0) {
            this.startAnimation(this.rotateAnimation);
        } else {
            this.clearAnimation();
        }

    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.TAG = "CIRCLE_PROGRESS";
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.fillColor = Color.parseColor("#979797");
        this.strokeColor = -65536;
        this.strokeWidth = 15.0F;
        this.progress = 20;
        this.animationDuration = 1000L;
        this.arcBounds = new RectF();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        this.strokeWidth = array.getDimension(3, this.strokeWidth);
        Paint paint = this.fillPaint;
        paint.setColor(array.getColor(0, this.fillColor));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        // Colour fields are refreshed from the paints so they hold the attribute values;
        // strokeColor is read again for the gradient in onSizeChanged.
        this.fillColor = paint.getColor();
        paint = this.strokePaint;
        paint.setColor(array.getColor(2, this.strokeColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setAntiAlias(true);
        this.strokeColor = paint.getColor();
        // circular is assigned before setCircle runs and animationDuration is already set, so the
        // rotation uses it. This also replaces the initial progress of 20 with 100 or 0.
        this.setCircle(this.circular = array.getBoolean(1, false));
        array.recycle();
    }


}
