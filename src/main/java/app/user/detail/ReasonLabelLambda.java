/*
 * Maps a NamedFeedItem to the text shown as its label, using "_" when the label is missing.
 */
package app.user.detail;

import app.discover.feed.NamedFeedItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReasonLabelLambda extends Lambda implements Function1 {
    /**
     * One shared instance; the lambda has no fields, so one object can serve every caller.
     */
    public static final ReasonLabelLambda instance = new ReasonLabelLambda();

    public ReasonLabelLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        NamedFeedItem it = (NamedFeedItem) item;
        Intrinsics.checkNotNullParameter(it, "it");
        String label = it.label;
        // Null and empty both give "_"; a label of " " has length 1 and is kept as is.
        if (label == null || label.length() == 0) {
            return "_";
        }
        return label;
    }
}
