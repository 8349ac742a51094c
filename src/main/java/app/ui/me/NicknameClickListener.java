/*
 * Opens the nickname editor when a row on the profile-editing screen is tapped, and writes back
 * any non-empty result. A click can turn off the tapped view's clickability for debounceDelayMs.
 * It then starts a coroutine on the main dispatcher. The coroutine marks the EditProfileUI as
 * dirty and reads the current nickname from its cached text view. It passes that text to the
 * "editNickname" route, and the result callback stores a non-empty value through setNickname on
 * the profile view model.
 */
package app.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class NicknameClickListener implements View.OnClickListener {
    public final View view;
    /**
     * When true, taps within debounceDelayMs of the last one find the view unclickable, so only
     * one editor is opened.
     */
    public final boolean disableOnClick;
    public final View container;
    /**
     * With 500, the view becomes clickable again 500 ms after the tap.
     */
    public final long debounceDelayMs;
    public final EditProfileUI fragment;

    @Override
    public final void onClick(View it) {
        if (disableOnClick) {
            this.view.setClickable(false);
        }

        ClickCoroutine coroutine = new ClickCoroutine(null);
        // A new main-dispatcher scope per click lets the coroutine read views and navigate
        // directly.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), coroutine);
        if (disableOnClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    NicknameClickListener.this.view.setClickable(true);
                }
            }, this.debounceDelayMs);
        }

    }

    public NicknameClickListener(View view, boolean disableOnClick, View container, long debounceDelayMs, EditProfileUI fragment) {
        this.view = view;
        this.disableOnClick = disableOnClick;
        this.container = container;
        this.debounceDelayMs = debounceDelayMs;
        this.fragment = fragment;
    }

    /**
     * Body of one click; without suspension points, invokeSuspend runs through in one call.
     */
    @DebugMetadata(
        c = "com.alreria.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$1$1",
        f = "EditProfileUI.kt",
        l = {},
        m = "invokeSuspend"
    )
    final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        ClickCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            return new ClickCoroutine(completion);
        }

        // Creates a fresh instance and runs it immediately with Unit as its result.
        @Override
        public final Object invoke(Object value, Object completion) {
            return ((ClickCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            LinearLayout layout = (LinearLayout) container;
            EditProfileUI profileUI = fragment;
            // Marked dirty before navigating, even if the editor returns nothing.
            profileUI.isDirty = true;
            Router routerHost = profileUI.getRouterHost();
            // findCachedView returns null when the fragment has no view, and the following check
            // then throws instead of navigating.
            TextView nicknameView = (TextView) fragment.findCachedView(ViewIds.tv_nickname);
            Intrinsics.checkExpressionValueIsNotNull(nicknameView, "tv_nickname");
            // The current text is passed as the editor's starting value under the "nickname" key.
            CharSequence text = nicknameView.getText();

            final class NicknameResultCallback extends Lambda implements Function1 {
                NicknameResultCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    String newValue = (String) value;
                    // A null or empty result leaves the stored nickname unchanged.
                    if (!(newValue == null || newValue.length() == 0)) {
                        fragment.getProfileViewModel().setNickname(newValue);
                    }

                    return Unit.INSTANCE;
                }
            }

            MessageUtilsKt.navigate(routerHost, "editNickname", AppUtilsKt.pairToMap(new Pair<>("nickname", text)), null, null, new NicknameResultCallback());
            return Unit.INSTANCE;
        }
    }
}
