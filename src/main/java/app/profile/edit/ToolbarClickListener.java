/*
 * Opens the profile page from a toolbar image tap by calling ProfileFragment.openProfilePage with
 * the owning fragment. onClick optionally clears clickTarget's clickable flag, launches a
 * ClickCoroutine in a newly created scope, and posts a runnable that restores the flag after
 * debounceMs. The inner coroutine and the runnable both read fields of this listener through its
 * outer instance.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    // Disabling the view before the launch stops a rapid second tap from opening the profile page
    // twice.
    if(this.disableDuringClick) {
      this.clickTarget.setClickable(false);
    }
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickCoroutine(null));
    if(this.disableDuringClick) {
      this.clickTarget.postDelayed((Runnable)(new Runnable() {
        @Override
        public final void run() {
          // The anonymous runnable reaches clickTarget through the outer listener instance, which
          // it keeps alive until the delay has passed.
          ToolbarClickListener listener = ToolbarClickListener.this;
          listener.clickTarget.setClickable(true);
        }
      }), debounceMs);
    }

  }

  // Click handler body, launched on the main dispatcher
  @DebugMetadata(
      f = "MyUserPage.kt",
      l = {},
      m = "invokeSuspend",
      c = "com.sample.android.pages.me.MyUserPage$initToolbar$$inlined$OnClick$1$1"
  )
  final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invokeSuspend(Object result) {
      AppUtilsKt.throwOnFailure(result);
      ImageView imageView = (ImageView)clickView;
      // openProfilePage is static and receives the fragment explicitly.
      ProfileFragment.openProfilePage(owner);
      return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation<Unit>)(Continuation)new ClickCoroutine(completion);
    }

    // Calls invokeSuspend directly with Unit, so the profile page opens synchronously when the
    // coroutine is invoked.
    @Override
    public final Object invoke(Object value, Object completion) {
      Continuation continuation = (Continuation)completion;
      Intrinsics.checkNotNullParameter(continuation, "completion");
      continuation.getContext();
      return invokeSuspend(Unit.INSTANCE);
    }

    public ClickCoroutine(Continuation completion) {
      super(2, completion);
    }
  }

    public final View clickTarget;
    public final boolean disableDuringClick;
    public final View clickView;
    /**
     * Milliseconds the view stays unclickable after a tap when disableDuringClick is true.
     */
    public final long debounceMs;

    public final ProfileFragment owner;


    public ToolbarClickListener(View clickTarget, boolean disableDuringClick, View clickView, long debounceMs, ProfileFragment owner) {
        this.clickTarget = clickTarget;
        this.disableDuringClick = disableDuringClick;
        this.clickView = clickView;
        this.debounceMs = debounceMs;
        this.owner=owner;
    }

}
