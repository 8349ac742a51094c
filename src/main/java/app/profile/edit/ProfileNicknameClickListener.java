/*
 * Debounced click handler that opens the nickname editor from the profile edit page. onClick
 * disables the watched view when $shouldBeEnabled is set, launches NicknameEditCoroutine and
 * re-enables the view after delay milliseconds. The coroutine marks the page as changed, sends the
 * nickname currently shown to the "editNickname" route, and NicknameResultCallback writes a
 * returned nickname into the profile view model.
 */
package app.profile.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;
import app.router.Router;
import app.util.AppUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.d.j;

public final class ProfileNicknameClickListener implements View.OnClickListener {
  public final View $this_clickWithNicknameDebounce;
  public final boolean $shouldBeEnabled;
  public final View clickedView;
  public final long delay;
  /**
   * Supplies the router, the nickname text view and the view model that the callback updates.
   */
  public final ProfileEditPage page;
  @Override
  public final void onClick(View it) {
    // Taps that land while the view is unclickable are dropped, so one tap opens one editor within
    // the delay.
    if (this.$shouldBeEnabled) {
      $this_clickWithNicknameDebounce.setClickable(false);
    }
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new NicknameEditCoroutine(null));
    if (this.$shouldBeEnabled) {
      $this_clickWithNicknameDebounce.postDelayed(new Runnable() {
        @Override
        public final void run() {
          $this_clickWithNicknameDebounce.setClickable(true);
        }
      }, this.delay);
    }

  }
  @DebugMetadata(
      c = "com.alreria.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$1$1",
      f = "ProfileEditPage.kt",
      l = {},
      m = "invokeSuspend"
  )
  private final class NicknameEditCoroutine extends h_2 implements l0.t.c.p<Object, Object, Object> {
    @Override
    public final Continuation<kotlin.Unit> k(Object value, Continuation<?> completion) {
      j.e(completion, "completion");
      return (Continuation<kotlin.Unit>) (Continuation) new NicknameEditCoroutine(completion);
    }
    @Override
    public final Object y(Object value, Object completionValue) {
      Continuation completion = (Continuation) completionValue;
      j.e(completion, "completion");
      NicknameEditCoroutine coroutine = new NicknameEditCoroutine(completion);
      return coroutine.m(kotlin.Unit.INSTANCE);
    }
    // The unsaved-changes flag is set before navigating, so it stays set even when no nickname
    // comes back.
    @Override
    public final Object m(Object $result) {
      AppUtilsKt.throwOnFailure($result);
      LinearLayout clickedLayout = (LinearLayout) clickedView;
      page.setHasUnsavedChanges(true);
      Router router = page.getRouterHost();
      TextView nicknameTextView = (TextView) page.findChildView(ViewIds.nicknameTextView);
      j.d(nicknameTextView, "nicknameTextView");
      // Sent under "nickname", the key EditNicknameFragment reads to prefill its field.
      CharSequence nickname = nicknameTextView.getText();
      NicknameResultCallback callback = new NicknameResultCallback();
      MessageUtilsKt.navigateWithResult(router, "editNickname", AppUtilsKt.pairToMap(new kotlin.Pair<>
          ("nickname", nickname)), null, null, callback);
      return kotlin.Unit.INSTANCE;
    }
    NicknameEditCoroutine( Continuation completion) {
      super(2, completion);
    }
  }

  /**
   * A null or empty result leaves the view model as it is; any other string replaces the nickname.
   */
  private final class NicknameResultCallback extends l0.t.d.k implements l0.t.c.l {
    NicknameResultCallback() {
      super(1);
    }

    @Override
    public Object i(Object o) {
      String nickname = (String) o;
      if (!(nickname == null || nickname.length() == 0)) {
        ProfileEditPage.readProfileViewModel(page).setNickname(nickname);
      }
      return kotlin.Unit.INSTANCE;
    }
  }

  public ProfileNicknameClickListener(View view, boolean shouldBeEnabled, View clickedView,
                               long delay, ProfileEditPage page) {
    this.$this_clickWithNicknameDebounce = view;
    this.$shouldBeEnabled = shouldBeEnabled;
    this.clickedView = clickedView;
    this.delay = delay;
    this.page = page;
  }
}
