// Stand-in for Agora RTC's io.agora.rtc.RtcEngine: joins and leaves named channels held in this process and reports join success, remote users joining and going offline, and leave to its IRtcEngineEventHandler on the looper that created it; no audio or video. Remote users are added and removed by tests and the in-process servers (joinRemoteUser, leaveRemoteUser).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_DROPPED = 1;
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_NOT_READY = 3;
    public static final int ERR_REFUSED = 5;

    /** channel name -> uids in it; guarded by the class. */
    private static final Map<String, Set<Integer>> channels = new HashMap<>();
    private static RtcEngine instance;

    private final Handler handler;
    private IRtcEngineEventHandler eventHandler;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean videoEnabled;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean speakerphone;
    private boolean frontCamera = true;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.eventHandler = eventHandler;
    }

    /** The one engine of the process; a later create hands back the same engine with the new handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        } else {
            instance.eventHandler = handler;
        }
        return instance;
    }

    /** Leaves the channel, if any, and drops the engine. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Returns 0, or -ERR_INVALID_ARGUMENT without a channel name, -ERR_REFUSED while in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -ERR_INVALID_ARGUMENT;
        }
        final Set<Integer> present;
        final int myUid;
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return -ERR_REFUSED;
            }
            Set<Integer> users = channels.get(channelName);
            if (users == null) {
                users = new LinkedHashSet<>();
                channels.put(channelName, users);
            }
            int candidate = optionalUid != 0 ? optionalUid : 1;
            while (optionalUid == 0 && users.contains(candidate)) {
                candidate++;
            }
            present = new LinkedHashSet<>(users);
            users.add(candidate);
            myUid = candidate;
            channel = channelName;
            uid = candidate;
            joinedAt = SystemClock.elapsedRealtime();
        }
        post(h -> {
            h.onJoinChannelSuccess(channelName, myUid, 0);
            for (int remote : present) {
                h.onUserJoined(remote, 0);
            }
        });
        return 0;
    }

    /** Returns 0; reports onLeaveChannel even when not in a channel, like the SDK. */
    public int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        synchronized (RtcEngine.class) {
            if (channel != null) {
                Set<Integer> users = channels.get(channel);
                stats.users = users == null ? 1 : users.size();
                stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
                if (users != null) {
                    users.remove(uid);
                    if (users.isEmpty()) {
                        channels.remove(channel);
                    }
                }
                channel = null;
                uid = 0;
                remoteCanvases.clear();
            }
        }
        post(h -> h.onLeaveChannel(stats));
        return 0;
    }

    /** For tests and the in-process servers: a remote user joins channelName. */
    public static void joinRemoteUser(String channelName, int uid) {
        synchronized (RtcEngine.class) {
            Set<Integer> users = channels.get(channelName);
            if (users == null) {
                users = new LinkedHashSet<>();
                channels.put(channelName, users);
            }
            if (!users.add(uid)) {
                return;
            }
            RtcEngine engine = instance;
            if (engine != null && channelName.equals(engine.channel)) {
                engine.post(h -> h.onUserJoined(uid, 0));
            }
        }
    }

    /** For tests and the in-process servers: a remote user leaves channelName (reason USER_OFFLINE_QUIT or USER_OFFLINE_DROPPED). */
    public static void leaveRemoteUser(String channelName, int uid, int reason) {
        synchronized (RtcEngine.class) {
            Set<Integer> users = channels.get(channelName);
            if (users == null || !users.remove(uid)) {
                return;
            }
            if (users.isEmpty()) {
                channels.remove(channelName);
            }
            RtcEngine engine = instance;
            if (engine != null && channelName.equals(engine.channel)) {
                engine.remoteCanvases.remove(uid);
                engine.post(h -> h.onUserOffline(uid, reason));
            }
        }
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    /** Binds a remote uid's video to canvas.view; a null view unbinds it. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    private interface Event {
        void on(IRtcEngineEventHandler handler);
    }

    private void post(final Event event) {
        handler.post(() -> {
            IRtcEngineEventHandler h = eventHandler;
            if (h != null) {
                event.on(h);
            }
        });
    }
}
