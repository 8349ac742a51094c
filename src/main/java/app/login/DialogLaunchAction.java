/*
 * One-argument function that takes a Result and asks the RegisterPage to launch a
 * RegisterWxLoginAction built from this action and that result, then returns Unit. A null argument
 * fails the parameter check.
 */
package app.login;

import app.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogLaunchAction extends Lambda implements Function1 {
    public final RegisterPage dialog;

    @Override
    public Object invoke(Object obj) {
        Result result = (Result) obj;
        Intrinsics.checkParameterIsNotNull(result, "$receiver");
        this.dialog.launch(new RegisterWxLoginAction(this, result));
        return Unit.INSTANCE;
    }

    public DialogLaunchAction(RegisterPage registerPage) {
        super(1);
        this.dialog = registerPage;
    }
}
