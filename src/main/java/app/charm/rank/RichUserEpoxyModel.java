/*
 * Epoxy model for one rich-list row, built on CharmUserEpoxyModel and using RankUserViewHolder.
 * The builder setters for rank, avatarUrl, nickname, age, sex, value and onClick each call f0()
 * before writing their field and return this for chaining. equals and hashCode use those fields
 * plus the presence of the four listener fields, so two models holding the same data compare
 * equal.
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

public class RichUserEpoxyModel extends CharmUserEpoxyModel
        implements v, CharmUserModelBuilder {
    /**
     * The four listener fields enter equals only as set or unset, and hashCode not at all.
     */
    public OnModelBoundListener<RichUserEpoxyModel, RankUserViewHolder> onBindListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<RichUserEpoxyModel, RankUserViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<RichUserEpoxyModel, RankUserViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelUnboundListener<RichUserEpoxyModel, RankUserViewHolder> onUnbindListener_epoxyGeneratedModel;

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        super.T(controller);
        U(controller);
    }

    @Override
    public RichUserEpoxyModel id(Number... numberArr) {
        // Delegates to c0 and returns this typed as RichUserEpoxyModel, so chained calls keep the
        // subclass.
        super.c0(numberArr);
        return this;
    }

    @Override
    public EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Anything that is not a RichUserEpoxyModel, null
        // included, is unequal, and super.equals must agree before any field here is compared.
        if (o == this) {
            return true;
        }
        if (!(o instanceof RichUserEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RichUserEpoxyModel richUserEpoxyModel = (RichUserEpoxyModel) o;
        // Each listener must be set on both models or on neither
        if ((this.onBindListener_epoxyGeneratedModel == null) != (richUserEpoxyModel.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onUnbindListener_epoxyGeneratedModel == null) != (richUserEpoxyModel.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (richUserEpoxyModel.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (richUserEpoxyModel.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The int fields compare by value; avatarUrl and nickname compare with null matching only
        // null.
        if (this.rank != richUserEpoxyModel.rank) {
            return false;
        }
        String avatarUrl = this.avatarUrl;
        if (avatarUrl == null ? richUserEpoxyModel.avatarUrl != null : !avatarUrl.equals(richUserEpoxyModel.avatarUrl)) {
            return false;
        }
        String nickname = this.nickname;
        if (nickname == null ? richUserEpoxyModel.nickname != null : !nickname.equals(richUserEpoxyModel.nickname)) {
            return false;
        }
        if (this.age != richUserEpoxyModel.age) {
            return false;
        }
        if (this.sex != richUserEpoxyModel.sex) {
            return false;
        }
        if (this.value != richUserEpoxyModel.value) {
            return false;
        }
        l0.t.c.a<kotlin.Unit> listener = this.onClick;
        // The outcome here rests on the callback's own equals, so two separate callback instances
        // can make otherwise identical models unequal.
        if (listener == null ? richUserEpoxyModel.onClick != null : !listener.equals(richUserEpoxyModel.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public CharmUserModelBuilder onClick(l0.t.c.a clickListener) {
        f0();
        this.onClick = clickListener;
        return this;
    }

    @Override
    public void O(EpoxyViewHolder modelCollector, Object holder, int position) {
        RankUserViewHolder rankUserViewHolder = (RankUserViewHolder) holder;
        // Passes the position and a message to j0; the holder cast is the only other step.
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // Models equal under equals get equal terms here, since listeners add 0 and onClick uses
        // its own hashCode.
        int result = super.hashCode();
        // The four "+ 0" terms take the place of the listener fields, which equals compares only
        // by whether they are set. If every field is zero or null, the result is
        // super.hashCode() * 31^11, wrapping on int overflow.
        return (((((((((((((((((((((((result * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + this.rank) * 31) + ((this.avatarUrl != null ? this.avatarUrl.hashCode() : 0))) * 31) + ((this.nickname != null ? this.nickname.hashCode() : 0))) * 31) + this.age) * 31) + this.sex) * 31) + this.value) * 31) + ((this.onClick != null ? this.onClick.hashCode() : 0))));
    }

    @Override
    public void i0(Object object) {
        // Only casts; an argument that is not a RankUserViewHolder throws ClassCastException.
        RankUserViewHolder holder = (RankUserViewHolder) object;
    }

    @Override
    public CharmUserModelBuilder value(int value) {
        f0();
        // The builder name "value" writes the value shown at the row end.
        this.value = value;
        return this;
    }

    @Override
    public CharmUserModelBuilder avatarUrl(String avatarUrl) {
        f0();
        l0.t.d.j.e(avatarUrl, "<set-?>");
        this.avatarUrl = avatarUrl;
        return this;
    }

    @Override
    public void t(Object object, int position) {
        RankUserViewHolder holder = (RankUserViewHolder) object;
        // Same pattern as O, with a message for changes made during binding.
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public CharmUserModelBuilder nickname(String nickname) {
        f0();
        l0.t.d.j.e(nickname, "<set-?>");
        this.nickname = nickname;
        return this;
    }

    @Override
    public CharmUserModelBuilder age(int age) {
        f0();
        this.age = age;
        return this;
    }

    @Override
    public CharmUserModelBuilder sex(int sex2) {
        f0();
        this.sex = sex2;
        return this;
    }

    @Override
    public CharmUserModelBuilder rank(int richValue) {
        f0();
        // The builder name "rank" writes the shown position.
        this.rank = richValue;
        return this;
    }

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        // Each call creates a new RankUserViewHolder; the ViewParent is not used.
        return new RankUserViewHolder();
    }

    @Override
    public void i0(e.b.a.q holder) {
        RankUserViewHolder rankUserViewHolder = (RankUserViewHolder) holder;
    }

    @Override
    public String toString() {
        // Prints the six data fields but not onClick or the listeners, then appends
        // super.toString().
        return "CharmUserEpoxyModel_{rank=" + this.rank + ", avatarUrl=" + this.avatarUrl + ", nickname=" + this.nickname + ", age=" + this.age + ", sex=" + this.sex + ", value=" + this.value + "}" + super.toString();
    }
}
