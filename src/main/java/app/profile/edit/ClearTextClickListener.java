/*
 * Debounced click handler for the nickname screen's clear button; a tap empties the nickname field
 * of the given EditNicknameFragment. With $shouldBeEnabled true the watched view is made
 * unclickable, the clearing coroutine is launched, and clicking comes back after delay
 * milliseconds, so extra taps inside that window are dropped. ClearNicknameAction never suspends:
 * its m() does all the work in one step.
 */
package app.profile.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.core.ViewIds;
import app.util.AppUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.d.j;

public final class ClearTextClickListener implements View.OnClickListener {
  /**
   * View whose clickable flag is switched off and back on; EditNicknameFragment passes the clear
   * button itself.
   */
  public final View $this_clickWithNicknameDebounce;
  public final boolean $shouldBeEnabled;
  public final View clickedView;
  /**
   * Milliseconds before the view is clickable again; EditNicknameFragment passes 500.
   */
  public final long delay;
  public final EditNicknameFragment page;

  @Override
  public final void onClick(View it) {

    if (this.$shouldBeEnabled) {
      $this_clickWithNicknameDebounce.setClickable(false);
    }
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClearNicknameAction(null));
    if (this.$shouldBeEnabled) {
      // Scheduled only when clicking was switched off above, so the flag is restored just in the
      // case where it was cleared.
      $this_clickWithNicknameDebounce.postDelayed(new Runnable() {
        @Override
        public final void run() {
          $this_clickWithNicknameDebounce.setClickable(true);
        }
      }, this.delay);
    }
  }

  @DebugMetadata(
      c = "com.alreria.android.pages.me.EditNickNamePage$onViewCreated$$inlined$OnClick$1$1",
      f = "EditNickNamePage.kt",
      l = {},
      m = "invokeSuspend"
  )
  private final class ClearNicknameAction extends h_2 implements l0.t.c.p<Object, Object, Object> {

    // Makes a fresh action bound to completion; nothing is carried over from this instance.
    @Override
    public final Continuation<kotlin.Unit> k(Object value, Continuation<?> completion) {
      j.e(completion, "completion");
      return (Continuation<kotlin.Unit>) (Continuation) new ClearNicknameAction(completion);
    }

    // Builds a new action and runs its m() at once with Unit as the prior result.
    @Override
    public final Object y(Object value, Object completionValue) {
      Continuation completion = (Continuation) completionValue;
      j.e(completion, "completion");
      ClearNicknameAction action = new ClearNicknameAction(completion);
      return action.m(kotlin.Unit.INSTANCE);
    }

    // The field is looked up through the page's view cache; when the page has no view the lookup
    // is null and nothing is cleared.
    @Override
    public final Object m(Object $result) {
        AppUtilsKt.throwOnFailure($result);
      ImageView clickedImage = (ImageView) clickedView;
      EditText nicknameEditText = (EditText) page.findCachedView(ViewIds.nicknameEditText);
      if (nicknameEditText != null) {
        nicknameEditText.setText((CharSequence) "");
      }

      return kotlin.Unit.INSTANCE;
    }

    ClearNicknameAction(Continuation $completion) {
      super(2, $completion);
    }
  }
  public ClearTextClickListener( View view, boolean shouldBeEnabled, View clickedView, long delay
      ,  EditNicknameFragment page) {
    this.$this_clickWithNicknameDebounce = view;
    this.$shouldBeEnabled = shouldBeEnabled;
    this.clickedView = clickedView;
    this.delay = delay;
    this.page = page;
  }
}
