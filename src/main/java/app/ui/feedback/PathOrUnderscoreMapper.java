/*
 * Maps a NamedFeedItem to its defaultName and puts "_" in its place when that name is null or
 * empty. A single shared INSTANCE is created in the static initializer and serves as the function
 * object.
 */
package app.ui.feedback;

import app.discover.feed.NamedFeedItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PathOrUnderscoreMapper extends Lambda implements Function1 {

    public static final PathOrUnderscoreMapper INSTANCE;

    @Override
    public Object invoke(Object p1) {
        NamedFeedItem it = (NamedFeedItem) p1;
        String defaultName = it.defaultName;

        String receiver;
        // Example: a defaultName of "" yields "_", while "a.jpg" is returned unchanged.
        if(defaultName == null ? true : defaultName.length() == 0){
            receiver = "_";
        } else {
            receiver = defaultName;
        }
        return receiver;
    }

    static {
        PathOrUnderscoreMapper instance = new PathOrUnderscoreMapper();
        INSTANCE = instance;
    }

    public PathOrUnderscoreMapper() {
        super(1);
    }
}
