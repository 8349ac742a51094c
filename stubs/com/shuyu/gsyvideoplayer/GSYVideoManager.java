// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the shared player state (mute, the player now playing); no media.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static final GSYVideoManager instance = new GSYVideoManager();

    private boolean needMute;
    private GSYVideoView current;

    public static GSYVideoManager instance() {
        return instance;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public GSYVideoView getCurrent() {
        return current;
    }

    /** Set by a player that starts, cleared when it is released. */
    public void setCurrent(GSYVideoView player) {
        current = player;
    }

    /** Releases the player now playing, if any. */
    public static void releaseAllVideos() {
        GSYVideoView player = instance.current;
        if (player != null) {
            player.release();
        }
    }
}
