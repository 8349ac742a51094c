/*
 * One-argument function that receives a nullable Boolean, treats null as false, marks the
 * RegisterPage's wxLoginInterceptShown as true, and then has the page launch a
 * RegisterWxClickAction carrying that flag.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisibilityResultAction extends Lambda implements Function1 {
    public final RegisterPage dialog;

    @Override
    public Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        // The flag is set before the launch, so the page already reads true when the launched
        // action runs.
        this.dialog.wxLoginInterceptShown = true;
        this.dialog.launch(new RegisterWxClickAction(this, booleanValue));
        return Unit.INSTANCE;
    }

    public VisibilityResultAction(RegisterPage registerPage) {
        super(1);
        this.dialog = registerPage;
    }
}
