package app.discover.feed;

/**
 * An entry of a picture strip (feed editor, profile album, feedback): its upload state as the
 * gallery tiles show it.
 */
public class BaseFeedItem extends IdentifiedModel {
    /** True while the file is being compressed or sent; the tile shows its progress mask. */
    public boolean uploading;
    /** The last upload failure, or null; the tile shows its error mask. */
    public String error;
    /** Review state: 0 under review, -1 rejected, 1 passed (no label). */
    public int auditStatus = 1;

    public BaseFeedItem(int id, int mask) {
        super(id, mask);
    }
}
