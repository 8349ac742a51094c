// Stand-in for a GSYVideoPlayer player manager (the system MediaPlayer one): the stand-in video views play no media, so it only names the choice.
package app.video;

public class VideoPlayManager {
    public VideoPlayManager() {
    }
}
