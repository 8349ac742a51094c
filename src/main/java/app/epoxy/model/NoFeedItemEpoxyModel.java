/*
 * Epoxy model for the row shown when there are no feed posts, built on NoFeedItemModelBase, which
 * supplies the layout. It has no data fields, so its holder binds nothing. It mirrors
 * FeedItemEpoxyModel with four optional listener slots that equals compares only by whether they
 * are set, and with chainable id and setIds methods that return this model.
 */
package app.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class NoFeedItemEpoxyModel extends NoFeedItemModelBase implements e.b.a.v, NoFeedModelMarker {

    public OnModelBoundListener<NoFeedItemEpoxyModel, NoFeedItemHolder> onBoundListener;

    public OnModelUnboundListener<NoFeedItemEpoxyModel, NoFeedItemHolder> onUnboundListener;

    public OnModelVisibilityStateChangedListener<NoFeedItemEpoxyModel, NoFeedItemHolder> onVisibilityStateChangedListener;

    public OnModelVisibilityChangedListener<NoFeedItemEpoxyModel, NoFeedItemHolder> onVisibilityChangedListener;

    /**
     * Passes a fixed message and the position to j0, as t below does for changes during binding.
     */
    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder model, Object holder, int position) {
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    // adds this model to the given controller
    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        super.T(controller);
        U(controller);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    /**
     * Adds no fields of its own, so only the empty braces precede the superclass string.
     */
    @Override
    public String toString() {
        return "NoFeedUI_{}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NoFeedItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // With no fields of its own, two models are equal when super.equals holds and the other
        // model has the same listener slots set as this one.
        NoFeedItemEpoxyModel that = (NoFeedItemEpoxyModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four zeros stand for the listener slots, so the result is the super hash times 31^4; a
        // super hash of 1 gives 923521.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public void i0(Object object) {
    }

    /**
     * Returns a new NoFeedItemHolder, which keeps no child views.
     */
    @Override
    public e.b.a.q l0(ViewParent parent) {
        NoFeedItemHolder holder = new NoFeedItemHolder();
        return holder;
    }

    @Override
    public void i0(e.b.a.q holder) {
    }

    /**
     * Takes a single CharSequence id and passes it to b0, unlike the feed model's numeric setIds.
     */
    public NoFeedModelMarker setIds(CharSequence id) {
        super.b0(id);
        return this;
    }

    @Override
    public void t(Object object, int position) {
        j0("The model was changed during the bind call.", position);
    }
}
