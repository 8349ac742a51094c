/*
 * Epoxy model for one album image. Each builder setter calls onMutation before writing, so Epoxy
 * can reject changes made after the model was added to a controller. addTo registers the model
 * with debug validation, and the pre-bind and post-bind hooks then check that its state still
 * matches what was added. equals and hashCode combine the base model state with the url, the click
 * callback and whether each listener is set, which lets Epoxy's diffing decide when to rebind. The
 * actual image loading and click wiring come from AlbumImageModelBase.bind.
 */
package app.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AlbumEpoxyModel extends AlbumImageModelBase implements GeneratedModel, AlbumModelBuilder {
    /**
     * None of the four listener fields is assigned in this class, and equals only checks whether
     * each one is set, not which listener it holds.
     */
    public OnModelBoundListener<AlbumEpoxyModel, AlbumViewHolder> boundListener;
    public OnModelUnboundListener<AlbumEpoxyModel, AlbumViewHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<AlbumEpoxyModel, AlbumViewHolder> visibilityListener;
    public OnModelVisibilityChangedListener<AlbumEpoxyModel, AlbumViewHolder> visibilityStateListener;

    @Override
    public AlbumModelBuilder setUrl(String url) {
        // onMutation runs before the field changes, so a write to a model that is already added is
        // caught before it can alter state.
        onMutation();
        this.url = url;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) object;
        // Epoxy's check compares the current state with the state captured when the model was
        // added, and throws with this message if a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo registers the model first; the debug-validation add then records the state
        // that the bind hooks compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public AlbumModelBuilder setId(Number... ids) {
        // Epoxy's varargs id combines all the given numbers into a single model id.
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AlbumModelBuilder setOnClick(Function0<Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlbumEpoxyModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            AlbumEpoxyModel other = (AlbumEpoxyModel) o;
            // Two listeners count as equal whenever both are null or both are set, so swapping one
            // listener object for another does not make the models differ.
            if ((this.boundListener == null ? 1 : 0) != (other.boundListener == null ? 1 : 0)) {
                return false;
            } else if ((this.unboundListener == null ? 1 : 0) != (other.unboundListener == null ? 1 : 0)) {
                return false;
            } else if ((this.visibilityListener == null ? 1 : 0) != (other.visibilityListener == null ? 1 : 0)) {
                return false;
            } else if ((this.visibilityStateListener == null ? 1 : 0) != (other.visibilityStateListener == null ? 1 : 0)) {
                return false;
            } else if ((this.url != null ? !this.url.equals(other.url) : other.url != null)) {
                return false;
            } else {
                // The callback is compared with its own equals, so a fresh callback object that
                // does not override equals makes the models unequal and forces a rebind.
                if (this.onClick != null) {
                    if (!this.onClick.equals(other.onClick)) {
                        return false;
                    }
                } else {
                    if (other.onClick != null) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener slot adds a constant 0, so the hash depends only on base state, url and
        // onClick; equal models still hash alike because equals never compares listener identity.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 31 * result + (this.onClick != null ? this.onClick.hashCode() : 0);
        return result;
    }

    /**
     * Nothing is undone here; the click listener set in bind stays on the view until the next bind
     * replaces it.
     */
    @Override
    public void unbind(AlbumViewHolder holder) {
    }

    @Override
    public AlbumViewHolder createNewHolder(ViewParent parent) {
        return new AlbumViewHolder();
    }

    @Override
    public void handlePostBind(Object object, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Only the url is shown, followed by the base model's own description.
        String prefix = "AlbumEpoxyModel_{" + "url=" + this.url + "}";
        return prefix + super.toString();
    }
}
