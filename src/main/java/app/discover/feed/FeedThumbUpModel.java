/*
 * Adds Epoxy equality, hashing, printing and two chaining helpers to the row data and binding
 * inherited from FeedThumbUpModelBase. Holders come from l0 as fresh SayHiViewHolder instances,
 * the type the base class casts to when binding. equals and hashCode cover the user, text, preview
 * and video fields and the three click callbacks, and they treat the four listener fields only by
 * whether each is set.
 */
package app.discover.feed;

import android.view.ViewParent;

public class FeedThumbUpModel extends FeedThumbUpModelBase implements e.b.a.v, FeedThumbUpModelBuilder {
    public com.airbnb.epoxy.OnModelBoundListener<FeedThumbUpModel, SayHiViewHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<FeedThumbUpModel, SayHiViewHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FeedThumbUpModel, SayHiViewHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<FeedThumbUpModel, SayHiViewHolder> visibilityStateChangedListener;

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        // The ViewParent is ignored, and each call returns a new holder; the base class's casts to
        // SayHiViewHolder depend on this type.
        return new SayHiViewHolder();
    }

    @Override
    public void i0(e.b.a.q qVar) {
    }

    @Override
    public void i0(Object holder) {
    }

    @Override
    public boolean equals(Object o) {
        // Same order as the video model: identity, type, super.equals, listener presence, then
        // each field. Callbacks use their own equals, so only the same callback object, or one
        // equal to it, matches.
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedThumbUpModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FeedThumbUpModel that = (FeedThumbUpModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null) {
            return false;
        }
        if (timeDesc != null ? !timeDesc.equals(that.timeDesc) : that.timeDesc != null) {
            return false;
        }
        if (canStartChat != that.canStartChat) {
            return false;
        }
        // userId is compared by value; it is also the key setupSvgaView stores in the view tag to
        // tell users apart.
        if (userId != that.userId) {
            return false;
        }
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        if (imagePreviewUrl != null ? !imagePreviewUrl.equals(that.imagePreviewUrl) : that.imagePreviewUrl != null) {
            return false;
        }
        if (this.isVideo != that.isVideo) {
            return false;
        }
        if (onStartChatClick != null ? !onStartChatClick.equals(that.onStartChatClick) : that.onStartChatClick != null) {
            return false;
        }
        if (onSayHiClick != null ? !onSayHiClick.equals(that.onSayHiClick) : that.onSayHiClick != null) {
            return false;
        }
        if (onItemClick != null ? !onItemClick.equals(that.onItemClick) : that.onItemClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // The four zeros stand for the listener fields, keeping them out of the hash while equals
        // still compares their nullness.
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        _result = 31 * _result + (nickname != null ? nickname.hashCode() : 0);
        _result = 31 * _result + (timeDesc != null ? timeDesc.hashCode() : 0);
        _result = 31 * _result + (canStartChat ? 1 : 0);
        // userId folds its high half into its low half; for example, 5 gives 5 ^ 0 = 5.
        _result = 31 * _result + (int) (userId ^ (userId >>> 32));
        _result = 31 * _result + (content != null ? content.hashCode() : 0);
        _result = 31 * _result + (imagePreviewUrl != null ? imagePreviewUrl.hashCode() : 0);
        _result = 31 * _result + (isVideo ? 1 : 0);
        _result = 31 * _result + (onStartChatClick != null ? onStartChatClick.hashCode() : 0);
        _result = 31 * _result + (onSayHiClick != null ? onSayHiClick.hashCode() : 0);
        _result = 31 * _result + (onItemClick != null ? onItemClick.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints the data fields but no callback, and isVideo appears under the label videoOrNot.
        return "FeedThumbUpEpoxyModel_{" +
                "avatarUrl=" + avatarUrl +
                ", nickname=" + nickname +
                ", timeDesc=" + timeDesc +
                ", canStartChat=" + canStartChat +
                ", userId=" + userId +
                ", content=" + content +
                ", imagePreviewUrl=" + imagePreviewUrl +
                ", videoOrNot=" + isVideo +
                "}" + super.toString();
    }

    @Override
    public void t(Object holder, int position) {
        // Passes the bind-time message and position to j0; O passes the other message.
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        super.T(controller);
        U(controller);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    /**
     * Calls f0 before writing timeDesc, as the video model's setters do, and returns the builder
     * interface type, which declares no members.
     */
    public FeedThumbUpModelBuilder withTimeDesc(String timeDesc) {
        f0();
        this.timeDesc = timeDesc;
        return this;
    }

    /**
     * Unlike withTimeDesc, this goes straight to super.c0 without calling f0.
     */
    public FeedThumbUpModelBuilder withSpanSizeOverrides(Number[] spanSizeOverrides) {
        super.c0(spanSizeOverrides);
        return this;
    }
}
