package app.discover.feed;

import android.view.ViewParent;

/**
 * Concrete model for the video feed card. l0 always creates a new FeedsViewHolder.
 */
public class DiscoverFeedVideoModel2 extends DiscoverFeedVideoModel implements e.b.a.v, DiscoverFeedVideoModelBuilder {
    public com.airbnb.epoxy.OnModelBoundListener<DiscoverFeedVideoModel2, FeedsViewHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<DiscoverFeedVideoModel2, FeedsViewHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DiscoverFeedVideoModel2, FeedsViewHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<DiscoverFeedVideoModel2, FeedsViewHolder> visibilityStateChangedListener;

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        return new FeedsViewHolder();
    }

    @Override
    public void i0(e.b.a.q qVar) {
    }

    @Override
    public void i0(Object holder) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DiscoverFeedVideoModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DiscoverFeedVideoModel2 that = (DiscoverFeedVideoModel2) o;
        if (that.boundListener != null) {
            return false;
        }
        if (that.unboundListener != null) {
            return false;
        }
        if (that.visibilityChangedListener != null) {
            return false;
        }
        if (that.visibilityStateChangedListener != null) {
            return false;
        }
        // Every field compared from here also appears in hashCode. Adding a field to one list
        // without the other lets equal models hash differently.
        if (feedId != that.feedId) {
            return false;
        }
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null) {
            return false;
        }
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (canCheckDetail != that.canCheckDetail) {
            return false;
        }
        if (sex != that.sex) {
            return false;
        }
        if (basicInfoStr != null ? !basicInfoStr.equals(that.basicInfoStr) : that.basicInfoStr != null) {
          return false;
        }
        // Both URL lists are compared with their own equals, so their contents count, not just
        // identity.
        if (imageUrlList != null ? !imageUrlList.equals(that.imageUrlList) : that.imageUrlList != null) {
           return false;
        }
        if (videoUrlList != null ? !videoUrlList.equals(that.videoUrlList) : that.videoUrlList != null) {
           return false;
        }
        if (showSayHiBtn != that.showSayHiBtn) {
          return false;
        }
        if (canStartChat != that.canStartChat) {
           return false;
        }
        if (timeStr != null ? !timeStr.equals(that.timeStr) : that.timeStr != null) {
         return false;
         }
        if (viewCounts != that.viewCounts) {
           return false;
        }
        if (thumbUpCount != that.thumbUpCount) {
              return false;
        }
        if (thumbUpStatus != that.thumbUpStatus) {
                return false;
        }
        if (vipStatus != that.vipStatus) {
                return false;
        }
        if (humanAuthStatus != that.humanAuthStatus) {
                return false;
        }
        if (canShowMore != that.canShowMore) {
                return false;
        }
        // Callbacks are compared with equals as well. A different callback object makes the models
        // unequal unless that object's equals says otherwise.
        if (onThumbUpToggle != null ? !onThumbUpToggle.equals(that.onThumbUpToggle) : that.onThumbUpToggle != null) {
              return false;
            }
        if (onAvatarClick != null ? !onAvatarClick.equals(that.onAvatarClick) : that.onAvatarClick != null) {
                return false;
            }
            if (onVideoClick != null ? !onVideoClick.equals(that.onVideoClick) : that.onVideoClick != null) {
                return false;
            }
            if (onSayHiClick != null ? !onSayHiClick.equals(that.onSayHiClick) : that.onSayHiClick != null) {
                return false;
            }
            if (onSayHiCancelClick != null ? !onSayHiCancelClick.equals(that.onSayHiCancelClick) : that.onSayHiCancelClick != null) {
                return false;
            }
            if (onMoreClick != null ? !onMoreClick.equals(that.onMoreClick) : that.onMoreClick != null) {
                return false;
            }

            return true;
        }

    @Override
    public int hashCode() {
            int _result = super.hashCode();
            // The four listener fields always add 0.
            _result = 31 * _result + 0;
            _result = 31 * _result + 0;
            _result = 31 * _result + 0;
            _result = 31 * _result + 0;
            // Long values are folded as high word ^ low word: 0x2_0000_0003 gives 2 ^ 3 = 1.
            _result = 31 * _result + (int) (feedId ^ (feedId >>> 32));
            _result = 31 * _result + (content != null ? content.hashCode() : 0);
            _result = 31 * _result + (nickname != null ? nickname.hashCode() : 0);
            _result = 31 * _result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
            _result = 31 * _result + (canCheckDetail ? 1 : 0);
            // sex is added as its int value directly.
            _result = 31 * _result + sex;
            _result = 31 * _result + (basicInfoStr != null ? basicInfoStr.hashCode() : 0);
            _result = 31 * _result + (imageUrlList != null ? imageUrlList.hashCode() : 0);
            _result = 31 * _result + (videoUrlList != null ? videoUrlList.hashCode() : 0);
            _result = 31 * _result + (showSayHiBtn ? 1 : 0);
            _result = 31 * _result + (canStartChat ? 1 : 0);
            _result = 31 * _result + (timeStr != null ? timeStr.hashCode() : 0);
            _result = 31 * _result + (int) (viewCounts ^ (viewCounts >>> 32));
            _result = 31 * _result + (int) (thumbUpCount ^ (thumbUpCount >>> 32));
            // Booleans add 1 or 0. Reordering these lines changes the hash value but not which
            // models are equal.
            _result = 31 * _result + (thumbUpStatus ? 1 : 0);
            _result = 31 * _result + (vipStatus ? 1 : 0);
            _result = 31 * _result + (humanAuthStatus ? 1 : 0);
            _result = 31 * _result + (canShowMore ? 1 : 0);
            _result = 31 * _result + (onThumbUpToggle != null ? onThumbUpToggle.hashCode() : 0);
            _result = 31 * _result + (onAvatarClick != null ? onAvatarClick.hashCode() : 0);
            _result = 31 * _result + (onVideoClick != null ? onVideoClick.hashCode() : 0);
            _result = 31 * _result + (onSayHiClick != null ? onSayHiClick.hashCode() : 0);
            _result = 31 * _result + (onSayHiCancelClick != null ? onSayHiCancelClick.hashCode() : 0);
            _result = 31 * _result + (onMoreClick != null ? onMoreClick.hashCode() : 0);

            return _result;
        }

    @Override
    public String toString() {
            // Callbacks are left out of the text, and the label is a fixed string, not the class
            // name.
            return "DiscoverFeedVideoViewModel_{" +
                    "feedId=" + feedId +
                    ", content=" + content +
                    ", nickname=" + nickname +
                    ", avatarurl=" + avatarUrl +
                    ", canCheckDetail=" + canCheckDetail +
                    ", sex=" + sex +
                    ", basicInfoStr=" + basicInfoStr +
                    ", imageUrlList=" + imageUrlList +
                    ", videoUrlList=" + videoUrlList +
                    ", showSayHiBtn=" + showSayHiBtn +
                    ", canStartChat=" + canStartChat +
                    ", timeStr=" + timeStr +
                    ", viewCounts=" + viewCounts +
                    ", thumbUpCount=" + thumbUpCount +
                    ", thumbUpStatus=" + thumbUpStatus +
                    ", vipStatus=" + vipStatus +
                    ", humanAuthStatus=" + humanAuthStatus +
                    ", canShowMore=" + canShowMore +
                    "}" + super.toString();
         }

    @Override
    public void t(Object holder, int position) {
            // Both checks report through j0 with the position; only the message differs.
            j0("The model was changed during the bind call.", position);
        }

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
            j0("The model was changed between being added to the controller and being bound.", position);
        }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
            // Added to the controller before U is called.
            super.T(controller);
            U(controller);
        }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
            // Returns this so chained calls stay on this type.
            super.a0(id);
            return this;
        }

    public DiscoverFeedVideoModelBuilder withSpanSizeOverrides(Number[] spanSizeOverrides) {
            // Passes the overrides to c0 and returns this for chaining.
            super.c0(spanSizeOverrides);
            return this;
        }

        }
