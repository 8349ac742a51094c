package app.discover.feed;

public final class DiscoverItem extends BaseFeedItem {
    public String caption;
    public int count;
    public String link;
    public String source;
    public String thumbnail;
    public String title;
    /** A video's cover picture, when it has one (the video lists show it, else imageUrl). */
    public String coverUrl;
    /** The picture shown when there is no cover. */
    public String imageUrl;
    /** The reviewer's remark on the video; a tile with one is marked. */
    public String remark;
    /** A video of the video editor ("valvoTorEdit"): its path (the local cover until the upload is done, then the uploaded video's). */
    public String url;
    /** The video file picked on the device, while it is not saved. */
    public String localPath;
    /** The saved video's id; 0 for one not saved yet. */
    public int videoId;

    public DiscoverItem() {
        // Mask 127 sets every bit from 1 to 64, so all fields take their defaults: strings null,
        // count 0.
        this(null, null, null, null, null, null, 0, 127);
    }

    // Each set bit of the mask replaces the matching argument with its default
    public DiscoverItem(String title, String caption, String link, String str4, String thumbnail, String source, int count, int mask) {
        super(0, 1);
        // Mask bits: 1 title, 2 caption, 4 link, 16 thumbnail, 32 source, 64 count.
        this.title = (mask & 1) != 0 ? null : title;
        this.caption = (mask & 2) != 0 ? null : caption;
        this.link = (mask & 4) != 0 ? null : link;
        this.thumbnail = (mask & 16) != 0 ? null : thumbnail;
        this.source = (mask & 32) == 0 ? source : null;
        this.count = (mask & 64) != 0 ? 0 : count;
    }
}
