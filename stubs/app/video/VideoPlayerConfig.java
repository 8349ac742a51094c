// Stand-in for GSYVideoPlayer's player factory setting (PlayerFactory.setPlayManager), under the name the call page uses: which player manager the video views play with.
package app.video;

public final class VideoPlayerConfig {
    /** The player manager class of the video views (GSY's IPlayerManager implementations). */
    public static Class<?> playManager = VideoPlayManager.class;

    private VideoPlayerConfig() {
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
