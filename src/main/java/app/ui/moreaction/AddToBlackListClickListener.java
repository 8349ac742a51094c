/*
 * Handles taps on one dialog button. Each tap launches a coroutine on the main dispatcher that
 * sends the code 8 on the owning MoreActionDialog's action channel. When debounce is on, the
 * button is made unclickable before the launch, and a task that re-enables it is posted after the
 * launch, so further taps inside delayMillis do nothing.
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

public final class AddToBlackListClickListener implements View.OnClickListener {
  public final View button;
  public final boolean debounce;
  public final View $container;
  public final long delayMillis;
  /**
   * The dialog whose action channel receives the code. The send task reads it through the
   * enclosing listener instance, because the task is an inner class.
   */
  public final MoreActionDialog dialog;

  public AddToBlackListClickListener(View paramView, boolean paramBoolean, View paramView1, long paramLong, MoreActionDialog paramMoreActionDialog) {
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
    // A new scope is built on every tap. The task starts with a null completion, and invoke
    // creates a fresh instance bound to the continuation it is given.
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new AddToBlackListSendTask(null));
    if (debounce) {
      // MoreActionDialog passes 500 ms, so the button accepts clicks again 500 ms after a tap. The
      // re-enable runs through the view's message queue on the UI thread.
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

  @DebugMetadata(c="com.sampleapp.android.widget.dialog.MoreActionDialog$onViewCreated$$inlined$OnClick$3$1", f="MoreActionDialog.kt", l={}, m="invokeSuspend")
  final class AddToBlackListSendTask
          extends SuspendLambda implements Function2<Object, Object, Object>
  {
    public AddToBlackListSendTask(Continuation completion)
    {
      super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
      AddToBlackListSendTask localAddToBlackListSendTask = new AddToBlackListSendTask(completion);
      return (Continuation<Unit>) (Continuation) localAddToBlackListSendTask;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
      // Builds a new task for continuation p2 and runs its body at once, with Unit as the resumed
      // value.
      return ((AddToBlackListSendTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject)
    {
      // Rethrows if the resumed value carries a failure, so nothing is sent in that case.
      AppUtilsKt.throwOnFailure(paramObject);
      TextView textView = (TextView) $container;
      // access$getActionChannel returns a new ActionChannel for the dialog on each call, so no
      // channel object is kept between taps.
      MoreActionDialog.access$getActionChannel(dialog).send(new Integer(8));
      return Unit.INSTANCE;
    }
  }
}
