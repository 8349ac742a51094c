/*
 * Category subclass labelled "album", with a shared INSTANCE for callers.
 */
package app.acl;

public final class AlbumCategory extends Category {

    public static final AlbumCategory INSTANCE = new AlbumCategory();

    public AlbumCategory() {
        super("album");
    }
}
