package com.alreria.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * A video player view without controls (the video pages and the call page's video background):
 * it plays, loops and pauses as its owner tells it. doubleTapEnabled lets a double tap pause or
 * resume it.
 */
public class EmptyControlVideo extends GSYVideoView {
    public boolean doubleTapEnabled;

    private final android.view.GestureDetector gestures;

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(android.view.MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                if (getCurrentState() == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (getCurrentState() == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
