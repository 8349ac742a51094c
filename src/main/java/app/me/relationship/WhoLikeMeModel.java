/*
 * Epoxy model for one entry of the relationship list, rendered through SayHiHolder; its display
 * fields (avatar, nickname, sex, age, height, distance, button flags and click actions) come from
 * WhoLikeMeEpoxyModel. It hooks into Epoxy's debug validation: addTo records the model when it
 * joins a controller, and handlePreBind and handlePostBind check that its state still matches,
 * which Epoxy does by comparing hashCode values. Every field feeding hashCode must therefore stay
 * fixed after the model is added, while the four lifecycle listeners do not count. equals also
 * compares the click actions, so new action objects make the model differ when Epoxy diffs.
 */
package app.me.relationship;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class WhoLikeMeModel extends WhoLikeMeEpoxyModel
        implements GeneratedModel<SayHiHolder>,
        app.me.relationship.RelationshipContract {

  public OnModelBoundListener<WhoLikeMeModel, SayHiHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<WhoLikeMeModel, SayHiHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<WhoLikeMeModel, SayHiHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<WhoLikeMeModel, SayHiHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Forwards to Epoxy's id(Number...), which derives one id from all the given numbers, and
   * returns this for the RelationshipContract chain.
   */
  public RelationshipContract setNumbers(Number[] args) {
    super.id(args);
    return this;
  }

  /**
   * Epoxy's own onMutation is protected; WhoLikeMeController, in another package, reaches it here
   * (javac picks this overload there, the inherited one inside the class).
   */
  public final void onMutation(Object... unused) {
    onMutation();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SayHiHolder object, final int position) {
    // Throws Epoxy's validation error if the model was altered between addTo and this bind;
    // position goes into the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already attached when its state is recorded for later
    // checks.
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<SayHiHolder> id(long id) {
    // Returns this so callers can keep chaining on the same model.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WhoLikeMeModel)) return false;
    // The base model's state is compared first; a mismatch there ends the comparison.
    if (!super.equals(o)) return false;
    WhoLikeMeModel that = (WhoLikeMeModel) o;
    // Only whether each listener is set takes part in the comparison.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    // Primitives are compared by value; strings and actions use equals, where null equals only
    // null.
    if (showDimImage != that.showDimImage) {
      return false;
    }
    if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
      return false;
    }
    if (nicknameText != null ? !nicknameText.equals(that.nicknameText) : that.nicknameText != null) {
      return false;
    }
    if (sex !=  that.sex) {
      return false;
    }
    if (age !=  that.age) {
      return false;
    }
    if (heightText != null ? !heightText.equals(that.heightText) : that.heightText != null) {
      return false;
    }
    if (distanceText != null ? !distanceText.equals(that.distanceText) : that.distanceText != null) {
      return false;
    }
    if (showSayHiButton != that.showSayHiButton) {
      return false;
    }
    if (showChatButton != that.showChatButton) {
      return false;
    }
    if (chatClickAction != null ? !chatClickAction.equals(that.chatClickAction) : that.chatClickAction != null) {
      return false;
    }
    if (sayHiClickAction != null ? !sayHiClickAction.equals(that.sayHiClickAction) : that.sayHiClickAction != null) {
      return false;
    }
    if (itemClickAction != null ? !itemClickAction.equals(that.itemClickAction) : that.itemClickAction != null) {
      return false;
    }
    if (vipItemClickAction != null ? !vipItemClickAction.equals(that.vipItemClickAction) : that.vipItemClickAction != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listeners add nothing to the hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // For example, showDimImage true adds 1 after the running total is multiplied by 31.
    result = 31 * result + (showDimImage ? 1 : 0);
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    result = 31 * result + (nicknameText != null ? nicknameText.hashCode() : 0);
    // sex and age enter as raw int values.
    result = 31 * result + sex;
    result = 31 * result + age;
    result = 31 * result + (heightText != null ? heightText.hashCode() : 0);
    result = 31 * result + (distanceText != null ? distanceText.hashCode() : 0);
    result = 31 * result + (showSayHiButton ? 1 : 0);
    result = 31 * result + (showChatButton ? 1 : 0);
    result = 31 * result + (chatClickAction != null ? chatClickAction.hashCode() : 0);
    result = 31 * result + (sayHiClickAction != null ? sayHiClickAction.hashCode() : 0);
    result = 31 * result + (itemClickAction != null ? itemClickAction.hashCode() : 0);
    result = 31 * result + (vipItemClickAction != null ? vipItemClickAction.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Click actions and listeners are left out of the text.
    return "WhoLikeMeEpoxyModel_{"
        + "showDimImage=" + showDimImage
        + ", avatarUrl=" + avatarUrl
        + ", nickname=" + nicknameText
        + ", sex=" + sex
        + ", age=" + age
        + ", heightStr=" + heightText
        + ", distanceStr=" + distanceText
        + ", sayHiBtnShowStatus=" + showSayHiButton
        + ", chatBtnShowStatus=" + showChatButton
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(SayHiHolder object) {
    // Nothing to release for this model.
  }

  @Override
  public SayHiHolder l0(ViewParent parent) {
    // Ignores the parent and returns a new, empty holder each time.
    return new SayHiHolder();
  }

  @Override
  public void handlePostBind(final SayHiHolder object, final int position) {
    // Same check as before the bind, this time catching changes made during the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
