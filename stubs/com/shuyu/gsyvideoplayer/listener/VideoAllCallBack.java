// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack: the player states the GSYVideoView stand-in reports (url, then the title and the player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
