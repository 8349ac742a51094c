/*
 * Concrete model for the SwitchWxReq item. It adds listener slots, a holder factory, and equals,
 * hashCode and toString over the bound fields. Unlike ImageModel, T makes no field changes of its
 * own before calling super.T and then U. equals and hashCode read the same fields in the same
 * order, so equal models always hash the same.
 */
package app.chat.ttui;

import android.view.ViewParent;

import app.support.Outlines;

public class SwitchWxReqModel extends BaseSwitchWxReqModel implements e.b.a.v, SwitchWxReqModelBuilder {
    /**
     * Only whether each of these four listeners is set counts in equals, and each one contributes
     * a literal 0 to hashCode.
     */
    public com.airbnb.epoxy.OnModelBoundListener<SwitchWxReqModel, BaseSwitchWxReqModel.SwitchWxReqHolder> onBound;
    public com.airbnb.epoxy.OnModelUnboundListener<SwitchWxReqModel, BaseSwitchWxReqModel.SwitchWxReqHolder> onUnbound;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SwitchWxReqModel, BaseSwitchWxReqModel.SwitchWxReqHolder> onVisibilityStateChanged;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<SwitchWxReqModel, BaseSwitchWxReqModel.SwitchWxReqHolder> onVisibilityChanged;

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        BaseSwitchWxReqModel.SwitchWxReqHolder holder = (BaseSwitchWxReqModel.SwitchWxReqHolder) object;
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        // There are no builder fields to normalize here, so this goes straight to super.T and U.
        super.T(controller);
        U(controller);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    /**
     * The identity and type checks come first, and super.equals then covers the inherited state
     * before the per-field checks.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SwitchWxReqModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SwitchWxReqModel other = (SwitchWxReqModel) o;
        if ((this.onBound == null) != (other.onBound == null)) {
            return false;
        }
        if ((this.onUnbound == null) != (other.onUnbound == null)) {
            return false;
        }
        if ((this.onVisibilityStateChanged == null) != (other.onVisibilityStateChanged == null)) {
            return false;
        }
        if ((this.onVisibilityChanged == null) != (other.onVisibilityChanged == null)) {
            return false;
        }
        if (done != other.done) {
            return false;
        }
        // onClick, onAvatarClick and sendFailCallback are compared by presence only, so two models
        // that differ only in which lambda they hold are equal. onContentClick, by contrast, is
        // compared with equals.
        if ((onClick == null ? 1 : 0) != (other.onClick == null ? 1 : 0)) {
            return false;
        }
        String avatarUrl = this.avatarUrl;
        if (avatarUrl != null ? !avatarUrl.equals(other.avatarUrl) : other.avatarUrl != null) {
            return false;
        }
        if ((onAvatarClick == null ? 1 : 0) != (other.onAvatarClick == null ? 1 : 0)) {
            return false;
        }
        l0.t.c.l onContentClick = this.onContentClick;
        if (onContentClick != null ? !onContentClick.equals(other.onContentClick) : other.onContentClick != null) {
            return false;
        }
        if (isMe != other.isMe) {
            return false;
        }
        if (vip != other.vip) {
            return false;
        }
        String nickname = this.nickname;
        if (nickname != null ? !nickname.equals(other.nickname) : other.nickname != null) {
            return false;
        }
        if (sex != other.sex) {
            return false;
        }
        if (age != other.age) {
            return false;
        }
        if (showAuthIcon != other.showAuthIcon) {
            return false;
        }
        if (showSendFail != other.showSendFail) {
            return false;
        }
        // Returns true only when both models have a sendFailCallback, or neither does.
        return (sendFailCallback == null ? 1 : 0) == (other.sendFailCallback == null ? 1 : 0);
    }

    @Override
    public int hashCode() {
        // Each field is added to a running total that is multiplied by 31, and flags add 1 or 0.
        // Twelve terms follow done, so done true raises the result by 31^12 over done false, taken
        // modulo 2^32 because int arithmetic wraps.
        int hash = ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (done ? 1 : 0)) * 31
                + (onClick != null ? 1 : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        int hashToAvatarClick = ((hash + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31
                + (onAvatarClick != null ? 1 : 0)) * 31;
        l0.t.c.l onContentClick = this.onContentClick;
        int hashToVip = (((hashToAvatarClick + (onContentClick != null ? onContentClick.hashCode() : 0)) * 31
                + (this.isMe ? 1 : 0)) * 31 + (vip ? 1 : 0)) * 31;
        String nickname = this.nickname;
        // sex and age enter as raw ints. For example, age 20 and age 21 differ by exactly 31^3 in
        // the result, because three terms follow age.
        return (((((hashToVip + (nickname != null ? nickname.hashCode() : 0)) * 31 + sex) * 31 + age) * 31
                + (showAuthIcon ? 1 : 0)) * 31 + (showSendFail ? 1 : 0)) * 31 + (sendFailCallback != null ? 1 : 0);
    }

    @Override
    public void i0(Object object) {
        // This only casts the holder; a holder of another type throws ClassCastException.
        BaseSwitchWxReqModel.SwitchWxReqHolder holder = (BaseSwitchWxReqModel.SwitchWxReqHolder) object;
    }

    @Override
    public e.b.a.q l0(ViewParent parent) {
        // Returns a new holder on every call.
        return new BaseSwitchWxReqModel.SwitchWxReqHolder();
    }

    @Override
    public void i0(e.b.a.q epoxyHolder) {
        BaseSwitchWxReqModel.SwitchWxReqHolder holder = (BaseSwitchWxReqModel.SwitchWxReqHolder) epoxyHolder;
    }

    @Override
    public boolean isSentByMe() {
        // Reports isMe, which is also one of the inputs to equals and hashCode.
        return isMe;
    }

    @Override
    public void t(Object object, int position) {
        BaseSwitchWxReqModel.SwitchWxReqHolder holder = (BaseSwitchWxReqModel.SwitchWxReqHolder) object;
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Prints only the value fields, not the callbacks, followed by the superclass's string.
        return Outlines.newStringBuilder("TTUISwitchWXReq_{done=").append(done).append(", avatarUrl=").append(avatarUrl)
                .append(", isMe=").append(isMe).append(", vip=").append(vip).append(", nickname=").append(nickname)
                .append(", sex=").append(sex).append(", age=").append(age).append(", showAuthIcon=")
                .append(showAuthIcon).append(", showSendFail=").append(showSendFail).append("}")
                .append(super.toString()).toString();
    }

    /**
     * Like a0, but returns the builder type so setup calls can be chained.
     */
    public SwitchWxReqModelBuilder withId(long id) {
        super.a0(id);
        return this;
    }
}
