/*
 * No-argument callback whose b() calls ProfileEditPage.refreshProfile on the stored page and
 * returns Unit.
 */
package app.profile.edit;

public final class ProfileRefreshAction extends l0.t.d.k implements l0.t.c.a {
  public final ProfileEditPage page;

  @Override
  public Object b() {
    refresh();
    return kotlin.Unit.INSTANCE;
  }

  public final void refresh() {
    ProfileEditPage.refreshProfile(this.page);
  }

  public ProfileRefreshAction(ProfileEditPage $receiver) {
    super(0);
    this.page = $receiver;
  }
}
