/*
 * One-argument function that takes a Result and has the MobileLoginPage launch a
 * MobileLoginWxLoginAction built from this action and that result, then returns Unit. A null
 * argument fails the parameter check.
 */
package app.login;

import app.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScopeLaunchAction extends Lambda implements Function1 {
    public final MobileLoginPage scope;

    @Override
    public Object invoke(Object obj) {
        Result result = (Result) obj;
        Intrinsics.checkParameterIsNotNull(result, "$receiver");
        this.scope.launch(new MobileLoginWxLoginAction(this, result));
        return Unit.INSTANCE;
    }

    public ScopeLaunchAction(MobileLoginPage mobileLoginPage) {
        super(1);
        this.scope = mobileLoginPage;
    }
}
