package app.discover.feed;

public class NamedFeedItem extends BaseFeedItem {
    public String defaultName;
    public final String name;
    public int priority;

    public NamedFeedItem(String name, String defaultName, int priority, int mask) {
        super(0, 1);
        // bit 4 of the mask marks an omitted priority, which then defaults to 1
        if ((mask & 4) != 0) {
            priority = 1;
        }
        this.name = name;
        this.defaultName = defaultName;
        this.priority = priority;
    }

    /**
     * A non-null name always wins. Only null falls back to defaultName, so an empty name is
     * returned unchanged.
     */
    public final String resolveName() {
        String name = this.name;
        return name == null ? this.defaultName : name;
    }
}
