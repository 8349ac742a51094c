/*
 * Handles taps on the dialog's blockUser button. A tap starts a coroutine on the main dispatcher
 * that sends the code 7 on the MoreActionDialog's action channel. With debounce on, clickability
 * is switched off before the launch and switched back on by a runnable posted for delayMillis, so
 * taps in between are ignored.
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

public final class BlockUserClickListener implements View.OnClickListener {
  public final View button;
  public final boolean debounce;
  public final View $container;
  public final long delayMillis;
  /**
   * Owning dialog; read by the inner send task to reach its action channel.
   */
  public final MoreActionDialog dialog;

  public BlockUserClickListener(View paramView, boolean paramBoolean, View paramView1, long paramLong, MoreActionDialog paramMoreActionDialog) {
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
    // The scope is created per tap. The task begins with a null completion, and invoke builds a
    // new instance bound to the continuation it receives.
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new BlockUserSendTask(null));
    if (debounce) {
      // The button can be tapped again delayMillis after the tap; MoreActionDialog passes 500 ms.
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

  @DebugMetadata(c="com.sampleapp.android.widget.dialog.MoreActionDialog$onViewCreated$$inlined$OnClick$2$1", f="MoreActionDialog.kt", l={}, m="invokeSuspend")
  final class BlockUserSendTask
          extends SuspendLambda implements Function2<Object, Object, Object>
  {
    public BlockUserSendTask(Continuation completion)
    {
      super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
      BlockUserSendTask localBlockUserSendTask = new BlockUserSendTask(completion);
      return (Continuation<Unit>) (Continuation) localBlockUserSendTask;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
      // Creates a task for continuation p2 and runs its body right away, resuming with Unit.
      return ((BlockUserSendTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
      // Rethrows a failure carried in the resumed value before any send happens.
      AppUtilsKt.throwOnFailure(paramObject);
      TextView textView = (TextView) $container;
      // Sends the code 7 on an ActionChannel created fresh for this dialog.
      MoreActionDialog.access$getActionChannel(dialog).send(new Integer(7));
      return Unit.INSTANCE;
    }
  }
}
