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
    public DiscoverItem(String str, String str2, String str3, String str4, String str5, String str6, int i, int i2) {
        super(0, 1);
        String str7 = null;
        // Mask bits: 1 title, 2 caption, 4 link, 16 thumbnail, 32 source, 64 count.
        String str8 = (i2 & 1) != 0 ? null : str;
        int i4 = i2 & 2;
        String str11 = (i2 & 4) != 0 ? null : str3;
        String str9 = (i2 & 16) != 0 ? null : str5;
        String str10 = (i2 & 32) == 0 ? str6 : str7;
        int i3 = (i2 & 64) != 0 ? 0 : i;
        this.title = str8;
        this.caption = i4 != 0 ? null : str2;
        this.link = str11;
        this.thumbnail = str9;
        this.source = str10;
        this.count = i3;
    }
}
