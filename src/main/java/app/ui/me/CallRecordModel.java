/*
 * Epoxy model class for one call-record row. Its setters fill the fields from CallRecordModelBase
 * and return the builder type. Every setter calls onMutation first so that Epoxy's validation can
 * detect changes made after the model was added. equals and hashCode decide when Epoxy's diff
 * treats two rows as the same content. For the listener and callback fields they only compare
 * whether each one is set. The bind hooks check that the state is unchanged before and after
 * binding.
 */
package app.ui.me;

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

public class CallRecordModel extends CallRecordModelBase implements GeneratedModel<ChatItemHolder>, CallRecordModelBuilder {
    /**
     * Epoxy lifecycle listener slots; equals and hashCode only look at whether each is null.
     */
    public OnModelBoundListener<CallRecordModel, ChatItemHolder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<CallRecordModel, ChatItemHolder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<CallRecordModel, ChatItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<CallRecordModel, ChatItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public ChatItemHolder createNewHolder(ViewParent parent) {
        // The holder is made without the parent; Epoxy fills in its views later from the layout in
        // getDefaultLayout.
        ChatItemHolder holder = new ChatItemHolder();
        return holder;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation records the model's state at add time, which the bind-time
        // validation later compares against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public CallRecordModelBuilder setTime(String time) {
        // Called before the field changes, so changing a model that is already in a controller is
        // reported rather than silently shown.
        onMutation();
        this.time = time;
        return this;
    }

    public CallRecordModelBuilder setDurationDesc(String durationDesc) {
        onMutation();
        this.durationDesc = durationDesc;
        return this;
    }

    public CallRecordModelBuilder setHeaderImageUrl(String headerImageUrl) {
        onMutation();
        this.headerImageUrl = headerImageUrl;
        return this;
    }

    public CallRecordModelBuilder setName(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public CallRecordModelBuilder setItemClickCallback(Function0<Unit> itemClickCallback) {
        onMutation();
        this.itemClickCallback = itemClickCallback;
        return this;
    }

    public CallRecordModelBuilder setAvatarClickCallback(Function0<Unit> avatarClickCallback) {
        onMutation();
        this.avatarClickCallback = avatarClickCallback;
        return this;
    }

    public CallRecordModelBuilder setDeleteCallback(Function0<Unit> deleteCallback) {
        onMutation();
        this.deleteCallback = deleteCallback;
        return this;
    }

    /**
     * Overridden only to return this model type so calls can be chained; the id itself is handled
     * by the super class.
     */
    @Override
    public EpoxyModel<ChatItemHolder> id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Two rows count as equal when their id-level state from super, their text fields and the
     * null-or-set state of each listener and callback all match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CallRecordModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CallRecordModel that = (CallRecordModel) o;
        // Listener fields are compared by presence only, so swapping one set listener for another
        // does not make the models unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Text fields are compared by value with null handled on both sides; the base class starts
        // them as "", so null only appears if a setter passes it.
        if ((headerImageUrl != null) ? !headerImageUrl.equals(that.headerImageUrl) : (that.headerImageUrl != null)) {
            return false;
        }
        if ((name != null) ? !name.equals(that.name) : (that.name != null)) {
            return false;
        }
        if ((durationDesc != null) ? !durationDesc.equals(that.durationDesc) : (that.durationDesc != null)) {
            return false;
        }
        if ((time != null) ? !time.equals(that.time) : (that.time != null)) {
            return false;
        }
        if ((callStatusStr != null) ? !callStatusStr.equals(that.callStatusStr) : (that.callStatusStr != null)) {
            return false;
        }
        // Callbacks also count only by presence: replacing a set lambda with a new one leaves the
        // rows equal, so Epoxy would not rebind for that alone.
        if ((avatarClickCallback == null) != (that.avatarClickCallback == null)) {
            return false;
        }
        if ((itemClickCallback == null) != (that.itemClickCallback == null)) {
            return false;
        }
        if ((deleteCallback == null) != (that.deleteCallback == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows the same fields and presence checks as equals, using 1 for a set listener or
        // callback and 0 for unset, so equal models get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // videoCallOrNot is always false
        result = 31 * result + 0;
        result = 31 * result + ((headerImageUrl != null) ? headerImageUrl.hashCode() : 0);
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        result = 31 * result + ((durationDesc != null) ? durationDesc.hashCode() : 0);
        // status is always 0
        result = 31 * result + 0;
        result = 31 * result + ((time != null) ? time.hashCode() : 0);
        result = 31 * result + ((callStatusStr != null) ? callStatusStr.hashCode() : 0);
        // onlineOrNot, busyOrNot, vipOrNot and hasDiamondOrNot are always false
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + ((avatarClickCallback != null) ? 1 : 0);
        result = 31 * result + ((itemClickCallback != null) ? 1 : 0);
        result = 31 * result + ((deleteCallback != null) ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the text fields with fixed values for the flags, followed by the super class's
        // string.
        return "CallRecordVM_{" +
                "videoCallOrNot=false" +
                ", headerImageUrl=" + headerImageUrl +
                ", name=" + name +
                ", durationDesc=" + durationDesc +
                ", status=0" +
                ", time=" + time +
                ", callStatusStr=" + callStatusStr +
                ", onlineOrNot=false" +
                ", busyOrNot=false" +
                ", vipOrNot=false" +
                ", hasDiamondOrNot=false" +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChatItemHolder object, int position) {
        // Throws if the model changed between being added and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ChatItemHolder object, int position) {
        // Checks again after bind, so bind itself must not change the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ChatItemHolder object) {
    }

    public CallRecordModelBuilder setSpanSizeOverrides(Number[] spanSizeOverrides) {
        super.id(spanSizeOverrides);
        return this;
    }
}
