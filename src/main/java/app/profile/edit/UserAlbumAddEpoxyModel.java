/*
 * Epoxy model whose holder, created fresh in l0, is a UserAlbumAddHolder with an addBtn image
 * view. Its setters return the model itself so calls chain. It calls j0 with a message and the
 * position in O and in t. Equality covers the superclass state, whether each listener is set, and
 * clickAction, so diffing sees a change whenever one of these differs. Both i0 overloads have
 * empty bodies.
 */
package app.profile.edit;

import android.view.ViewParent;

import app.outline.Outlines;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Equality and hash cover super state, whether each model's listeners are null, and
 * clickAction. Any change in these makes the model compare unequal.
 */
public class UserAlbumAddEpoxyModel extends AlbumAddEpoxyModel implements e.b.a.v, PageMarker {
    /**
     * Only whether each of these four listeners is null counts in equals; hashCode leaves them out
     * entirely.
     */
    public com.airbnb.epoxy.OnModelBoundListener<UserAlbumAddEpoxyModel, UserAlbumAddHolder> onBindListener_epoxyGeneratedModel;
    public com.airbnb.epoxy.OnModelUnboundListener<UserAlbumAddEpoxyModel, UserAlbumAddHolder> onUnbindListener_epoxyGeneratedModel;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<UserAlbumAddEpoxyModel, UserAlbumAddHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<UserAlbumAddEpoxyModel, UserAlbumAddHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Forwards charSequence to the superclass and returns this model so calls can chain.
     */
    public PageMarker setMessageText(CharSequence charSequence) {
        super.b0(charSequence);
        return this;
    }

    /**
     * Applies the id in the superclass, then returns this model, typed as EpoxyModel, for
     * chaining.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        // The model registers itself with controller before U runs.
        super.T(controller);
        U(controller);
    }

    @Override
    public String toString() {
        StringBuilder builder = Outlines.newStringBuilder("MyUserAlbumAddEpoxyModel_{}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Passes j0 a message for a change between adding and binding, together with the position.
     */
    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object userAlbumAddHolder, int position) {
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserAlbumAddEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        UserAlbumAddEpoxyModel userAlbumAddEpoxyModel = (UserAlbumAddEpoxyModel) obj;
        // Compares only null-ness: two models with different non-null bind listeners still count
        // as equal here.
        if ((this.onBindListener_epoxyGeneratedModel == null ? 1 : 0) != (userAlbumAddEpoxyModel.onBindListener_epoxyGeneratedModel == null ? 1 : 0)) {
            return false;
        }
        if ((this.onUnbindListener_epoxyGeneratedModel == null ? 1 : 0) != (userAlbumAddEpoxyModel.onUnbindListener_epoxyGeneratedModel == null ? 1 : 0)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null ? 1 : 0) != (userAlbumAddEpoxyModel.onVisibilityStateChangedListener_epoxyGeneratedModel == null ? 1 : 0)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null ? 1 : 0) != (userAlbumAddEpoxyModel.onVisibilityChangedListener_epoxyGeneratedModel == null ? 1 : 0)) {
            return false;
        }
        // clickAction is compared with its own equals; null against non-null is unequal, and two
        // nulls are equal.
        Function0<Unit> function0 = this.clickAction;
        if (function0 != null) {
            if (!function0.equals(userAlbumAddEpoxyModel.clickAction)) {
                return false;
            }
        } else if (userAlbumAddEpoxyModel.clickAction != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms keep the listeners out of the hash, so it is super.hashCode() times
        // 31^5 plus clickAction's hash, or 0 when null; with a super hash of 1 and no clickAction
        // it is 28629151.
        int super_hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        Function0<Unit> function0 = this.clickAction;
        return super_hashCode + (function0 != null ? function0.hashCode() : 0);
    }

    @Override
    public void i0(Object userAlbumAddHolder) {
    }

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        return new UserAlbumAddHolder();
    }

    @Override
    public void i0(e.b.a.q userAlbumAddHolder) {
    }

    /**
     * Passes j0 a message for a change during binding, together with the position.
     */
    @Override
    public void t(Object userAlbumAddHolder, int position) {
        j0("The model was changed during the bind call.", position);
    }
}
