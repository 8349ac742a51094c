package com.app.android.view.grid;

/**
 * One image of a NineGridView: the thumbnail the grid shows, the full image a viewer opens, and
 * where the image sat on screen when tapped (size and position, 0 until known).
 */
public class GridImage {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;
    public int position;

    public GridImage(String thumbnailUrl, String bigImageUrl, int imageViewHeight, int imageViewWidth,
                     int imageViewX, int imageViewY, int position) {
        this.thumbnailUrl = thumbnailUrl;
        this.bigImageUrl = bigImageUrl;
        this.imageViewHeight = imageViewHeight;
        this.imageViewWidth = imageViewWidth;
        this.imageViewX = imageViewX;
        this.imageViewY = imageViewY;
        this.position = position;
    }

    /** The form with defaults: each set bit of mask (bit 2 for imageViewHeight ... bit 6 for position) takes 0. */
    public GridImage(String thumbnailUrl, String bigImageUrl, int imageViewHeight, int imageViewWidth,
                     int imageViewX, int imageViewY, int position, int mask) {
        this(thumbnailUrl, bigImageUrl, (mask & 4) != 0 ? 0 : imageViewHeight, (mask & 8) != 0 ? 0 : imageViewWidth,
                (mask & 16) != 0 ? 0 : imageViewX, (mask & 32) != 0 ? 0 : imageViewY, (mask & 64) != 0 ? 0 : position);
    }

    /** The url the grid shows: the thumbnail, or the full image when there is no thumbnail. */
    public String getDisplayUrl() {
        return thumbnailUrl != null && thumbnailUrl.length() > 0 ? thumbnailUrl : bigImageUrl;
    }
}
