/*
 * Concrete banner model that adds four optional listener fields, id setters, holder creation and
 * value-based equals and hashCode on top of FeedTopBannerBaseModel. equals compares items and
 * onItemClick by value, but for each listener it checks only whether it is set. O and t pass a
 * fixed message and the position to j0. The i0 overloads only cast their argument.
 */
package app.discover.feed;

import android.view.ViewParent;

import app.util.FeedItem;

import java.util.List;

public class FeedTopBannerEpoxyModel extends FeedTopBannerBaseModel implements e.b.a.v, FeedTopBannerMarker {
    /**
     * All four listeners start as null. In this class they are read only by equals, which looks
     * only at whether each one is null.
     */
    public com.airbnb.epoxy.OnModelBoundListener<FeedTopBannerEpoxyModel, FeedTopBannerViewHolder> onBoundListener_epoxyGeneratedModel = null;
    public com.airbnb.epoxy.OnModelUnboundListener<FeedTopBannerEpoxyModel, FeedTopBannerViewHolder> onUnboundListener_epoxyGeneratedModel = null;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FeedTopBannerEpoxyModel, FeedTopBannerViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<FeedTopBannerEpoxyModel, FeedTopBannerViewHolder> onVisibilityChangedListener_epoxyGeneratedModel = null;

    @Override
    public void T(com.airbnb.epoxy.EpoxyController nVar) {
        super.T(nVar);
        U(nVar);
    }

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        // The cast throws ClassCastException if any other holder type is passed.
        FeedTopBannerViewHolder feedTopBannerViewHolder = (FeedTopBannerViewHolder) obj;
        j0("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void i0(Object obj) {
        FeedTopBannerViewHolder feedTopBannerViewHolder = (FeedTopBannerViewHolder) obj;
    }

    @Override
    public void t(Object obj, int i) {
        FeedTopBannerViewHolder feedTopBannerViewHolder = (FeedTopBannerViewHolder) obj;
        j0("The model was changed during the bind call.", i);
    }

    @Override
    public void i0(e.b.a.q qVar) {
        FeedTopBannerViewHolder feedTopBannerViewHolder = (FeedTopBannerViewHolder) qVar;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long j) {
        // Returns this so setter calls can be chained.
        super.a0(j);
        return this;
    }

    /**
     * Forwards the id to b0 and returns this model's own type, so chained calls keep access to the
     * banner fields.
     */
    public FeedTopBannerEpoxyModel id(CharSequence charSequence) {
        super.b0(charSequence);
        return this;
    }

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        // A new holder is created on each call.
        return new FeedTopBannerViewHolder();
    }

    @Override
    public String toString() {
        // items is printed under the label imageResUrl, followed by the superclass string.
        StringBuilder M = e.d.a.a.a.M("FeedTopBannerEpoxyModel_{imageResUrl=");
        M.append(this.items);
        M.append("}");
        M.append(super.toString());
        return M.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedTopBannerEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FeedTopBannerEpoxyModel feedTopBannerEpoxyModel = (FeedTopBannerEpoxyModel) obj;
        // A listener set on one model and not on the other makes the two unequal.
        if ((this.onBoundListener_epoxyGeneratedModel == null) != (feedTopBannerEpoxyModel.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onUnboundListener_epoxyGeneratedModel == null) != (feedTopBannerEpoxyModel.onUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (feedTopBannerEpoxyModel.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (feedTopBannerEpoxyModel.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // items are compared with List.equals, and null matches only null.
        List<FeedItem> list = this.items;
        if (list == null ? feedTopBannerEpoxyModel.items != null : !list.equals(feedTopBannerEpoxyModel.items)) {
            return false;
        }
        l0.t.c.l<? super FeedItem, kotlin.Unit> lVar = this.onItemClick;
        // Unless the function object overrides equals, this is an identity check, so passing a
        // newly created callback makes the model unequal to the old one.
        if (lVar == null ? feedTopBannerEpoxyModel.onItemClick != null : !lVar.equals(feedTopBannerEpoxyModel.onItemClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        List<FeedItem> list = this.items;
        int i = 0;
        // The four zero terms take the place of the listeners. This stays consistent with equals,
        // because equal models only need equal hashes. With items and onItemClick both null the
        // result is the super hash times 31 to the sixth power, wrapped in int.
        int hashCode2 = (((((((((hashCode * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (list != null ? list.hashCode() : 0);
        l0.t.c.l<? super FeedItem, kotlin.Unit> lVar = this.onItemClick;
        if (lVar != null) {
            i = lVar.hashCode();
        }
        return (hashCode2 * 31) + i;
    }
}
