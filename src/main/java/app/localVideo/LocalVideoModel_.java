/*
 * Fills a picker cell with its video and click action and builds its holder. equals and hashCode
 * decide when Epoxy treats the cell as changed.
 */
package app.localVideo;

import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The concrete LocalVideoModel the picker adds to its list: the builder setters and the holder
 * factory Epoxy's processor would generate.
 */
public class LocalVideoModel_ extends LocalVideoModel implements LocalVideoModelBuilder {

    @Override
    public LocalVideoModel_ clickAction(Function0<Unit> clickAction) {
        // onMutation lets Epoxy reject a change made after the model was added, so setters must
        // run before addTo.
        onMutation();
        this.clickAction = clickAction;
        return this;
    }

    @Override
    public LocalVideoModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LocalVideoModel_ video(LocalVideo video) {
        onMutation();
        this.video = video;
        return this;
    }

    @Override
    protected LocalVideoHolder createNewHolder(ViewParent parent) {
        return new LocalVideoHolder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LocalVideoModel_) || !super.equals(o)) return false;
        LocalVideoModel_ that = (LocalVideoModel_) o;
        // Click actions are compared only as set or unset. SelectVideoPage makes a new lambda on
        // every build, so comparing the lambdas themselves would mark every cell as changed.
        if ((clickAction == null) != (that.clickAction == null)) return false;
        return video != null ? video.equals(that.video) : that.video == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Matches equals by hashing only whether a click action is set, as 1 or 0.
        result = 31 * result + (clickAction != null ? 1 : 0);
        return 31 * result + (video != null ? video.hashCode() : 0);
    }
}
