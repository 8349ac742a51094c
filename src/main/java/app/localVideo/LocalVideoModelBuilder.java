/*
 * Chainable setters for the click action, the id and the video of a local-video list model.
 */
package app.localVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LocalVideoModelBuilder {
    LocalVideoModelBuilder clickAction(Function0<Unit> clickAction);

    LocalVideoModelBuilder id(long id);

    LocalVideoModelBuilder video(LocalVideo video);
}
