/*
 * Epoxy model for one feed post, built on FeedItemModel, which holds the fields and binds them to
 * a FeedItemHolder. Callers configure it with chained setters, each of which calls f0 before
 * storing its value and returns this model. It keeps four optional Epoxy lifecycle listener slots;
 * equals compares them only by whether they are set, and hashCode ignores them. Every post field
 * and the three click callbacks take part in both, so two models with the same data and callbacks
 * compare equal.
 */
package app.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FeedItemEpoxyModel extends FeedItemModel implements e.b.a.v, FeedModelMarker {

    /**
     * The four listener slots below are assigned from outside; within this class only equals reads
     * them, and only by null-ness.
     */
    public OnModelUnboundListener<FeedItemEpoxyModel, FeedItemHolder> onUnboundListener;

    public OnModelVisibilityChangedListener<FeedItemEpoxyModel, FeedItemHolder> onVisibilityChangedListener;

    public OnModelVisibilityStateChangedListener<FeedItemEpoxyModel, FeedItemHolder> onVisibilityStateChangedListener;

    public OnModelBoundListener<FeedItemEpoxyModel, FeedItemHolder> onBoundListener;

    /**
     * Passes a fixed message and the adapter position to j0; t below does the same with a message
     * for changes made during binding.
     */
    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder model, Object holder, int position) {
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    // adds this model to the given controller
    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        super.T(controller);
        U(controller);
    }

    /**
     * Lets the superclass handle the id, then returns this model itself so the call can be
     * chained.
     */
    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }


    /**
     * Lists each post field under its own label, then appends the superclass string; the click
     * callbacks and listener slots are left out.
     */
    @Override
    public String toString() {
        return "FeedUI_{"
                + "feedId=" + feedId
                + ", content=" + content
                + ", nickname=" + nickname
                + ", avatarurl=" + avatarUrl
                + ", ageInt=" + age
                + ", heightStr=" + height
                + ", jobStr=" + job
                + ", astrologyStr=" + astrology
                + ", canCheckDetail=" + canCheckDetail
                + ", sex=" + sex
                + ", imageUrlList=" + imageUrls
                + ", timeStr=" + releaseTime
                + ", thumbUpStatus=" + thumbUp
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedItemEpoxyModel)) {
            return false;
        }
        // The superclass comparison runs first, so anything it covers must also match before any
        // field here is checked.
        if (!super.equals(o)) {
            return false;
        }
        FeedItemEpoxyModel that = (FeedItemEpoxyModel) o;
        // Equality requires both models to agree on whether each of the four listener slots is
        // set.
        if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // feedId, age, sex and the two flags are primitives compared by value; the object fields
        // below are compared with equals, and two nulls count as a match.
        if (this.feedId != that.feedId) {
            return false;
        }
        if (this.content != null ? !this.content.equals(that.content) : that.content != null) {
            return false;
        }
        if (this.nickname != null ? !this.nickname.equals(that.nickname) : that.nickname != null) {
            return false;
        }
        if (this.avatarUrl != null ? !this.avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (this.age != that.age) {
            return false;
        }
        if (this.height != null ? !this.height.equals(that.height) : that.height != null) {
            return false;
        }
        if (this.job != null ? !this.job.equals(that.job) : that.job != null) {
            return false;
        }
        if (this.astrology != null ? !this.astrology.equals(that.astrology) : that.astrology != null) {
            return false;
        }
        if (this.canCheckDetail != that.canCheckDetail) {
            return false;
        }
        if (this.sex != that.sex) {
            return false;
        }
        // The photo lists are compared with List.equals, element by element, so each PhotoInfo's
        // own equals decides whether lists with the same photos match.
        if (this.imageUrls != null ? !this.imageUrls.equals(that.imageUrls) : that.imageUrls != null) {
            return false;
        }
        if (this.releaseTime != null ? !this.releaseTime.equals(that.releaseTime) : that.releaseTime != null) {
            return false;
        }
        if (this.thumbUp != that.thumbUp) {
            return false;
        }
        // The three click callbacks are compared with their own equals, so two models holding
        // different callback objects differ unless those objects report equal.
        if (this.thumbUpListener != null ? !this.thumbUpListener.equals(that.thumbUpListener) : that.thumbUpListener != null) {
            return false;
        }
        if (this.contentClickListener != null ? !this.contentClickListener.equals(that.contentClickListener) : that.contentClickListener != null) {
            return false;
        }
        if (this.imageClickListener != null ? !this.imageClickListener.equals(that.imageClickListener) : that.imageClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // One zero per listener slot: equals only checks whether each slot is set, so the slots
        // add a constant and equal models keep equal hashes.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Folds the 64-bit id into 32 bits by XOR of its halves; for example 4294967297 (2^32 + 1)
        // gives 4294967296 after the XOR, which casts to 0.
        result = 31 * result + (int) (feedId ^ (feedId >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + age;
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (job != null ? job.hashCode() : 0);
        result = 31 * result + (astrology != null ? astrology.hashCode() : 0);
        // Booleans contribute 1 or 0; every field that equals checks appears here with the same
        // null handling, so equal models hash alike.
        result = 31 * result + (canCheckDetail ? 1 : 0);
        result = 31 * result + sex;
        result = 31 * result + (imageUrls != null ? imageUrls.hashCode() : 0);
        result = 31 * result + (releaseTime != null ? releaseTime.hashCode() : 0);
        result = 31 * result + (thumbUp ? 1 : 0);
        result = 31 * result + (thumbUpListener != null ? thumbUpListener.hashCode() : 0);
        result = 31 * result + (contentClickListener != null ? contentClickListener.hashCode() : 0);
        result = 31 * result + (imageClickListener != null ? imageClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void i0(Object object) {
    }

    /**
     * Each call returns a new, empty FeedItemHolder; its view fields stay null until its a method
     * runs on an item view.
     */
    @Override
    public e.b.a.q l0(ViewParent parent) {
        FeedItemHolder holder = new FeedItemHolder();
        return holder;
    }

    @Override
    public void i0(e.b.a.q holder) {
    }

    /**
     * Forwards the ids to c0 and returns this model as a FeedModelMarker for chaining.
     */
    public FeedModelMarker setIds(Number... id) {
        super.c0(id);
        return this;
    }

    @Override
    public void t(Object object, int position) {
        j0("The model was changed during the bind call.", position);
    }

    // The attribute setters: each marks the model changed (f0) before writing its field.

    public FeedItemEpoxyModel setFeedId(long feedId) {
        f0();
        this.feedId = feedId;
        return this;
    }

    /**
     * Null or empty content hides the content text view at bind time.
     */
    public FeedItemEpoxyModel setContent(String content) {
        f0();
        this.content = content;
        return this;
    }

    public FeedItemEpoxyModel setNickname(String nickname) {
        f0();
        this.nickname = nickname;
        return this;
    }

    public FeedItemEpoxyModel setAvatarUrl(String avatarUrl) {
        f0();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public FeedItemEpoxyModel setAge(int age) {
        f0();
        this.age = age;
        return this;
    }

    public FeedItemEpoxyModel setHeight(String height) {
        f0();
        this.height = height;
        return this;
    }

    public FeedItemEpoxyModel setJob(String job) {
        f0();
        this.job = job;
        return this;
    }

    /** The astrology sign shown among the user's tags. */
    public FeedItemEpoxyModel setConstellation(String constellation) {
        f0();
        // Stored in the astrology field, which equals, hashCode, toString and the tags view read.
        this.astrology = constellation;
        return this;
    }

    /**
     * When false, taps on the avatar skip contentClickListener.
     */
    public FeedItemEpoxyModel setCanCheckDetail(boolean canCheckDetail) {
        f0();
        this.canCheckDetail = canCheckDetail;
        return this;
    }

    public FeedItemEpoxyModel setSex(int sex) {
        f0();
        this.sex = sex;
        return this;
    }

    /**
     * The list is stored as given, not copied; null or empty hides the image grid at bind time.
     */
    public FeedItemEpoxyModel setImageUrls(java.util.List<app.model.PhotoInfo> imageUrls) {
        f0();
        this.imageUrls = imageUrls;
        return this;
    }

    /**
     * May stay null; bind writes it as is into the time text view.
     */
    public FeedItemEpoxyModel setReleaseTime(String releaseTime) {
        f0();
        this.releaseTime = releaseTime;
        return this;
    }

    /**
     * Picks the icon and label at bind time, and ThumbClickListener sends its negation to
     * thumbUpListener; nothing here writes it back after a tap.
     */
    public FeedItemEpoxyModel setThumbUp(boolean thumbUp) {
        f0();
        this.thumbUp = thumbUp;
        return this;
    }

    public FeedItemEpoxyModel setThumbUpListener(l0.t.c.l<? super Boolean, kotlin.Unit> thumbUpListener) {
        f0();
        this.thumbUpListener = thumbUpListener;
        return this;
    }

    public FeedItemEpoxyModel setContentClickListener(l0.t.c.a<kotlin.Unit> contentClickListener) {
        f0();
        this.contentClickListener = contentClickListener;
        return this;
    }

    public FeedItemEpoxyModel setImageClickListener(l0.t.c.l<? super Integer, kotlin.Unit> imageClickListener) {
        f0();
        this.imageClickListener = imageClickListener;
        return this;
    }
}
