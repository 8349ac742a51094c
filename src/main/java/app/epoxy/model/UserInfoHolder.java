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
  public static final l0.x.i[] properties = {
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
  public final l0.u.b sloganView = this.bindView(R.id.slogan);
  public final l0.u.b regionView = this.bindView(R.id.region);
  public final l0.u.b heightView = this.bindView(R.id.height);
  public final l0.u.b weightView = this.bindView(R.id.weight);
  public final l0.u.b hometownView = this.bindView(R.id.hometown);
  public final l0.u.b jobView = this.bindView(R.id.job);
  public final l0.u.b educationView = this.bindView(R.id.education);
  public final l0.u.b relationshipView = this.bindView(R.id.relationship);
  public final l0.u.b wagesView = this.bindView(R.id.wages);
  public final l0.u.b astrologyView = this.bindView(R.id.astrology);
}
