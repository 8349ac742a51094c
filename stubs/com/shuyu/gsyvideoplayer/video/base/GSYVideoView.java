// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoView: a player view that goes through the player states (prepare, play, pause, release) and reports them to its VideoAllCallBack on the main thread; no media is decoded or shown.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack mVideoAllCallBack;
    private boolean mPrepared;
    private final Runnable prepared = this::onPreparedNow;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        // This stub only stores the cache flag and caches nothing, while the library caches the
        // media as it plays when the flag is true.
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isLooping() {
        return mLooping;
    }

    /**
     * This stub never reaches the end of a video, so this flag changes nothing here; in the
     * library a looping player restarts when playback completes.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /**
     * This stub only stores the flag, since it handles no touch gestures; in the library it turns
     * on swipe seeking, volume and brightness.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Prepares the url given to setUp and plays it: onStartPrepared now, onPrepared on the next turn of the main loop; onPlayError without a url. */
    public void startPlayLogic() {
        handler.removeCallbacks(prepared);
        if (mUrl == null || mUrl.isEmpty()) {
            mCurrentState = CURRENT_STATE_ERROR;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoView previous = GSYVideoManager.instance().getCurrent();
        if (previous != null && previous != this) {
            previous.release();
        }
        GSYVideoManager.instance().setCurrent(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        mPrepared = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        handler.post(prepared);
    }

    private void onPreparedNow() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mCurrentState = CURRENT_STATE_PLAYING;
        mPrepared = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            handler.removeCallbacks(prepared);
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mPrepared) {
                mCurrentState = CURRENT_STATE_PLAYING;
            } else {
                mCurrentState = CURRENT_STATE_PREPAREING;
                handler.post(prepared);
            }
        }
    }

    public void release() {
        handler.removeCallbacks(prepared);
        mCurrentState = CURRENT_STATE_NORMAL;
        mPrepared = false;
        if (GSYVideoManager.instance().getCurrent() == this) {
            GSYVideoManager.instance().setCurrent(null);
        }
    }
}
