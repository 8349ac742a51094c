/*
 * Concrete Epoxy model for one withdraw record row. It extends WithdrawRecordModel with the
 * chained setters of WithdrawRecordModelBuilder, and each setter calls f0() before storing its
 * string in the field that the base class's V binds into WithdrawRecordHolder. equals and hashCode
 * combine the superclass result, whether each listener slot is null, and the five display strings.
 * The bind hooks O and t hand j0 a message and the position, and l0 supplies a new holder.
 */
package app.profit.withdraw;

import android.view.ViewParent;

public class WithdrawRecordEpoxyModel extends WithdrawRecordModel implements e.b.a.v, WithdrawRecordModelBuilder {
    /**
     * None of the four listener fields is assigned in this class; equals only compares whether
     * each one is null.
     */
    public com.airbnb.epoxy.OnModelBoundListener<WithdrawRecordEpoxyModel, WithdrawRecordHolder> onBoundListener_Epoxy_GeneratedModel;
    public com.airbnb.epoxy.OnModelUnboundListener<WithdrawRecordEpoxyModel, WithdrawRecordHolder> onUnboundListener_Epoxy_GeneratedModel;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<WithdrawRecordEpoxyModel, WithdrawRecordHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<WithdrawRecordEpoxyModel, WithdrawRecordHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int position) {
        WithdrawRecordHolder withdrawRecordHolder = (WithdrawRecordHolder) obj;
        // O passes the position to j0 together with the message for a change between adding and
        // binding.
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        // The superclass runs first, then U with the same controller.
        super.T(controller);
        U(controller);
    }

    @Override
    public WithdrawRecordEpoxyModel id(Number... numberArr) {
        // Delegates to c0 and returns this, so id calls chain with the builder setters.
        super.c0(numberArr);
        return this;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    @Override
    public WithdrawRecordModelBuilder title(String str) {
        // Each of the four setters calls f0() before changing its field.
        f0();
        l0.t.d.j.e(str, "<set-?>");
        ((WithdrawRecordModel) this).titleStr = str;
        return this;
    }

    @Override
    public WithdrawRecordModelBuilder time(String str) {
        f0();
        l0.t.d.j.e(str, "<set-?>");
        ((WithdrawRecordModel) this).timeStr = str;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks run in order: identity, type, superclass equality, the nullness of each listener,
        // then typeIconUrl, titleStr, timeStr, integralCostStr and integralLeftStr; the first
        // difference returns false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WithdrawRecordEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        WithdrawRecordEpoxyModel withdrawRecordEpoxyModel = (WithdrawRecordEpoxyModel) obj;
        if ((this.onBoundListener_Epoxy_GeneratedModel == null) != (withdrawRecordEpoxyModel.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((this.onUnboundListener_Epoxy_GeneratedModel == null) != (withdrawRecordEpoxyModel.onUnboundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (withdrawRecordEpoxyModel.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (withdrawRecordEpoxyModel.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        String str = this.typeIconUrl;
        // Null-aware: two null strings match, while a null and a non-null do not.
        if (str == null ? withdrawRecordEpoxyModel.typeIconUrl != null : !l0.t.d.j.a(str, withdrawRecordEpoxyModel.typeIconUrl)) {
            return false;
        }
        String str2 = this.titleStr;
        if (str2 == null ? withdrawRecordEpoxyModel.titleStr != null : !l0.t.d.j.a(str2, withdrawRecordEpoxyModel.titleStr)) {
            return false;
        }
        String str3 = this.timeStr;
        if (str3 == null ? withdrawRecordEpoxyModel.timeStr != null : !l0.t.d.j.a(str3, withdrawRecordEpoxyModel.timeStr)) {
            return false;
        }
        String str4 = this.integralCostStr;
        if (str4 == null ? withdrawRecordEpoxyModel.integralCostStr != null : !l0.t.d.j.a(str4, withdrawRecordEpoxyModel.integralCostStr)) {
            return false;
        }
        String str5 = this.integralLeftStr;
        if (str5 == null ? withdrawRecordEpoxyModel.integralLeftStr != null : !l0.t.d.j.a(str5, withdrawRecordEpoxyModel.integralLeftStr)) {
            return false;
        }
        return true;
    }

    @Override
    public WithdrawRecordModelBuilder leftIntegral(String str) {
        f0();
        l0.t.d.j.e(str, "<set-?>");
        ((WithdrawRecordModel) this).integralLeftStr = str;
        return this;
    }

    @Override
    public WithdrawRecordModelBuilder costIntegral(String str) {
        f0();
        l0.t.d.j.e(str, "<set-?>");
        ((WithdrawRecordModel) this).integralCostStr = str;
        return this;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash. The listener slots contribute 0 each, so models that
        // equals accepts still hash alike. With a superclass hash of 1 and all five strings empty
        // (hash 0), the result is 31^9 wrapped to int.
        int hashCode = super.hashCode() * 31;
        // the four zero terms stand for the listener slots
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.typeIconUrl != null ? this.typeIconUrl.hashCode() : 0)) * 31;
        int i3 = (hashCode2 + (this.titleStr != null ? this.titleStr.hashCode() : 0)) * 31;
        String str = this.timeStr;
        int hashCode3 = (i3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.integralCostStr;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.integralLeftStr;
        return hashCode4 + (str3 != null ? str3.hashCode() : 0);
    }

    /**
     * Neither i0 overload does anything beyond casting its argument to WithdrawRecordHolder.
     */
    @Override
    public void i0(Object obj) {
        WithdrawRecordHolder withdrawRecordHolder = (WithdrawRecordHolder) obj;
    }

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        // Returns a new WithdrawRecordHolder on each call; the parent is not used.
        return new WithdrawRecordHolder();
    }

    @Override
    public void i0(e.b.a.q holder) {
        WithdrawRecordHolder withdrawRecordHolder = (WithdrawRecordHolder) holder;
    }

    @Override
    public void t(Object obj, int position) {
        WithdrawRecordHolder withdrawRecordHolder = (WithdrawRecordHolder) obj;
        // t hands j0 the position with the message for a change during the bind call.
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // typeIconUrl is printed under the label iconUrl, and the superclass string follows the
        // closing brace.
        StringBuilder builder = e.d.a.a.a.M("WithdrawRecordEpoxyModel_{iconUrl=");
        builder.append(this.typeIconUrl);
        builder.append(", titleStr=");
        builder.append(this.titleStr);
        builder.append(", timeStr=");
        builder.append(this.timeStr);
        builder.append(", integralCostStr=");
        builder.append(this.integralCostStr);
        builder.append(", integralLeftStr=");
        builder.append(this.integralLeftStr);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
