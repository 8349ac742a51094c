/*
 * Holds the field values of one video feed row for an Epoxy list and gives the row value
 * semantics. equals and hashCode cover every inherited display field and callback, so two models
 * built from the same data match, while the four listener fields count only by whether each is
 * set. Callers fill the model through the set-prefixed setters and their short-name aliases, which
 * return this for chaining. Click actions arrive as Kotlin functions: the thumb-up, avatar,
 * say-hi, cancel and more handlers are wrapped before storage. The video handler is stored as
 * given, and VideoInfoForwarder later invokes it with an index and a VideoInfo.
 */
package app.discover.feed;

import android.view.ViewParent;

public class DiscoverFeedVideoModel2 extends DiscoverFeedVideoModel implements e.b.a.v, DiscoverFeedVideoModelBuilder {
    /**
     * These four public fields are read only by equals, which compares just whether each is null;
     * hashCode adds a constant 0 for each, so models that equals accepts still hash alike.
     */
    public com.airbnb.epoxy.OnModelBoundListener<DiscoverFeedVideoModel2, FeedsViewHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<DiscoverFeedVideoModel2, FeedsViewHolder> unboundListener;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DiscoverFeedVideoModel2, FeedsViewHolder> visibilityChangedListener;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<DiscoverFeedVideoModel2, FeedsViewHolder> visibilityStateChangedListener;

    @Override
    public e.b.a.q l0(ViewParent viewParent) {
        // The ViewParent is not used; each call returns a new FeedsViewHolder.
        return new FeedsViewHolder();
    }

    /**
     * Both i0 overloads have empty bodies, so nothing runs for them in this model.
     */
    @Override
    public void i0(e.b.a.q qVar) {
    }

    @Override
    public void i0(Object holder) {
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; the type test and super.equals must then pass before any
        // field declared for this row is compared.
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
        // Listeners count only by presence: two models holding different bound-listener objects
        // still match here as long as both are set or both are null.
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
        if (itemId != that.itemId) {
            return false;
        }
        // Object fields use the null-safe pattern: both null match, exactly one null fails,
        // otherwise their own equals decides. For the two lists, that means element-by-element
        // comparison under the List contract.
        if (contentText != null ? !contentText.equals(that.contentText) : that.contentText != null) {
            return false;
        }
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null) {
            return false;
        }
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (isAvatarEnabled != that.isAvatarEnabled) {
            return false;
        }
        if (gender != that.gender) {
            return false;
        }
        if (basicInfo != null ? !basicInfo.equals(that.basicInfo) : that.basicInfo != null) {
          return false;
        }
        if (rawVideos != null ? !rawVideos.equals(that.rawVideos) : that.rawVideos != null) {
           return false;
        }
        if (videoItems != null ? !videoItems.equals(that.videoItems) : that.videoItems != null) {
           return false;
        }
        if (enabled != that.enabled) {
          return false;
        }
        if (sayHiSent != that.sayHiSent) {
           return false;
        }
        if (extraText != null ? !extraText.equals(that.extraText) : that.extraText != null) {
         return false;
         }
        if (postTime != that.postTime) {
           return false;
        }
        if (thumbUpCount != that.thumbUpCount) {
              return false;
        }
        if (thumbedUp != that.thumbedUp) {
                return false;
        }
        if (isVip != that.isVip) {
                return false;
        }
        if (isAuthenticated != that.isAuthenticated) {
                return false;
        }
        if (showMoreEnabled != that.showMoreEnabled) {
                return false;
        }
        // Callbacks compare with their own equals. The setters store a new wrapper object on each
        // set call, so a rebuilt model is compared by that wrapper, not by the Kotlin function
        // inside it.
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
            // Starts from the superclass hash and folds in each field with multiplier 31, in the
            // same order as equals, so models that equals accepts produce the same hash.
            int _result = super.hashCode();
            // The four zeros stand for the listener fields, keeping them out of the hash while
            // equals still checks their nullness.
            _result = 31 * _result + 0;
            _result = 31 * _result + 0;
            _result = 31 * _result + 0;
            _result = 31 * _result + 0;
            // A long folds its high half into its low half before truncation. For example, itemId
            // 4294967297 gives 4294967297 ^ 1 = 4294967296, which truncates to int 0.
            _result = 31 * _result + (int) (itemId ^ (itemId >>> 32));
            _result = 31 * _result + (contentText != null ? contentText.hashCode() : 0);
            _result = 31 * _result + (nickname != null ? nickname.hashCode() : 0);
            _result = 31 * _result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
            // Booleans add 1 or 0, and gender adds its int value directly.
            _result = 31 * _result + (isAvatarEnabled ? 1 : 0);
            _result = 31 * _result + gender;
            _result = 31 * _result + (basicInfo != null ? basicInfo.hashCode() : 0);
            _result = 31 * _result + (rawVideos != null ? rawVideos.hashCode() : 0);
            _result = 31 * _result + (videoItems != null ? videoItems.hashCode() : 0);
            _result = 31 * _result + (enabled ? 1 : 0);
            _result = 31 * _result + (sayHiSent ? 1 : 0);
            _result = 31 * _result + (extraText != null ? extraText.hashCode() : 0);
            _result = 31 * _result + (int) (postTime ^ (postTime >>> 32));
            _result = 31 * _result + (int) (thumbUpCount ^ (thumbUpCount >>> 32));
            _result = 31 * _result + (thumbedUp ? 1 : 0);
            _result = 31 * _result + (isVip ? 1 : 0);
            _result = 31 * _result + (isAuthenticated ? 1 : 0);
            _result = 31 * _result + (showMoreEnabled ? 1 : 0);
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
            // The printed labels are fixed strings that differ from the field names; for example,
            // postTime prints as viewCounts and enabled as showSayHiBtn. No callback is printed,
            // and the superclass string follows the closing brace.
            return "DiscoverFeedVideoViewModel_{" +
                    "feedId=" + itemId +
                    ", content=" + contentText +
                    ", nickname=" + nickname +
                    ", avatarurl=" + avatarUrl +
                    ", canCheckDetail=" + isAvatarEnabled +
                    ", sex=" + gender +
                    ", basicInfoStr=" + basicInfo +
                    ", imageUrlList=" + rawVideos +
                    ", videoUrlList=" + videoItems +
                    ", showSayHiBtn=" + enabled +
                    ", canStartChat=" + sayHiSent +
                    ", timeStr=" + extraText +
                    ", viewCounts=" + postTime +
                    ", thumbUpCount=" + thumbUpCount +
                    ", thumbUpStatus=" + thumbedUp +
                    ", vipStatus=" + isVip +
                    ", humanAuthStatus=" + isAuthenticated +
                    ", canShowMore=" + showMoreEnabled +
                    "}" + super.toString();
         }

    @Override
    public void t(Object holder, int position) {
            // Hands j0 the bind-time message together with the position it receives; O differs
            // only in which message it passes.
            j0("The model was changed during the bind call.", position);
        }

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
            j0("The model was changed between being added to the controller and being bound.", position);
        }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
            // The superclass call runs before U, and both receive the same controller.
            super.T(controller);
            U(controller);
        }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
            // Returns this after super.a0, so the result is this same model rather than a plain
            // EpoxyModel.
            super.a0(id);
            return this;
        }

    /**
     * Returns the builder interface type, which declares no members, so a caller that keeps
     * chaining must cast back to this class.
     */
    public DiscoverFeedVideoModelBuilder withSpanSizeOverrides(Number[] spanSizeOverrides) {
            super.c0(spanSizeOverrides);
            return this;
        }

    // The setters DiscoverFeedController fills the row through. Each marks the model changed first
    // (Epoxy refuses changes once it is added) and returns this for chaining. The click actions
    // arrive as Kotlin functions and are kept as the row's callbacks.
    public DiscoverFeedVideoModel2 withNumbers(int position) {
        // Wraps the position in a one-element array (3 becomes {3}) and passes it to the same c0
        // call that withSpanSizeOverrides uses. Unlike the setters, it does not call f0.
        super.c0(new Number[]{position});
        return this;
    }

    public DiscoverFeedVideoModel2 setItemId(long itemId) { f0(); this.itemId = itemId; return this; }

    public DiscoverFeedVideoModel2 setNickname(String nickname) { f0(); this.nickname = nickname; return this; }

    public DiscoverFeedVideoModel2 setAvatarUrl(String avatarUrl) { f0(); this.avatarUrl = avatarUrl; return this; }

    public DiscoverFeedVideoModel2 setContentText(String contentText) { f0(); this.contentText = contentText; return this; }

    public DiscoverFeedVideoModel2 setExtraText(String extraText) { f0(); this.extraText = extraText; return this; }

    public DiscoverFeedVideoModel2 setPostTime(long postTime) { f0(); this.postTime = postTime; return this; }

    public DiscoverFeedVideoModel2 setThumbUpCount(long thumbUpCount) { f0(); this.thumbUpCount = thumbUpCount; return this; }

    public DiscoverFeedVideoModel2 setThumbedUp(boolean thumbedUp) { f0(); this.thumbedUp = thumbedUp; return this; }

    /**
     * Both lists are kept as the given references, so changing a list afterwards changes what
     * equals and hashCode see.
     */
    public DiscoverFeedVideoModel2 setRawVideos(java.util.List<app.model.PhotoInfo> rawVideos) { f0(); this.rawVideos = rawVideos; return this; }

    public DiscoverFeedVideoModel2 setIsVip(boolean isVip) { f0(); this.isVip = isVip; return this; }

    public DiscoverFeedVideoModel2 setIsAuthenticated(boolean isAuthenticated) { f0(); this.isAuthenticated = isAuthenticated; return this; }

    public DiscoverFeedVideoModel2 setVideoItems(java.util.List<app.model.VideoInfo> videoItems) { f0(); this.videoItems = videoItems; return this; }

    public DiscoverFeedVideoModel2 setEnabled(boolean enabled) { f0(); this.enabled = enabled; return this; }

    public DiscoverFeedVideoModel2 setIsAvatarEnabled(boolean isAvatarEnabled) { f0(); this.isAvatarEnabled = isAvatarEnabled; return this; }

    public DiscoverFeedVideoModel2 setSayHiSent(boolean sayHiSent) { f0(); this.sayHiSent = sayHiSent; return this; }

    public DiscoverFeedVideoModel2 setGender(int gender) { f0(); this.gender = gender; return this; }

    /**
     * The public name is showMore, but the field written is showMoreEnabled.
     */
    public DiscoverFeedVideoModel2 setShowMore(boolean showMore) { f0(); this.showMoreEnabled = showMore; return this; }

    public DiscoverFeedVideoModel2 setBasicInfo(String basicInfo) { f0(); this.basicInfo = basicInfo; return this; }

    public DiscoverFeedVideoModel2 setOnThumbUpToggle(kotlin.jvm.functions.Function1 toggle) {
        f0();
        // A null toggle clears the callback. Otherwise the stored lambda passes its argument to
        // toggle.invoke, discards toggle's result and returns Unit.INSTANCE.
        this.onThumbUpToggle = toggle == null ? null : thumbedUp -> { toggle.invoke(thumbedUp); return kotlin.Unit.INSTANCE; };
        return this;
    }

    /**
     * These four setters go through callback, so a null click clears the field and a non-null
     * click gets a new wrapper each time.
     */
    public DiscoverFeedVideoModel2 setOnAvatarClick(kotlin.jvm.functions.Function0 click) { f0(); this.onAvatarClick = callback(click); return this; }

    public DiscoverFeedVideoModel2 setOnSayHiClick(kotlin.jvm.functions.Function0 click) { f0(); this.onSayHiClick = callback(click); return this; }

    public DiscoverFeedVideoModel2 setOnSayHiCancelClick(kotlin.jvm.functions.Function0 click) { f0(); this.onSayHiCancelClick = callback(click); return this; }

    public DiscoverFeedVideoModel2 setOnMoreClick(kotlin.jvm.functions.Function0 click) { f0(); this.onMoreClick = callback(click); return this; }

    // The chained names the profile controllers use; each hands on to the setter above.
    @Override
    public DiscoverFeedVideoModel2 id(Number... ids) { super.id(ids); return this; }

    public DiscoverFeedVideoModel2 itemId(long itemId) { return setItemId(itemId); }

    public DiscoverFeedVideoModel2 nickname(String nickname) { return setNickname(nickname); }

    public DiscoverFeedVideoModel2 avatarUrl(String avatarUrl) { return setAvatarUrl(avatarUrl); }

    public DiscoverFeedVideoModel2 contentText(String contentText) { return setContentText(contentText); }

    public DiscoverFeedVideoModel2 extraText(String extraText) { return setExtraText(extraText); }

    public DiscoverFeedVideoModel2 postTime(long postTime) { return setPostTime(postTime); }

    public DiscoverFeedVideoModel2 thumbUpCount(long thumbUpCount) { return setThumbUpCount(thumbUpCount); }

    public DiscoverFeedVideoModel2 thumbedUp(boolean thumbedUp) { return setThumbedUp(thumbedUp); }

    public DiscoverFeedVideoModel2 rawVideos(java.util.List<app.model.PhotoInfo> rawVideos) { return setRawVideos(rawVideos); }

    public DiscoverFeedVideoModel2 isVip(boolean isVip) { return setIsVip(isVip); }

    public DiscoverFeedVideoModel2 isAuthenticated(boolean isAuthenticated) { return setIsAuthenticated(isAuthenticated); }

    public DiscoverFeedVideoModel2 videoItems(java.util.List<app.model.VideoInfo> videoItems) { return setVideoItems(videoItems); }

    public DiscoverFeedVideoModel2 enabled(boolean enabled) { return setEnabled(enabled); }

    public DiscoverFeedVideoModel2 isAvatarEnabled(boolean isAvatarEnabled) { return setIsAvatarEnabled(isAvatarEnabled); }

    /**
     * setAvatarEnabled and isAvatarEnabled are two more names for setIsAvatarEnabled; all three
     * end in the same field write.
     */
    public DiscoverFeedVideoModel2 setAvatarEnabled(boolean isAvatarEnabled) { return setIsAvatarEnabled(isAvatarEnabled); }

    public DiscoverFeedVideoModel2 sayHiSent(boolean sayHiSent) { return setSayHiSent(sayHiSent); }

    public DiscoverFeedVideoModel2 gender(int gender) { return setGender(gender); }

    public DiscoverFeedVideoModel2 showMore(boolean showMore) { return setShowMore(showMore); }

    public DiscoverFeedVideoModel2 basicInfo(String basicInfo) { return setBasicInfo(basicInfo); }

    public DiscoverFeedVideoModel2 onThumbUpToggle(kotlin.jvm.functions.Function1 toggle) { return setOnThumbUpToggle(toggle); }

    /**
     * Unlike the Function0 setters, this stores the Function2 itself, unwrapped.
     * VideoInfoForwarder invokes this same object with an Integer index and a VideoInfo, and its
     * argument types are not checked here.
     */
    @SuppressWarnings("unchecked")
    public DiscoverFeedVideoModel2 setOnVideoClick(kotlin.jvm.functions.Function2 click) { f0(); this.onVideoClick = click; return this; }

    public DiscoverFeedVideoModel2 onVideoClick(kotlin.jvm.functions.Function2 click) { return setOnVideoClick(click); }

    public DiscoverFeedVideoModel2 onMoreClick(kotlin.jvm.functions.Function0 click) { return setOnMoreClick(click); }

    /**
     * Null passes through as null. Otherwise the returned lambda calls click.invoke, ignores its
     * result and returns Unit.INSTANCE.
     */
    private static l0.t.c.a<kotlin.Unit> callback(kotlin.jvm.functions.Function0 click) {
        return click == null ? null : () -> { click.invoke(); return kotlin.Unit.INSTANCE; };
    }
}
