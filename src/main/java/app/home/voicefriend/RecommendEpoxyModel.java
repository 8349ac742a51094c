/*
 * Concrete Epoxy model for one recommend item, adding the generated-model hooks to
 * RecommendModelBase. Before and after binding, it checks that its state has not changed since it
 * was added to a controller. It defines equals, hashCode and toString over the listener slots, the
 * displayed user fields and the three click callbacks. Epoxy compares models with equals to decide
 * whether a row needs rebinding, so any field that changes what bind shows has to appear in both
 * equals and hashCode, in the same order. The four listener fields count only by whether they are
 * null.
 */
package app.home.voicefriend;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RecommendEpoxyModel extends RecommendModelBase implements GeneratedModel, RecommendEventListener {
    /**
     * Each of these listener slots counts in equals and hashCode only as set or unset.
     */
    public OnModelBoundListener<RecommendEpoxyModel, RecommendViewHolder> boundListener;
    public OnModelUnboundListener<RecommendEpoxyModel, RecommendViewHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<RecommendEpoxyModel, RecommendViewHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<RecommendEpoxyModel, RecommendViewHolder> visibilityListener;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Fails with this message if the model changed after it was added. The position is passed
        // along for the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass addTo runs first, and then the model adds itself to the controller with
        // debug validation.
        addWithDebugValidation(controller);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecommendEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecommendEpoxyModel that = (RecommendEpoxyModel) o;
        // Only whether each listener is set is compared, so two models holding different non-null
        // bound listeners still match here.
        if ((boundListener == null ? 1 : 0) != (that.boundListener == null ? 1 : 0)) {
            return false;
        }
        if ((unboundListener == null ? 1 : 0) != (that.unboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateListener == null ? 1 : 0) != (that.visibilityStateListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityListener == null ? 1 : 0) != (that.visibilityListener == null ? 1 : 0)) {
            return false;
        }
        // String comparisons are null-safe: two nulls match, while a null and a non-null do not.
        String avatarUrl = this.avatarUrl;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
            return false;
        }
        if (onlineOrNot != that.onlineOrNot) {
            return false;
        }
        String nicknameStr = this.nicknameStr;
        if (nicknameStr != null ? !nicknameStr.equals(that.nicknameStr) : that.nicknameStr != null) {
            return false;
        }
        if (canStartChat != that.canStartChat) {
            return false;
        }
        if (sexInt != that.sexInt) {
            return false;
        }
        if (ageInt != that.ageInt) {
            return false;
        }
        String heightStr = this.heightStr;
        if (heightStr != null ? !heightStr.equals(that.heightStr) : that.heightStr != null) {
            return false;
        }
        String jobStr = this.jobStr;
        if (jobStr != null ? !jobStr.equals(that.jobStr) : that.jobStr != null) {
            return false;
        }
        String astrologyStr = this.astrologyStr;
        if (astrologyStr != null ? !astrologyStr.equals(that.astrologyStr) : that.astrologyStr != null) {
            return false;
        }
        // Callbacks are compared with their own equals, so a model holding a new callback object
        // counts as changed unless that object defines equality.
        Function0<Unit> onItemClick = this.onItemClick;
        if (onItemClick != null ? !onItemClick.equals(that.onItemClick) : that.onItemClick != null) {
            return false;
        }
        Function0<Unit> onSayHiClick = this.onSayHiClick;
        if (onSayHiClick != null ? !onSayHiClick.equals(that.onSayHiClick) : that.onSayHiClick != null) {
            return false;
        }
        Function0<Unit> onChatClick = this.onChatClick;
        if (onChatClick != null ? !onChatClick.equals(that.onChatClick) : that.onChatClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step computes (previous + term) * 31, following the same field order as equals. The
        // four zero terms sit where the listener slots come in equals, so listeners never change
        // the hash. For example, a running value of 3 with sexInt 1 and ageInt 20 becomes
        // (3*31+1)*31+20 = 2934 before the next multiply. Overflow wraps silently.
        int base = super.hashCode() * 31;
        int nullHash = 0;
        String avatarUrl = this.avatarUrl;
        int afterOnline = ((((((base + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31
                + (onlineOrNot ? 1 : 0)) * 31;
        String nicknameStr = this.nicknameStr;
        int afterAge = ((((afterOnline + (nicknameStr != null ? nicknameStr.hashCode() : 0)) * 31 + (canStartChat ? 1 : 0)) * 31 + sexInt) * 31 + ageInt) * 31;
        String heightStr = this.heightStr;
        int afterHeight = (afterAge + (heightStr != null ? heightStr.hashCode() : 0)) * 31;
        String jobStr = this.jobStr;
        int afterJob = (afterHeight + (jobStr != null ? jobStr.hashCode() : 0)) * 31;
        String astrologyStr = this.astrologyStr;
        int afterAstrology = (afterJob + (astrologyStr != null ? astrologyStr.hashCode() : 0)) * 31;
        Function0<Unit> onItemClick = this.onItemClick;
        int afterItemClick = (afterAstrology + (onItemClick != null ? onItemClick.hashCode() : 0)) * 31;
        Function0<Unit> onSayHiClick = this.onSayHiClick;
        int afterSayHiClick = (afterItemClick + (onSayHiClick != null ? onSayHiClick.hashCode() : 0)) * 31;
        Function0<Unit> onChatClick = this.onChatClick;
        // nullHash is 0, so a null onChatClick adds nothing, which is consistent with how equals
        // treats null.
        return afterSayHiClick + (onChatClick != null ? onChatClick.hashCode() : nullHash);
    }

    @Override
    public RecommendViewHolder createNewHolder(ViewParent parent) {
        // Each call makes a new RecommendViewHolder.
        return new RecommendViewHolder();
    }

    @Override
    public void unbind(RecommendViewHolder holder) {
    }

    /**
     * Passes the numbers to super.id so they form the model id, and returns this model.
     */
    public RecommendEventListener withSpanSizes(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // This second check catches changes made to the model during the bind call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Lists the displayed fields but not the callbacks or listeners, then appends the
        // superclass string.
        return new StringBuilder("RecommendEpoxy_{avatarUrl=").append(avatarUrl).append(", onlineOrNot=").append(onlineOrNot)
                .append(", nicknameStr=").append(nicknameStr).append(", canStartChat=").append(canStartChat).append(", sexInt=").append(sexInt)
                .append(", ageInt=").append(ageInt).append(", heightStr=").append(heightStr).append(", jobStr=").append(jobStr)
                .append(", astrologyStr=").append(astrologyStr).append("}").append(super.toString()).toString();
    }
}
