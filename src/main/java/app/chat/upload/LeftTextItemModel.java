/*
 * Epoxy model for a chat text item that adds debug validation and listener-aware equality to
 * LeftTextItemModelBase. When the controller calls addTo, the model's state is recorded, and
 * handlePreBind and handlePostBind then check it has not changed before or during binding. equals
 * and hashCode look only at whether each listener is set, so models differing only in listener
 * instances compare equal.
 */
package app.chat.upload;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LeftTextItemModel extends LeftTextItemModelBase
    implements GeneratedModel<LeftTextItemHolder>, LeftTextItemModelBuilder {

  public OnModelBoundListener<LeftTextItemModel, LeftTextItemHolder> boundListener;
  public OnModelUnboundListener<LeftTextItemModel, LeftTextItemHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<LeftTextItemModel, LeftTextItemHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<LeftTextItemModel, LeftTextItemHolder> visibilityListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LeftTextItemHolder target, int index) {
    // Fails when the model's state differs from what was recorded when it was added, with index
    // included in the report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void handlePostBind(final LeftTextItemHolder holder, final int changedPropertiesBitmask) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", changedPropertiesBitmask);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state for the later checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public LeftTextItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LeftTextItemModel)) return false;
    if (!super.equals(o)) return false;
    LeftTextItemModel that = (LeftTextItemModel) o;
    if ((this.boundListener == null) != (that.boundListener == null)) return false;
    if ((this.unboundListener == null) != (that.unboundListener == null)) return false;
    if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((this.visibilityListener == null) != (that.visibilityListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes 1 when set and 0 when null, matching equals so that equal models
    // hash equally.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LeftTextItemModel_{}" + super.toString();
  }

  @Override
  public void unbind(LeftTextItemHolder holder) {
  }

  @Override
  public LeftTextItemHolder createNewHolder(ViewParent parent) {
    // Each new holder binds the text and avatar views in its constructor.
    return new LeftTextItemHolder();
  }

  /**
   * The text is used only as the model id via super.id(CharSequence) and is not stored; the
   * builder is returned for chaining.
   */
  public LeftTextItemModelBuilder text(CharSequence text) {
    super.id(text);
    return this;
  }
}
