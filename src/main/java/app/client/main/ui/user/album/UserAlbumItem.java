package app.client.main.ui.user.album;

/** One photo of the album grid (UserAlbumController): its picture and its thumbnail. */
public final class UserAlbumItem {
    public final String imageUrl;
    public final String thumbnailUrl;

    public UserAlbumItem(String imageUrl, String thumbnailUrl) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }
}
