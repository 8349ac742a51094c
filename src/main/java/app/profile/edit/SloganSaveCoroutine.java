/*
 * Coroutine body started by SloganClickListener: it reads the current text of the page's
 * personalSignText view, navigates the page's router host to the editSlogan route with that text
 * under the "slogan" key, and registers a SloganSaveCallback for the result. The body never
 * suspends, so invoke builds an instance bound to the given continuation and runs it at once.
 */
package app.profile.edit;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import app.chat.message.MessageUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alreria.android.pages.me.ProfileEditPage$initSloganView$$inlined$OnClick$1$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
public final class SloganSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SloganClickListener this$0;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        // The clicked view is cast to LinearLayout, so the listener must be attached to one or
        // this cast throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout) this.this$0.$this_OnClick;
        TextView textView = (TextView) this.this$0.this$0.findChildView(ViewIds.personalSignText);
        // The text shown now is what the edit route starts from; an empty view sends an empty
        // string.
        String obj2 = textView.getText().toString();
        // The callback gets the layout and this coroutine so that, once a result comes back, it
        // can reach the page through this$0.this$0.
        MessageUtilsKt.navigate(this.this$0.this$0.getRouterHost(), "editSlogan", AppUtilsKt.pairToMap(new Pair<>("slogan", obj2)), null, null, new SloganSaveCallback(linearLayout, this));
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // The argument passed in is ignored; only the continuation is used.
        return new SloganSaveCoroutine(this.this$0, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    public SloganSaveCoroutine(SloganClickListener sloganClickListener, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sloganClickListener;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SloganSaveCoroutine(this.this$0, continuation);
    }
}
