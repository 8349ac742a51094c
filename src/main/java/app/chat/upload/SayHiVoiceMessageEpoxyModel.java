/*
 * Epoxy model for the say-hi voice row. Its chained setters fill the base model's fields, and
 * equals and hashCode let Epoxy tell whether a row must be rebound. handlePreBind and
 * handlePostBind check that the model was not changed after being added or during bind. Holders
 * come from createNewHolder; unbind does nothing.
 */
package app.chat.upload;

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

/**
 * 内容均为生成代码
 *
 * */
public class SayHiVoiceMessageEpoxyModel extends SayHiVoiceMessageBaseModel implements GeneratedModel<SayHiVoiceMessageHolder>, SayHiVoiceMessageModelBuilder {
    /**
     * These are the Epoxy lifecycle listeners; equals and hashCode only look at whether each one
     * is set, not at which listener it is.
     */
    public OnModelBoundListener<SayHiVoiceMessageEpoxyModel, SayHiVoiceMessageHolder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<SayHiVoiceMessageEpoxyModel, SayHiVoiceMessageHolder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<SayHiVoiceMessageEpoxyModel, SayHiVoiceMessageHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<SayHiVoiceMessageEpoxyModel, SayHiVoiceMessageHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public SayHiVoiceMessageEpoxyModel() {
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SayHiVoiceMessageHolder object, int position) {
        // This fails if a field changed between addTo and this bind at the given adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // This lets Epoxy's debug checks in handlePreBind and handlePostBind compare later states
        // against the model as it was added.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public EpoxyModel<SayHiVoiceMessageHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof SayHiVoiceMessageEpoxyModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        SayHiVoiceMessageEpoxyModel that = (SayHiVoiceMessageEpoxyModel) o;
        // Listener fields count only by presence, so two models holding different bound listeners
        // still compare equal here.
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
        // Callbacks are compared with their own equals. A lambda that does not override equals
        // matches only itself, so a freshly created callback makes the model differ and the row is
        // bound again.
        if (onContentClick != null ? !onContentClick.equals(that.onContentClick) : that.onContentClick != null) {
            return false;
        }

        if (onEditClick != null ? !onEditClick.equals(that.onEditClick) : that.onEditClick != null) {
            return false;
        }

        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (timeTitle != null ? !timeTitle.equals(that.timeTitle) : that.timeTitle != null) {
            return false;
        }
        // The remaining checks cover the displayed data and flags; any difference marks the row as
        // changed.
        if (position != that.position) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        if (auditing != that.auditing) return false;
        if (auditPass != that.auditPass) return false;
        if (auditReject != that.auditReject) return false;
        if (editStatus != that.editStatus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields in the same order as equals. For example, with super's
        // value h and only the bound listener set, the first step gives 31*h + 1; a null field
        // adds 0 at its step.
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onContentClick != null ? onContentClick.hashCode() : 0);
        _result = 31 * _result + (onEditClick != null ? onEditClick.hashCode() : 0);
        _result = 31 * _result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        _result = 31 * _result + (timeTitle != null ? timeTitle.hashCode() : 0);
        _result = 31 * _result + position;
        _result = 31 * _result + (content != null ? content.hashCode() : 0);
        _result = 31 * _result + (auditing ? 1 : 0);
        _result = 31 * _result + (auditPass ? 1 : 0);
        _result = 31 * _result + (auditReject ? 1 : 0);
        _result = 31 * _result + (editStatus ? 1 : 0);
        return _result;
    }

    @Override
    public void unbind(SayHiVoiceMessageHolder object) {
    }

    @Override
    public SayHiVoiceMessageHolder createNewHolder(ViewParent parent) {
        // The new holder is empty; Epoxy fills its view fields through bindView before bind reads
        // them.
        return new SayHiVoiceMessageHolder();
    }

    public SayHiVoiceMessageModelBuilder setContent(String content) {
        // Every setter here apart from the id ones calls onMutation before writing, so a change
        // made after the model was added is caught.
        this.onMutation();
        this.content = content;
        return this;
    }

    public SayHiVoiceMessageModelBuilder setIdsFromNumbers(Number... ids) {
        // The numbers go to Epoxy's id(Number...) overload, which combines them into the one model
        // id.
        super.id(ids);
        return this;
    }

    public SayHiVoiceMessageModelBuilder setTimeTitle(String timeTitle) {
        this.onMutation();
        this.timeTitle = timeTitle;
        return this;
    }

    /**
     * Epoxy's own onMutation is protected; the controllers, in another package, reach it here.
     */
    public final void onMutation(Object... unused) {
        // Inside the class, a call without arguments resolves to the inherited no-argument method,
        // not back to this varargs overload, so there is no recursion.
        onMutation();
    }

    // The chained setters ReplyListController fills the row through; each marks the change first.
    public SayHiVoiceMessageEpoxyModel avatarUrl(String avatarUrl) {
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public SayHiVoiceMessageEpoxyModel timeTitle(String timeTitle) {
        // This goes through setTimeTitle, which already calls onMutation, so the change is marked
        // once.
        setTimeTitle(timeTitle);
        return this;
    }

    public SayHiVoiceMessageEpoxyModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public SayHiVoiceMessageEpoxyModel isAuditing(boolean auditing) {
        onMutation();
        this.auditing = auditing;
        return this;
    }

    public SayHiVoiceMessageEpoxyModel isAuditPass(boolean auditPass) {
        onMutation();
        this.auditPass = auditPass;
        return this;
    }

    public SayHiVoiceMessageEpoxyModel isAuditReject(boolean auditReject) {
        onMutation();
        this.auditReject = auditReject;
        return this;
    }

    /**
     * The flag is stored as editStatus, which bind uses to show or hide the edit button.
     */
    public SayHiVoiceMessageEpoxyModel isEditable(boolean editable) {
        onMutation();
        this.editStatus = editable;
        return this;
    }

    public SayHiVoiceMessageEpoxyModel onEditClick(Function0<Unit> onEditClick) {
        onMutation();
        this.onEditClick = onEditClick;
        return this;
    }

    public SayHiVoiceMessageEpoxyModel onContentClick(Function0<Unit> onContentClick) {
        onMutation();
        this.onContentClick = onContentClick;
        return this;
    }

    @Override
    public void handlePostBind(SayHiVoiceMessageHolder object, int position) {
        // This fails if bind itself changed the model, for example by calling one of these
        // setters.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // The string lists the displayed fields but not the callbacks, then appends the base
        // model's own string.
        return "SayHiVoiceMessageModel_{" +
                "avatarUrl=" + avatarUrl +
                ", timeTitle=" + timeTitle +
                ", position=" + position +
                ", content=" + content +
                ", auditing=" + auditing +
                ", auditPass=" + auditPass +
                ", auditReject=" + auditReject +
                ", editStatus=" + editStatus +
                "}" + super.toString();
    }
}
