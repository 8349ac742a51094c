/*
 * Defines the list model for one ranked-user row. The RichUserModelBuilder setters store row data
 * in fields inherited from RichUserModelBase, each after calling f0, and return this so calls can
 * chain. l0 supplies a fresh RichUserViewHolder, and the inherited V fills that holder from the
 * stored fields. equals, hashCode and toString cover the same row fields. The four listener fields
 * enter equals only through whether each one is null.
 */
package app.charm.rank;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import e.b.a.v;

import l0.t.d.j;

public class RichUserEpoxyModel2 extends RichUserModelBase implements v, RichUserModelBuilder {

    /**
     * The listeners count in equals only by whether each is set; hashCode adds a fixed 0 for each,
     * so they never change the hash.
     */
    public OnModelBoundListener<RichUserEpoxyModel2, RichUserViewHolder> boundListener;

    public OnModelUnboundListener<RichUserEpoxyModel2, RichUserViewHolder> unboundListener;

    public OnModelVisibilityStateChangedListener<RichUserEpoxyModel2, RichUserViewHolder> visibilityStateChangedListener;

    public OnModelVisibilityChangedListener<RichUserEpoxyModel2, RichUserViewHolder> visibilityChangedListener;

    @Override
    public EpoxyModel a0(long j) {
        super.a0(j);
        return this;
    }

    @Override
    public void t(Object obj, int i) {
        RichUserViewHolder richUserViewHolder = (RichUserViewHolder) obj;
        j0("The model was changed during the bind call.", i);
    }

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        // Returns a new RichUserViewHolder on every call.
        return new RichUserViewHolder();
    }

    @Override
    public RichUserEpoxyModel2 id(Number... numberArr) {
        super.c0(numberArr);
        return this;
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        // super.T runs before U, and both get the same controller.
        super.T(controller);
        U(controller);
    }

    @Override
    public void i0(Object obj) {
        RichUserViewHolder richUserViewHolder = (RichUserViewHolder) obj;
    }

    @Override
    public void i0(e.b.a.q holder) {
        RichUserViewHolder richUserViewHolder = (RichUserViewHolder) holder;
    }

    @Override
    public void O(EpoxyViewHolder uVar, Object obj, int i) {
        RichUserViewHolder richUserViewHolder = (RichUserViewHolder) obj;
        j0("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public RichUserModelBuilder setAge(int i) {
        // In every setter here, f0 runs before the field is written.
        f0();
        this.age = i;
        return this;
    }

    @Override
    public RichUserModelBuilder setAvatarUrl(String str) {
        f0();
        j.e(str, "<set-?>");
        this.avatarUrl = str;
        return this;
    }

    @Override
    public RichUserModelBuilder setNickname(String str) {
        f0();
        j.e(str, "<set-?>");
        this.nickname = str;
        return this;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one value; the four + 0 terms stand in the listener
        // slots. For example, numberOrder 3 adds 3 before the next * 31.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + this.numberOrder) * 31;
        String str = this.avatarUrl;
        int i = 0;
        // A null String adds 0, the same as the empty string, because "".hashCode() is 0. So a
        // null nickname and a "" nickname hash alike, while equals still tells them apart.
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.nickname;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // The order is age, sex, richValue, then itemClickAction, which is added without a final
        // multiply by 31.
        int hashCode3 = ((((((hashCode2 + i) * 31) + this.age) * 31) + this.sex) * 31 + this.richValue) * 31;
        l0.t.c.a<kotlin.Unit> action = this.itemClickAction;
        return hashCode3 + (action != null ? action.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof rejects null and every other class before super.equals is asked.
        if (!(obj instanceof RichUserEpoxyModel2)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RichUserEpoxyModel2 richUserEpoxyModel2 = (RichUserEpoxyModel2) obj;
        // A listener set on one model and not on the other makes the result false.
        if ((this.boundListener == null) != (richUserEpoxyModel2.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (richUserEpoxyModel2.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (richUserEpoxyModel2.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (richUserEpoxyModel2.visibilityChangedListener == null) || this.numberOrder != richUserEpoxyModel2.numberOrder) {
            return false;
        }
        String str = this.avatarUrl;
        // The comparison is null-safe: a null avatarUrl matches only a null avatarUrl, and the
        // same rule holds for nickname below.
        if (str == null ? richUserEpoxyModel2.avatarUrl != null : !str.equals(richUserEpoxyModel2.avatarUrl)) {
            return false;
        }
        String str2 = this.nickname;
        if (str2 == null ? richUserEpoxyModel2.nickname != null : !str2.equals(richUserEpoxyModel2.nickname)) {
            return false;
        }
        // itemClickAction is compared with its own equals, and a null action matches only null.
        if (this.age != richUserEpoxyModel2.age || this.sex != richUserEpoxyModel2.sex || this.richValue != richUserEpoxyModel2.richValue
                || (this.itemClickAction != null ? !this.itemClickAction.equals(richUserEpoxyModel2.itemClickAction) : richUserEpoxyModel2.itemClickAction != null)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists the row fields but not itemClickAction or the listeners; super.toString is
        // appended after the closing brace.
        StringBuilder builder = e.d.a.a.a.M("RichUserEpoxyModel_{numberOrder=");
        builder.append(this.numberOrder);
        builder.append(", avatarUrl=");
        builder.append(this.avatarUrl);
        builder.append(", nickname=");
        builder.append(this.nickname);
        builder.append(", age=");
        builder.append(this.age);
        builder.append(", sex=");
        builder.append(this.sex);
        builder.append(", richValue=");
        builder.append(this.richValue);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public RichUserModelBuilder setNumberOrder(int i) {
        f0();
        this.numberOrder = i;
        return this;
    }

    @Override
    public RichUserModelBuilder setOnItemClick(l0.t.c.a action) {
        f0();
        // Accepts null, and both equals and hashCode treat a null action as a value.
        this.itemClickAction = action;
        return this;
    }

    @Override
    public RichUserModelBuilder setRichValue(int i) {
        f0();
        this.richValue = i;
        return this;
    }

    @Override
    public RichUserModelBuilder setSex(int i) {
        f0();
        this.sex = i;
        return this;
    }
}
