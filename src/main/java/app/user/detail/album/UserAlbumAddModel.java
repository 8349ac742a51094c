/*
 * Epoxy model class for the add card that adds listener fields, builder setters and change checks
 * around UserAlbumAddModelBase. onAddClick calls onMutation before it changes state, and
 * handlePreBind and handlePostBind fail if the model changed after being added or while being
 * bound. equals and hashCode decide whether the controller treats a new model as changed; they use
 * the base state, which listeners are set, and addClickAction.
 */
package app.user.detail.album;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UserAlbumAddModel extends UserAlbumAddModelBase
        implements GeneratedModel, UserAlbumAddModelBuilder {

    /**
     * None of the four listeners is assigned in this class; equals only checks whether each is
     * null.
     */
    public OnModelBoundListener<UserAlbumAddModel, UserAlbumAddHolder> onBindListener;
    public OnModelUnboundListener<UserAlbumAddModel, UserAlbumAddHolder> onUnbindListener;
    public OnModelVisibilityStateChangedListener<UserAlbumAddModel, UserAlbumAddHolder> onVisibilityStateListener;
    public OnModelVisibilityChangedListener<UserAlbumAddModel, UserAlbumAddHolder> onVisibilityListener;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        UserAlbumAddHolder holder = (UserAlbumAddHolder) object;
        // Fails with this message if any state changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state for debug validation after the base class adds it.
        addWithDebugValidation(controller);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UserAlbumAddModelBuilder onAddClick(Function0 onAddClickAction) {
        // Calling onMutation before the write lets Epoxy detect changes made to a model that is
        // already in a controller.
        onMutation();
        addClickAction = onAddClickAction;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserAlbumAddModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UserAlbumAddModel that = (UserAlbumAddModel) o;
        // Models are unequal when one has a listener set where the other has none.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
            return false;
        }
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
            return false;
        }
        // Lambdas without their own equals compare by identity, so an action rebuilt on each build
        // counts as a change.
        if (addClickAction != null) {
            if (!addClickAction.equals(that.addClickAction)) return false;
        } else if (that.addClickAction != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 0, so whether a listener is set never changes the hash. This stays
        // consistent with equals because equal models still hash the same.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (addClickAction != null ? addClickAction.hashCode() : 0);
        return result;
    }

    @Override
    public void unbind(UserAlbumAddHolder holder) {
    }

    @Override
    public UserAlbumAddHolder createNewHolder(ViewParent parent) {
        return new UserAlbumAddHolder();
    }

    @Override
    public UserAlbumAddModelBuilder setTitle(CharSequence title) {
        // The title is used only as the model id, through the CharSequence overload of id; no text
        // is stored on the model.
        super.id(title);
        return this;
    }

    /** The controller's name for setTitle. */
    public UserAlbumAddModelBuilder title(CharSequence title) {
        return setTitle(title);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        UserAlbumAddHolder holder = (UserAlbumAddHolder) object;
        // Fails if bind itself changed the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Adds no fields of its own before the base description.
        return "UserAlbumAddEpoxyModel_{}" + super.toString();
    }
}
