/*
 * Epoxy model for the tags row of a user detail list. It builds on TagGroupModel's tags,
 * noDataStr, hasNoFeeds and noFeedsDataStr fields and binds to a TagsViewHolder. Each setter calls
 * f0 before writing its field and returns this, so calls can be chained. equals and hashCode cover
 * the displayed fields plus whether each of the four listeners is set. O and t pass the position
 * to j0 with a message about the model changing before or during binding.
 */
package app.user.detail;

import android.view.ViewParent;

import app.support.Outlines;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class UserDetailTagsModel extends TagGroupModel implements e.b.a.v, FeedItemMarker {
    public com.airbnb.epoxy.OnModelBoundListener<UserDetailTagsModel, TagsViewHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<UserDetailTagsModel, TagsViewHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<UserDetailTagsModel, TagsViewHolder> visibilityStateListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<UserDetailTagsModel, TagsViewHolder> visibilityListener;

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder uVar, Object obj, int i) {
        TagsViewHolder tagsViewHolder = (TagsViewHolder) obj;
        // Passes position i to j0 with the message for a change between adding the model and
        // binding it.
        j0("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController nVar) {
        // The superclass step runs first, then U gets the same controller.
        super.T(nVar);
        U(nVar);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long j) {
        // Returns this typed as the model, so id calls can be chained.
        super.a0(j);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserDetailTagsModel)) {
            return false;
        }
        // super.equals decides the inherited part before any field here is compared.
        if (!super.equals(obj)) {
            return false;
        }
        UserDetailTagsModel userDetailTagsModel = (UserDetailTagsModel) obj;
        // A listener set on one model and not on the other differs.
        if ((this.boundListener == null) != (userDetailTagsModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (userDetailTagsModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (userDetailTagsModel.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (userDetailTagsModel.visibilityListener == null)) {
            return false;
        }
        List<String> list = this.tags;
        // tags compare by List.equals, so the same strings in the same order match. Null matches
        // only null, so null and an empty list differ.
        if (list == null ? userDetailTagsModel.tags != null : !list.equals(userDetailTagsModel.tags)) {
            return false;
        }
        String str = this.noDataStr;
        if (str == null ? userDetailTagsModel.noDataStr != null : !str.equals(userDetailTagsModel.noDataStr)) {
            return false;
        }
        // A row that shows the no-feeds text never equals one that doesn't.
        if (this.hasNoFeeds != userDetailTagsModel.hasNoFeeds) {
            return false;
        }
        String str2 = this.noFeedsDataStr;
        String str3 = userDetailTagsModel.noFeedsDataStr;
        return str2 == null ? str3 == null : str2.equals(str3);
    }

    @Override
    public int hashCode() {
        // Each "+ 0" fills the slot of one of the four listeners. Equality looks only at whether
        // each is set, so hashing them as 0 keeps equals and hashCode in step.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        List<String> list = this.tags;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        String str = this.noDataStr;
        // hasNoFeeds adds 1 or 0, matching the plain boolean comparison in equals.
        int hashCode3 = (((hashCode2 + (str != null ? str.hashCode() : 0)) * 31) + (this.hasNoFeeds ? 1 : 0)) * 31;
        String str2 = this.noFeedsDataStr;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public void i0(Object holder) {
        TagsViewHolder tagsViewHolder = (TagsViewHolder) holder;
    }

    @Override
    public e.b.a.q l0(ViewParent parent) {
        // Each call returns a new TagsViewHolder.
        return new TagsViewHolder();
    }

    @Override
    public void i0(e.b.a.q holder) {
        TagsViewHolder tagsViewHolder = (TagsViewHolder) holder;
    }

    public FeedItemMarker setTitle(CharSequence charSequence) {
        super.b0(charSequence);
        return this;
    }

    public FeedItemMarker setNoDataStr(String str) {
        // f0 runs before the null check, so a null argument throws only after f0 has already been
        // called.
        f0();
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.noDataStr = str;
        return this;
    }

    @Override
    public void t(Object obj, int i) {
        TagsViewHolder tagsViewHolder = (TagsViewHolder) obj;
        // Same j0 report as in O, with the message for a change during the bind call.
        j0("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        // Lists the four row fields, then appends the superclass string.
        return Outlines.newBuilder("UserDetailTagsEpoxyModel_{tags=").append(this.tags).append(", noDataStr=").append(this.noDataStr)
                .append(", hasNoFeeds=").append(this.hasNoFeeds).append(", noFeedsDataStr=").append(this.noFeedsDataStr).append("}")
                .append(super.toString()).toString();
    }

    @Override
    public UserDetailTagsModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /** The profile tags shown in the row; the "no data" text shows when there are none. */
    public UserDetailTagsModel tags(java.util.List<String> tags) {
        // Null is accepted here. equals and hashCode treat it as different from an empty list,
        // since null hashes to 0 and an empty list hashes to 1.
        f0();
        this.tags = tags;
        return this;
    }

    /** Whether the "no feeds" text shows under the tags (the user has no feed posts). */
    public UserDetailTagsModel visible(boolean hasNoFeeds) {
        // The flag takes part in equals and hashCode, so flipping it makes the model differ from
        // its previous state.
        f0();
        this.hasNoFeeds = hasNoFeeds;
        return this;
    }

    public UserDetailTagsModel setTags(java.util.List<String> tags) {
        // setTags and setVisible only delegate, so they behave exactly like tags and visible,
        // including the f0 call.
        return tags(tags);
    }

    public UserDetailTagsModel setVisible(boolean hasNoFeeds) {
        return visible(hasNoFeeds);
    }
}
