// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView: an ImageView that plays an SVGAVideoEntity's frames in time (frame count / fps, loops) and reports them to its SVGACallback on the main thread; nothing is drawn. The shrunk members g/e/i and the field b_3 the code uses stand beside the real ones.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** True while playing (the shrunk name of isAnimating the code reads). */
    public boolean b_3;

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private int frame;
    private int loopsPlayed;
    private boolean clearsAfterDetached = true;
    private final Runnable nextFrame = this::nextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return b_3;
    }

    /** 0 plays until stopped. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        this.frame = 0;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(nextFrame);
        if (frame >= videoItem.getFrames() - 1) {
            frame = 0;
        }
        loopsPlayed = 0;
        b_3 = true;
        handler.postDelayed(nextFrame, frameMillis());
    }

    /** Shrunk name of startAnimation. */
    public void g() {
        startAnimation();
    }

    public void stopAnimation() {
        handler.removeCallbacks(nextFrame);
        if (b_3) {
            b_3 = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /** Shrunk name of stopAnimation. */
    public void e() {
        stopAnimation();
    }

    /** Shows the frame at percentage (0..1); with andPlay it plays on from there, else it pauses. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(nextFrame);
        int frames = videoItem.getFrames();
        frame = Math.max(0, Math.min(frames - 1, (int) (frames * percentage)));
        if (callback != null) {
            callback.onStep(frame, frames == 0 ? 0.0 : (frame + 1) / (double) frames);
        }
        if (andPlay) {
            loopsPlayed = 0;
            b_3 = true;
            handler.postDelayed(nextFrame, frameMillis());
        } else {
            b_3 = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    /** Shrunk name of stepToPercentage. */
    public void i(double percentage, boolean andPlay) {
        stepToPercentage(percentage, andPlay);
    }

    private long frameMillis() {
        int fps = videoItem == null ? 0 : videoItem.getFPS();
        return fps > 0 ? 1000L / fps : 50L;
    }

    private void nextFrame() {
        if (!b_3 || videoItem == null) {
            return;
        }
        int frames = Math.max(1, videoItem.getFrames());
        frame++;
        if (frame >= frames) {
            loopsPlayed++;
            if (loops > 0 && loopsPlayed >= loops) {
                frame = frames - 1;
                b_3 = false;
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
        }
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
        handler.postDelayed(nextFrame, frameMillis());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        if (clearsAfterDetached) {
            setVideoItem(null);
        }
    }

    /** Whether the movie is dropped when the view leaves the window (true by default). */
    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }
}
