/*
 * Holder for the ten text fields of a user info row, each exposed by a getter that reads a view
 * delegate created from bindView with the matching resource id. The properties array links the
 * two: getter number n reads its delegate with properties[n]. The array order, slogan through
 * astrology, therefore has to match the getters and the field list. Adding a field means adding a
 * delegate, a getter and an array entry at the index that getter uses.
 */
package app.epoxy.model;

import app.base.epoxy.BaseEpoxyHolder;
import android.widget.TextView;
import com.alreria.android.R;

public final class UserInfoHolder extends BaseEpoxyHolder {

  /**
   * Static, so one array serves every holder; each entry gives the property name and the getter's
   * JVM signature, such as getSlogan()Landroid/widget/TextView; at index 0.
   */
  public static final kotlin.reflect.KProperty[] properties = {
      e.d.a.a.a.U(UserInfoHolder.class, "slogan", "getSlogan()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "region", "getRegion()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "height", "getHeight()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "weight", "getWeight()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "hometown", "getHometown()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "job", "getJob()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "education", "getEducation()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "relationship", "getRelationship()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "wages", "getWages()Landroid/widget/TextView;", 0)
      , e.d.a.a.a.U(UserInfoHolder.class, "astrology", "getAstrology()Landroid/widget/TextView;", 0)
  };
  /**
   * The delegates are created when the holder is constructed, in declaration order; bindView
   * receives only the id here, and the views are obtained later through getValue in the getters.
   */
  public final kotlin.properties.ReadOnlyProperty sloganView = this.bindView(R.id.slogan);
  public final kotlin.properties.ReadOnlyProperty regionView = this.bindView(R.id.region);
  public final kotlin.properties.ReadOnlyProperty heightView = this.bindView(R.id.height);
  public final kotlin.properties.ReadOnlyProperty weightView = this.bindView(R.id.weight);
  public final kotlin.properties.ReadOnlyProperty hometownView = this.bindView(R.id.hometown);
  public final kotlin.properties.ReadOnlyProperty jobView = this.bindView(R.id.job);
  public final kotlin.properties.ReadOnlyProperty educationView = this.bindView(R.id.education);
  public final kotlin.properties.ReadOnlyProperty relationshipView = this.bindView(R.id.relationship);
  public final kotlin.properties.ReadOnlyProperty wagesView = this.bindView(R.id.wages);
  public final kotlin.properties.ReadOnlyProperty astrologyView = this.bindView(R.id.astrology);
  /**
   * The cast to TextView throws ClassCastException if the view behind that id is some other type;
   * the nine getters below share this.
   */
  public final TextView getSlogan() {
    return (TextView) this.sloganView.getValue(this, properties[0]);
  }

  public final TextView getRegion() {
    return (TextView) this.regionView.getValue(this, properties[1]);
  }

  public final TextView getHeight() {
    return (TextView) this.heightView.getValue(this, properties[2]);
  }

  public final TextView getWeight() {
    return (TextView) this.weightView.getValue(this, properties[3]);
  }

  public final TextView getHometown() {
    return (TextView) this.hometownView.getValue(this, properties[4]);
  }

  public final TextView getJob() {
    return (TextView) this.jobView.getValue(this, properties[5]);
  }

  public final TextView getEducation() {
    return (TextView) this.educationView.getValue(this, properties[6]);
  }

  public final TextView getRelationship() {
    return (TextView) this.relationshipView.getValue(this, properties[7]);
  }

  public final TextView getWages() {
    return (TextView) this.wagesView.getValue(this, properties[8]);
  }

  public final TextView getAstrology() {
    return (TextView) this.astrologyView.getValue(this, properties[9]);
  }
}
