/*
 * Handles taps on the dialog's ban button. A tap launches a main-dispatcher coroutine that sends
 * the code 9 on the MoreActionDialog's action channel. With debounce on, the button is disabled
 * first and re-enabled by a runnable posted delayMillis later, so repeated taps in that window
 * start no further coroutines.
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

public final class BanUserClickListener implements View.OnClickListener {
  public final View button;
  public final boolean debounce;
  public final View $container;
  public final long delayMillis;
  /**
   * Owning dialog; the inner send task uses it to get the action channel.
   */
  public final MoreActionDialog dialog;

  public BanUserClickListener(View paramView, boolean paramBoolean, View paramView1, long paramLong, MoreActionDialog paramMoreActionDialog) {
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
    // Each tap gets its own scope and its own task. The null completion is replaced when invoke
    // calls create with the real continuation.
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new BanUserSendTask(null));
    if (debounce) {
      // The runnable restores clickability once delayMillis has passed; with the 500 ms from
      // MoreActionDialog, this is half a second after the tap.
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

  @DebugMetadata(c="com.sampleapp.android.widget.dialog.MoreActionDialog$onViewCreated$$inlined$OnClick$4$1", f="MoreActionDialog.kt", l={}, m="invokeSuspend")
  final class BanUserSendTask
          extends SuspendLambda implements Function2<Object, Object, Object>
  {
    public BanUserSendTask(Continuation completion)
    {
      super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
      BanUserSendTask localBanUserSendTask = new BanUserSendTask(completion);
      return (Continuation<Unit>) (Continuation) localBanUserSendTask;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
      // Makes a task bound to continuation p2, then runs invokeSuspend immediately with Unit.
      return ((BanUserSendTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
      // Stops with the carried exception if the coroutine resumed with a failure.
      AppUtilsKt.throwOnFailure(paramObject);
      TextView textView = (TextView) $container;
      // A fresh ActionChannel is made for the dialog and receives the code 9.
      MoreActionDialog.access$getActionChannel(dialog).send(new Integer(9));
      return Unit.INSTANCE;
    }
  }
}
