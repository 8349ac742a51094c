/*
 * Runs one attempt to show a pop-up, as a no-argument function. invoke navigates the router to the
 * pop-up's path with its params, but only when the router is present and matches that path. A
 * PopUpDisplayHandler built on this task receives the result. In every other case invoke clears
 * the shared RealTimePopUpController.popUpShowing flag instead of navigating.
 */
package app.popup.model;

import app.chat.message.MessageUtilsKt;
import app.router.PathMatcher;
import app.router.Router;
import com.alreria.android.pages.alert.helper.RealTimePopUpController;
import com.alreria.android.pages.home.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopUpShowTask extends Lambda implements Function0 {
    public final MainActivity activity;

    public final Function1 onCallback;
    public final Router host;

    public final PopUpBase popUp;


    @Override
    public Object invoke() {
        // The router is used through its PathMatcher type here, and a null host skips navigation.
        PathMatcher matcher = this.host;
        if (matcher != null && matcher.matches(this.popUp.path)) {
            // PopUpDisplayHandler gets this task, so it can reach popUp, onCallback and activity
            // when navigation reports back.
            MessageUtilsKt.navigate(this.host, this.popUp.path, this.popUp.params, null, null, new PopUpDisplayHandler(this));
        } else {
            RealTimePopUpController.popUpShowing = false;
        }

        return Unit.INSTANCE;
    }



    public PopUpShowTask( Router host, PopUpBase popUp, Function1 onCallback, MainActivity activity) {
        super(0);
        this.host = host;
        this.popUp = popUp;
        this.onCallback = onCallback;
        this.activity = activity;
    }
}
