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

/**
 * Handles taps on the dialog's report button. A tap launches a coroutine on the main dispatcher
 * that sends the code 6 on the MoreActionDialog's action channel. With debounce on, the button is
 * disabled before the launch, and a runnable posted for delayMillis enables it again, so quick
 * repeat taps are dropped.
 */
public final class ReportClickListener implements View.OnClickListener {
  public final View button;
  public final boolean debounce;
  public final View $container;
  public final long delayMillis;
  /**
   * Owning dialog; the inner send task reads it to obtain the action channel.
   */
  public final MoreActionDialog dialog;

  public ReportClickListener(View paramView, boolean paramBoolean, View paramView1, long paramLong, MoreActionDialog paramMoreActionDialog) {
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
    // Every tap builds its own scope and task. The null completion is replaced when invoke calls
    // create with the actual continuation.
    AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new ReportSendTask(null));
    if (debounce) {
      // With the 500 ms passed by MoreActionDialog, the button works again half a second after the
      // tap.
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

  @DebugMetadata(c="com.sampleapp.android.widget.dialog.MoreActionDialog$onViewCreated$$inlined$OnClick$1$1", f="MoreActionDialog.kt", l={}, m="invokeSuspend")
  final class ReportSendTask extends SuspendLambda implements Function2<Object, Object, Object>
  {
    public ReportSendTask(Continuation completion)
    {
      super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
      ReportSendTask localReportSendTask = new ReportSendTask(completion);
      return (Continuation<Unit>) (Continuation) localReportSendTask;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
      // Creates a task for continuation p2 and immediately runs its body, resuming with Unit.
      return ((ReportSendTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
      // Rethrows if the coroutine was resumed with a failure, so the code is not sent.
      AppUtilsKt.throwOnFailure(paramObject);
      TextView textView = (TextView) $container;
      // Sends the code 6 on an ActionChannel freshly created for the dialog.
      MoreActionDialog.access$getActionChannel(dialog).send(new Integer(6));
      return Unit.INSTANCE;
    }
  }


}
