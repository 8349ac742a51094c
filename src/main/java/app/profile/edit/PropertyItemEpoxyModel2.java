/*
 * Epoxy model for a property row, built on PropertyItemEpoxyModel and implementing
 * PropertyItemModelBuilder so callers can set the title, checked state, click action and values in
 * a chain. Each setter that changes a field calls f0() first and then returns this. Equality and
 * hashing cover the superclass state, label, selected and clickAction. The four listener fields
 * count only by whether they are set, so hashCode adds a constant for each to stay consistent with
 * equals.
 */
package app.profile.edit;

import android.view.ViewParent;

import l0.t.d.j;

public class PropertyItemEpoxyModel2 extends PropertyItemEpoxyModel
    implements e.b.a.v, PropertyItemModelBuilder {
  public com.airbnb.epoxy.OnModelBoundListener<PropertyItemEpoxyModel2, PropertyItemViewHolder> onBoundListener_Epoxy_GeneratedModel;

  public com.airbnb.epoxy.OnModelUnboundListener<PropertyItemEpoxyModel2, PropertyItemViewHolder> onUnboundListener_Epoxy_GeneratedModel;

  public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PropertyItemEpoxyModel2, PropertyItemViewHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;

  public com.airbnb.epoxy.OnModelVisibilityChangedListener<PropertyItemEpoxyModel2, PropertyItemViewHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  @Override
  public void T(com.airbnb.epoxy.EpoxyController controller) {
    super.T(controller);
    U(controller);
  }

  @Override
  public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
    PropertyItemViewHolder holder = (PropertyItemViewHolder) object;
    // The cast alone checks the holder type; j0 then receives a message naming the check made
    // before binding, plus the position.
    j0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PropertyItemModelBuilder setTitle(String title) {
    f0();
    j.e(title, "<set-?>");
    // The title is stored in label, the field that equals, hashCode and toString read.
    this.label = title;
    return this;
  }

  @Override
  public PropertyItemModelBuilder setChecked(boolean checkedStatus) {
    f0();
    this.selected = checkedStatus;
    return this;
  }

  @Override
  public PropertyItemModelBuilder setClickListener(l0.t.c.a<kotlin.Unit> clickListener) {
    f0();
    // clickAction takes part in equals, so two rows with distinct action objects differ unless the
    // action type defines its own equals.
    this.clickAction = clickListener;
    return this;
  }

  @Override
  public e.b.a.q l0(ViewParent parent) {
    return new PropertyItemViewHolder();
  }

  @Override
  public void t(Object object, int position) {
    PropertyItemViewHolder holder = (PropertyItemViewHolder) object;
    j0("The model was changed during the bind call.", position);
  }

  @Override
  public void i0(Object object) {
    PropertyItemViewHolder holder = (PropertyItemViewHolder) object;
  }

  @Override
  public void i0(e.b.a.q object) {
    PropertyItemViewHolder holder = (PropertyItemViewHolder) object;
  }

  @Override
  public PropertyItemModelBuilder setValues(Number[] numbers) {
    super.c0(numbers);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel a0(long id) {
    // Returns this after the superclass has taken the id.
    super.a0(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PropertyItemEpoxyModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PropertyItemEpoxyModel2 that = (PropertyItemEpoxyModel2) o;
    // Listeners count only by presence: two models with different non-null bound listeners still
    // pass these checks.
    if ((this.onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((this.onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((this.onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((this.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // label and clickAction use a null-safe comparison in which null matches only null.
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (clickAction != null ? !clickAction.equals(that.clickAction) : that.clickAction != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // One constant step per listener field matches equals, which looks only at their null state,
    // so a non-null listener cannot change the hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (clickAction != null ? clickAction.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints label under the key title and selected under checkedStatus, then appends the
    // superclass string.
    return "PropertyItemEpoxyModel_{"
        + "title=" + label
        + ", checkedStatus=" + selected
        + "}"
        + super.toString();
  }
}
