/*
 * The concrete Epoxy model for the exchange row, adding builder-style setters, lifecycle listener
 * hooks and value equality to IntegralExchangeBaseModel. Each setter calls onMutation before
 * writing, so Epoxy can check that the model may still change. handlePreBind and handlePostBind
 * check the model's state against what it held when it was added to a controller. equals and
 * hashCode feed Epoxy's diffing, so any field whose change should cause a rebind must appear in
 * both.
 */
package app.profit.withdraw;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class IntegralExchangeEpoxyModel extends IntegralExchangeBaseModel implements GeneratedModel, IntegralExchangeModelBuilder {

  /**
   * Only whether each listener is set, not which object it is, counts in equals and hashCode.
   */
  public OnModelBoundListener<IntegralExchangeEpoxyModel, IntegralExchangeHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<IntegralExchangeEpoxyModel, IntegralExchangeHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<IntegralExchangeEpoxyModel, IntegralExchangeHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<IntegralExchangeEpoxyModel, IntegralExchangeHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Each call returns a new holder; the parent view is not used.
   */
  @Override
  public IntegralExchangeHolder createNewHolder(ViewParent parent) {
    return new IntegralExchangeHolder();
  }

  /**
   * The base model's unbind runs first, then the unbind listener is notified.
   */
  @Override
  public void unbind(IntegralExchangeHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
    // Runs before bind; the message marks a change made after the model was added but before it
    // was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object obj, int position) {
    // The bound listener runs before the second check, so a listener that alters the model is
    // reported too.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, (IntegralExchangeHolder) obj, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The plain add happens first, and the debug-validation registration follows on the same
    // controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public IntegralExchangeModelBuilder setIds(Number[] ids) {
    // Delegates to the inherited id overload that takes numbers, and returns this so calls can
    // chain.
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setTitleStr(String titleStr) {
    // Each setter signals the mutation first, then rejects null, stores the value and returns
    // this; the setters below follow the same order.
    onMutation();
    Intrinsics.checkNotNullParameter(titleStr, "<set-?>");
    this.titleStr = titleStr;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setIconUrl(String iconUrl) {
    onMutation();
    Intrinsics.checkNotNullParameter(iconUrl, "<set-?>");
    this.iconUrl = iconUrl;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setSubTitle(String subTitle) {
    onMutation();
    Intrinsics.checkNotNullParameter(subTitle, "<set-?>");
    this.subTitle = subTitle;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setTimeStr(String timeStr) {
    onMutation();
    Intrinsics.checkNotNullParameter(timeStr, "<set-?>");
    this.timeStr = timeStr;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setIntegralCostStr(String integralCostStr) {
    onMutation();
    Intrinsics.checkNotNullParameter(integralCostStr, "<set-?>");
    this.integralCostStr = integralCostStr;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setIntegralLeftStr(String integralLeftStr) {
    onMutation();
    Intrinsics.checkNotNullParameter(integralLeftStr, "<set-?>");
    this.integralLeftStr = integralLeftStr;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setClickTitleWardsList(List clickTitleWardsList) {
    onMutation();
    Intrinsics.checkNotNullParameter(clickTitleWardsList, "<set-?>");
    this.clickTitleWardsList = clickTitleWardsList;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setClickSubTitleWardsList(List clickSubTitleWardsList) {
    onMutation();
    Intrinsics.checkNotNullParameter(clickSubTitleWardsList, "<set-?>");
    this.clickSubTitleWardsList = clickSubTitleWardsList;
    return this;
  }

  @Override
  public IntegralExchangeModelBuilder setOnSpanClick(Function2 onSpanClick) {
    onMutation();
    // Unlike the other setters, this one accepts null, which leaves span taps with no handler.
    this.onSpanClick = onSpanClick;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IntegralExchangeEpoxyModel)) {
      return false;
    }
    // The base equals is checked first, and the field checks run only if it passes.
    if (!super.equals(o)) {
      return false;
    }
    IntegralExchangeEpoxyModel that = (IntegralExchangeEpoxyModel) o;
    // Listeners are compared by presence only, so two models whose different bind listeners are
    // both set still count as equal.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (titleStr != null ? !titleStr.equals(that.titleStr) : that.titleStr != null) {
      return false;
    }
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      return false;
    }
    if (timeStr != null ? !timeStr.equals(that.timeStr) : that.timeStr != null) {
      return false;
    }
    if (integralCostStr != null ? !integralCostStr.equals(that.integralCostStr) : that.integralCostStr != null) {
      return false;
    }
    if (integralLeftStr != null ? !integralLeftStr.equals(that.integralLeftStr) : that.integralLeftStr != null) {
      return false;
    }
    if (clickTitleWardsList != null ? !clickTitleWardsList.equals(that.clickTitleWardsList) : that.clickTitleWardsList != null) {
      return false;
    }
    if (clickSubTitleWardsList != null ? !clickSubTitleWardsList.equals(that.clickSubTitleWardsList) : that.clickSubTitleWardsList != null) {
      return false;
    }
    // The span callback is compared with its own equals, so replacing it with another object can
    // make the models differ and trigger a rebind.
    if (onSpanClick != null ? !onSpanClick.equals(that.onSpanClick) : that.onSpanClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field. For example, from a base hash h with only the bind listener
    // set, the four listener steps give 31h+1, 961h+31, 29791h+961 and then 923521h+29791, with
    // int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (titleStr != null ? titleStr.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (timeStr != null ? timeStr.hashCode() : 0);
    result = 31 * result + (integralCostStr != null ? integralCostStr.hashCode() : 0);
    result = 31 * result + (integralLeftStr != null ? integralLeftStr.hashCode() : 0);
    result = 31 * result + (clickTitleWardsList != null ? clickTitleWardsList.hashCode() : 0);
    result = 31 * result + (clickSubTitleWardsList != null ? clickSubTitleWardsList.hashCode() : 0);
    result = 31 * result + (onSpanClick != null ? onSpanClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the eight data fields, then the base model's text; the listeners and onSpanClick are
    // left out.
    return "IntegralExchangeEpoxyModel_{" +
        "titleStr=" + titleStr +
        ", iconUrl=" + iconUrl +
        ", subTitle=" + subTitle +
        ", timeStr=" + timeStr +
        ", integralCostStr=" + integralCostStr +
        ", integralLeftStr=" + integralLeftStr +
        ", clickTitleWardsList=" + clickTitleWardsList +
        ", clickSubTitleWardsList=" + clickSubTitleWardsList +
        "}" + super.toString();
  }
}
