/*
 * Model for one explore-feed row that adds chained setters, four optional listener slots and value
 * equality on top of FeedExploreModel, which holds the row's fields and fills a MomentViewHolder
 * in V. Callers chain setters such as feedId(...).content(...).onThumbupClick(...) on one
 * instance, and each writes an inherited public field. equals and hashCode compare the parent's
 * data fields and its five callbacks, but not imageAdapter; the four listener slots count only by
 * whether they are set. toString prints the data fields but none of the callbacks.
 */
package app.feed.explore;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import e.b.a.q;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import e.b.a.v;

/**
 * Implementing FeedExploreMarker lets withNumbers hand this model back typed as that empty
 * interface.
 */
public class FeedExploreEpoxy extends FeedExploreModel implements v, FeedExploreMarker {

  public FeedExploreEpoxy() {
    super();
  }

  /**
   * These four public slots are not read anywhere in this file except equals, which looks only at
   * whether each one is null.
   */
  public OnModelUnboundListener<FeedExploreEpoxy, MomentViewHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<FeedExploreEpoxy, MomentViewHolder> onVisibilityStateChangedListener;
  public OnModelBoundListener<FeedExploreEpoxy, MomentViewHolder> onBoundListener;
  public OnModelVisibilityChangedListener<FeedExploreEpoxy, MomentViewHolder> onVisibilityChangedListener;

  @Override
  public q l0(ViewParent parent) {
    return new MomentViewHolder();
  }

  @Override
  public void t(final Object object, final int position) {
    // Both this method and O pass j0 the position together with a fixed message naming where the
    // change was seen; the message is the only difference between the two.
    j0("The model was changed during the bind call.", position);
  }

  @Override
  public void O(final EpoxyViewHolder controller, final Object object, final int position) {
    j0("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Both i0 overloads have empty bodies, so a call with either an Object or a q does nothing here.
   */
  @Override
  public void i0(final Object object) {
  }

  @Override
  public void i0(final q holder) {
  }

    @Override
    public void T(final EpoxyController modelCollector) {
        super.T(modelCollector);
        U(modelCollector);
    }

    /**
     * The array goes to the inherited c0, and the method returns this model typed as
     * FeedExploreMarker. A chain that continues after this call therefore sees only the marker
     * type, which has none of the setters.
     */
    public FeedExploreMarker withNumbers(final Number[] numbers) {
        super.c0(numbers);
        return this;
    }

    @Override
    public EpoxyModel a0(final long id) {
        super.a0(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof FeedExploreEpoxy)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        FeedExploreEpoxy that = (FeedExploreEpoxy) o;
        // Listeners count only by whether they are present. The models are unequal when one has a
        // listener in a slot and the other does not.
        if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // feedId is a primitive long, so it is compared with != and not with equals.
        if (feedId != that.feedId) {
            return false;
        }
        // Reference fields use null-safe equals: two nulls match, and a null against any value
        // does not. For example, a null content is unequal to "".
        if (this.content != null ? !this.content.equals(that.content) : that.content != null) {
            return false;
        }
        if (this.nickname != null ? !this.nickname.equals(that.nickname) : that.nickname != null) {
            return false;
        }
        if (this.avatarUrl != null ? !this.avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (canCheckDetail != that.canCheckDetail) {
            return false;
        }
        if (sex != that.sex) {
            return false;
        }
        if (this.ageInt != that.ageInt) {
            return false;
        }
        if (this.heightStr != null ? !this.heightStr.equals(that.heightStr) : that.heightStr != null) {
            return false;
        }
        if (this.jobStr != null ? !this.jobStr.equals(that.jobStr) : that.jobStr != null) {
            return false;
        }
        if (this.astrologyStr != null ? !this.astrologyStr.equals(that.astrologyStr) : that.astrologyStr != null) {
            return false;
        }
        // List.equals is used here, so two lists must have the same length and order, and their
        // elements are compared by PhotoInfo's own equals.
        if (this.imageUrlList != null ? !this.imageUrlList.equals(that.imageUrlList) : that.imageUrlList != null) {
            return false;
        }
        if (this.timeStr != null ? !this.timeStr.equals(that.timeStr) : that.timeStr != null) {
            return false;
        }
        if (thumbUpStatus != that.thumbUpStatus) {
            return false;
        }
        if (canShowMore != that.canShowMore) {
            return false;
        }
        if (canShowVoiceCall != that.canShowVoiceCall) {
            return false;
        }
        // Each callback is compared with its own equals. A model rebuilt with a different callback
        // object is unequal unless that object's equals says otherwise.
        if (this.thumbUpListener != null ? !this.thumbUpListener.equals(that.thumbUpListener) : that.thumbUpListener != null) {
            return false;
        }
        if (this.onSayHiClick != null ? !this.onSayHiClick.equals(that.onSayHiClick) : that.onSayHiClick != null) {
            return false;
        }
        if (this.onImageClick != null ? !this.onImageClick.equals(that.onImageClick) : that.onImageClick != null) {
            return false;
        }
        if (this.onFirstActionClick != null ? !this.onFirstActionClick.equals(that.onFirstActionClick) : that.onFirstActionClick != null) {
            return false;
        }
        if (this.onSecondActionClick != null ? !this.onSecondActionClick.equals(that.onSecondActionClick) : that.onSecondActionClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // This folds the long into an int by XOR-ing its high and low halves. Example: for feedId
        // = 2^32 + 5 the high half is 1 and the low half is 5, so the term is 5 ^ 1 = 4.
        result = 31 * result + (int) (feedId ^ (feedId >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        // Booleans add 1 or 0, and sex and ageInt are added as their raw int values.
        result = 31 * result + (canCheckDetail ? 1 : 0);
        result = 31 * result + (sex);
        result = 31 * result + (ageInt);
        result = 31 * result + (heightStr != null ? heightStr.hashCode() : 0);
        result = 31 * result + (jobStr != null ? jobStr.hashCode() : 0);
        result = 31 * result + (astrologyStr != null ? astrologyStr.hashCode() : 0);
        result = 31 * result + (imageUrlList != null ? imageUrlList.hashCode() : 0);
        result = 31 * result + (timeStr != null ? timeStr.hashCode() : 0);
        result = 31 * result + (thumbUpStatus ? 1 : 0);
        result = 31 * result + (canShowMore ? 1 : 0);
        result = 31 * result + (canShowVoiceCall ? 1 : 0);
        result = 31 * result + (thumbUpListener != null ? thumbUpListener.hashCode() : 0);
        result = 31 * result + (onSayHiClick != null ? onSayHiClick.hashCode() : 0);
        result = 31 * result + (onImageClick != null ? onImageClick.hashCode() : 0);
        result = 31 * result + (onFirstActionClick != null ? onFirstActionClick.hashCode() : 0);
        result = 31 * result + (onSecondActionClick != null ? onSecondActionClick.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FeedExploreEpoxy_{" +
            "feedId=" + feedId +
            ", content=" + content +
            ", nickname=" + nickname +
            ", avatarurl=" + avatarUrl +
            ", canCheckDetail=" + canCheckDetail +
            ", sex=" + sex +
            ", ageInt=" + ageInt +
            ", heightStr=" + heightStr +
            ", jobStr=" + jobStr +
            ", astrologyStr=" + astrologyStr +
            ", imageUrlList=" + imageUrlList +
            ", timeStr=" + timeStr +
            ", thumbUpStatus=" + thumbUpStatus +
            ", canShowMore=" + canShowMore +
            ", canShowVoiceCall=" + canShowVoiceCall +
            "}" + super.toString();
    }

  // Builder setters (the generated model's): each sets its field and returns this model.

  public FeedExploreEpoxy feedId(long feedId) { this.feedId = feedId; return this; }

  public FeedExploreEpoxy content(String content) { this.content = content; return this; }

  public FeedExploreEpoxy avatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; return this; }

  public FeedExploreEpoxy nickname(String nickname) { this.nickname = nickname; return this; }

  /**
   * When this is false, an avatar tap reaches PhotoClickListener but the listener skips
   * onSayHiClick.
   */
  public FeedExploreEpoxy canCheckDetail(boolean canCheckDetail) { this.canCheckDetail = canCheckDetail; return this; }

  /**
   * When this is false, V sets the voice-call button to GONE but still attaches its click
   * listener.
   */
  public FeedExploreEpoxy canShowVoiceCall(boolean canShowVoiceCall) { this.canShowVoiceCall = canShowVoiceCall; return this; }

  /**
   * sex defaults to 1, and V passes it to setUserInfo together with the age, height, job and
   * astrology values.
   */
  public FeedExploreEpoxy sex(int sex) { this.sex = sex; return this; }

  public FeedExploreEpoxy ageInt(int ageInt) { this.ageInt = ageInt; return this; }

  public FeedExploreEpoxy heightStr(String heightStr) { this.heightStr = heightStr; return this; }

  public FeedExploreEpoxy jobStr(String jobStr) { this.jobStr = jobStr; return this; }

  public FeedExploreEpoxy astrologyStr(String astrologyStr) { this.astrologyStr = astrologyStr; return this; }

  /**
   * The list is stored as given. On each bind V turns it into GridImage entries, and a null or
   * empty list hides the grid.
   */
  public FeedExploreEpoxy imageUrlList(java.util.List<app.model.PhotoInfo> imageUrlList) { this.imageUrlList = imageUrlList; return this; }

  public FeedExploreEpoxy timeStr(String timeStr) { this.timeStr = timeStr; return this; }

  /**
   * ThumbClickListener passes the negation of this value to thumbUpListener, so the callback
   * receives the state the tap asks for.
   */
  public FeedExploreEpoxy thumbUpStatus(boolean thumbUpStatus) { this.thumbUpStatus = thumbUpStatus; return this; }

  public FeedExploreEpoxy canShowMore(boolean canShowMore) { this.canShowMore = canShowMore; return this; }

  /** The avatar tap (PhotoClickListener runs onSayHiClick). */
  public FeedExploreEpoxy onAvatarClick(l0.t.c.a<kotlin.Unit> listener) { this.onSayHiClick = listener; return this; }

  /** A tap on a picture of the grid, with its index. */
  public FeedExploreEpoxy onImageClick(l0.t.c.l<? super Integer, kotlin.Unit> listener) { this.onImageClick = listener; return this; }

  /** The thumb-up tap, with the state it asks for. */
  public FeedExploreEpoxy onThumbupClick(l0.t.c.l<? super Boolean, kotlin.Unit> listener) { this.thumbUpListener = listener; return this; }

  /** The "more" button (FirstActionClickListener). */
  public FeedExploreEpoxy onMoreActionClick(l0.t.c.a<kotlin.Unit> listener) { this.onFirstActionClick = listener; return this; }

  /** The voice-call button (SecondActionClickListener). */
  public FeedExploreEpoxy onVoiceCallClick(l0.t.c.a<kotlin.Unit> listener) { this.onSecondActionClick = listener; return this; }
}
