package app.popup.model;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopUpDisplayHandler extends Lambda implements Function1 {

    public final PopUpShowTask showAction;

    @Override
    public Object invoke( Object response) {
        // The navigation result is an error message (a "commonAlert"'s is its button's path, see
        // TaskState), and null or empty counts as success.
        String errorMsg = (String)response;
        if (errorMsg == null || errorMsg.length() == 0) {
            // On success the pop-up's own callback runs before onCallback. On failure neither runs
            // here, and the message goes to a TaskState launched on the activity.
            Function0<Unit> callback = this.showAction.popUp.popCallback;
            if (callback != null) {
                callback.invoke();
            }
            this.showAction.onCallback.invoke(errorMsg);
        } else {
            AppUtilsKt.launchWithDefaults(this.showAction.activity, new TaskState(this, errorMsg));
        }
        return Unit.INSTANCE;
    }


    public PopUpDisplayHandler(PopUpShowTask showAction) {
        super(1);
        this.showAction = showAction;
    }
}
