// Stand-in for Agora RTC's io.agora.rtc.IRtcEngineEventHandler: the engine events the RtcEngine stand-in reports (join success, remote user joined/offline, leave, error); each does nothing until overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** What a call left behind when the channel is left. */
    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
        /** Users in the channel when it was left, this one included. */
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }
}
