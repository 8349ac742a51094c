package app.epoxy.model;

import app.base.epoxy.BaseHolder;

/**
 * Holder with ten TextView slots, one per profile field.
 */
public final class UserInfoHolder extends BaseHolder {

  /**
   * There is one entry per view field below, in the same order, each naming the property and a
   * getter returning TextView. Keep this array and the fields aligned when adding or removing a
   * view.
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
   * Each field binds the view with the matching R.id, so every id here must name a view in the
   * layout this holder serves.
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
}
