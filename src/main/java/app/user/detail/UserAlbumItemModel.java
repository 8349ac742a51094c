/*
 * Concrete album grid model with builder setters and value-style equality. setImageUrl and
 * setOnClick call f0() before writing a field and return the model for chaining. equals and
 * hashCode cover imageUrl, auditStatusText and onClick, and equals also compares whether each of
 * the four listener fields is set. l0 creates a new UserAlbumItemHolder per call, and the O and t
 * overrides hand j0 a message and the position.
 */
package app.user.detail;

import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UserAlbumItemModel extends UserAlbumItemModelBase implements e.b.a.v, UserAlbumItemModelBuilder {
    /**
     * None of the four listener fields is assigned here. equals compares only whether each is
     * null, and hashCode adds a fixed 0 for each, so set listeners change equality but never the
     * hash.
     */
    public com.airbnb.epoxy.OnModelBoundListener<UserAlbumItemModel, UserAlbumItemHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<UserAlbumItemModel, UserAlbumItemHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<UserAlbumItemModel, UserAlbumItemHolder> visibilityStateListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<UserAlbumItemModel, UserAlbumItemHolder> visibilityListener;

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int position) {
        UserAlbumItemHolder holder = (UserAlbumItemHolder) obj;
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        super.T(controller);
        U(controller);
    }

    /**
     * Forwards to c0 and returns the concrete type, so chained calls keep access to
     * UserAlbumItemModel methods.
     */
    @Override
    public UserAlbumItemModel id(Number... numbers) {
        super.c0(numbers);
        return this;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        return new UserAlbumItemHolder();
    }

    @Override
    public void i0(e.b.a.q holder) {
        UserAlbumItemHolder albumHolder = (UserAlbumItemHolder) holder;
    }

    @Override
    public UserAlbumItemModelBuilder setImageUrl(String imageUrl) {
        // f0() runs before the field changes; both setters keep this order.
        f0();
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public UserAlbumItemModelBuilder setOnClick(Function0<Unit> onClick) {
        f0();
        this.onClick = onClick;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserAlbumItemModel) || !super.equals(obj)) {
            return false;
        }
        UserAlbumItemModel userAlbumItemModel = (UserAlbumItemModel) obj;
        // A listener set on one model but not on the other makes the two unequal. The listener objects
        // themselves are never compared.
        if ((this.boundListener == null ? 1 : 0) != (userAlbumItemModel.boundListener == null ? 1 : 0) || (this.unboundListener == null ? 1 : 0) != (userAlbumItemModel.unboundListener == null ? 1 : 0) || (this.visibilityStateListener == null ? 1 : 0) != (userAlbumItemModel.visibilityStateListener == null ? 1 : 0) || (this.visibilityListener == null ? 1 : 0) != (userAlbumItemModel.visibilityListener == null ? 1 : 0)) {
            return false;
        }
        if (this.imageUrl != null) {
            if (!this.imageUrl.equals(userAlbumItemModel.imageUrl)) {
                return false;
            }
        } else if (userAlbumItemModel.imageUrl != null) {
            return false;
        }
        if (this.auditStatusText != null) {
            if (!this.auditStatusText.equals(userAlbumItemModel.auditStatusText)) {
                return false;
            }
        } else if (userAlbumItemModel.auditStatusText != null) {
            return false;
        }
        if (this.onClick != null) {
            if (!this.onClick.equals(userAlbumItemModel.onClick)) {
                return false;
            }
        } else if (userAlbumItemModel.onClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The listener slots each add 0, so with imageUrl, auditStatusText and onClick all null,
        // the result is super.hashCode() times 31 to the seventh power, wrapping in int
        // arithmetic.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.imageUrl;
        int i = 0;
        // auditStatusText is hashed and compared although no setter here writes it, so a model
        // built through the builder keeps the base default of an empty string unless the field is
        // assigned directly.
        int hashCode2 = (((hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.auditStatusText != null ? this.auditStatusText.hashCode() : 0)) * 31;
        Function0<Unit> onClick = this.onClick;
        if (onClick != null) {
            i = onClick.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // onClick and the listeners are left out, and the base class text is appended after the
        // closing brace.
        StringBuilder builder = new StringBuilder("UserAlbumItemEpoxyModel_{imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", auditStatusText=");
        builder.append(this.auditStatusText);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void i0(Object obj) {
        UserAlbumItemHolder holder = (UserAlbumItemHolder) obj;
    }

    @Override
    public void t(Object obj, int position) {
        UserAlbumItemHolder holder = (UserAlbumItemHolder) obj;
        j0("The model was changed during the bind call.", position);
    }
}
