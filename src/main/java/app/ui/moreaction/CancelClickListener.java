/*
 * Handles taps on the dialog's cancel button. Unlike the other buttons, the coroutine launched on
 * the main dispatcher sends no code; it dismisses the owning MoreActionDialog. When debounce is
 * on, the button is disabled before the launch and re-enabled delayMillis later by a posted
 * runnable.
 */
package app.ui.moreaction;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

public final class CancelClickListener implements View.OnClickListener {
  public final View button;
  public final boolean debounce;
  public final View $container;
  public final long delayMillis;
  /**
   * The dialog that a tap dismisses.
   */
  public final MoreActionDialog dialog;

  public CancelClickListener(View paramView, boolean paramBoolean, View paramView1, long paramLong, MoreActionDialog paramMoreActionDialog) {
    button = paramView;
    debounce = paramBoolean;
    $container = paramView1;
    delayMillis = paramLong;
    dialog = paramMoreActionDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Block repeated taps until the delay has passed
    if (debounce) {
      button.setClickable(false);
    }
    // A new scope and task are made for each tap; invoke rebinds the task to the continuation it
    // is given.
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new CancelSendTask(null));
    if (debounce) {
      // Restores clickability after delayMillis, which is 500 ms when set up by MoreActionDialog.
      button.postDelayed(new Runnable()
      {
        @Override
        public final void run()
        {
          button.setClickable(true);
        }
      }, delayMillis);
    }
  }

  @DebugMetadata(c="com.sampleapp.android.widget.dialog.MoreActionDialog$onViewCreated$$inlined$OnClick$5$1", f="MoreActionDialog.kt", l={}, m="invokeSuspend")
  final class CancelSendTask
          extends SuspendLambda implements Function2<Object, Object, Object>
  {
    public CancelSendTask(Continuation completion)
    {
      super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
      CancelSendTask localCancelSendTask = new CancelSendTask(completion);
      return (Continuation<Unit>) (Continuation) localCancelSendTask;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
      // Builds a task bound to continuation p2 and runs its body immediately with Unit.
      return ((CancelSendTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
      // A failed resume rethrows here, and the dialog stays open.
      AppUtilsKt.throwOnFailure(paramObject);
      TextView textView = (TextView) $container;
      // Runs on the main dispatcher, so the fragment is dismissed from the UI thread.
      dialog.dismiss();
      return Unit.INSTANCE;
    }
  }
}
