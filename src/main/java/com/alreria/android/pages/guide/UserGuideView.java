/*
 * Guide overlay that inflates a layout holding a text view and a MaterialButton, then on each draw
 * paints a half-transparent black mask with the shape of revealPath cut out, so the content under
 * the path shows through. onSizeChanged sizes the mask bitmap to the view, and onDraw paints
 * nothing until that has happened. Touches on the overlay itself are swallowed.
 */
package com.alreria.android.pages.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;

public final class UserGuideView extends FrameLayout {
    public Bitmap maskBitmap;
    public final Paint clearPaint;
    public final MaterialButton button;
    public final TextView contentText;
    public Canvas maskCanvas;
    public l<? super String, Unit> onBtnClick;
    public Path revealPath;
    public p<? super Path, ? super Object, Unit> doDrawRevealPath;

    public UserGuideView(Context context) {
        this(context, null, 0);
    }

    public UserGuideView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserGuideView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(2131558842, this);
        contentText = (TextView) findViewById(2131362177);
        button = (MaterialButton) findViewById(2131362069);
        setFitsSystemWindows(true);
        revealPath = new Path();
        // clearPaint uses PorterDuff CLEAR, so whatever it draws erases pixels to full
        // transparency instead of adding color, and its color value has no effect.
        Paint paint = new Paint();
        paint.setColor(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        clearPaint = paint;
        // This canvas has no bitmap until onSizeChanged replaces it with one that draws into
        // maskBitmap.
        maskCanvas = new Canvas();
        setClickable(true);
        setBackgroundColor(0);
        // A FrameLayout skips onDraw by default; without this call the mask would never be
        // painted.
        setWillNotDraw(false);
    }

    public final p<Path, Object, Unit> getDoDrawRevealPath() {
        return (p<Path, Object, Unit>) doDrawRevealPath;
    }

    public final l<String, Unit> getOnBtnClick() {
        return (l<String, Unit>) onBtnClick;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            Bitmap bitmap = maskBitmap;
            if (bitmap != null) {
                // The bitmap is wiped each frame so the previous hole does not persist under the
                // #80000000 fill, which is black at alpha 0x80 (128 of 255).
                maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                maskCanvas.drawColor(Color.parseColor("#80000000"));
                maskCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                // Drawing the path with clearPaint erases the mask inside it, leaving a
                // transparent hole.
                maskCanvas.drawPath(revealPath, clearPaint);
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The bitmap is created at the first size change and recreated when the size changes.
        // Bitmap.createBitmap throws if the width or height is zero.
        if (maskBitmap == null || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true for every event, together with setClickable, keeps touches from passing
        // through to views behind the overlay.
        return true;
    }

    public final void setDoDrawRevealPath(p<? super Path, ? super Object, Unit> pathDrawer) {
        doDrawRevealPath = pathDrawer;
    }

    public final void setOnBtnClick(l<? super String, Unit> onBtnClick) {
        this.onBtnClick = onBtnClick;
    }
}
