/*
 * Click handler that opens the editEmotionQA route from a ProfileEditPage and, when asked, blocks
 * further taps on the target view for delayMillis. Each click creates a new coroutine scope on the
 * main dispatcher and launches EditEmotionQaCoroutine in it. That coroutine calls
 * setHasUnsavedChanges(true) on the page, navigates with a title argument, and passes
 * RefreshEmotionQaCallback along, which calls refreshEmotionQa on the page's ProfileEditViewModel
 * when invoked.
 */
package app.profile.edit;

import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import java.util.Objects;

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

public final class ThrottledClickListener2 implements View.OnClickListener {
    public final View target;
    public final boolean disableDuringClick;
    public final View layout;
    public final long delayMillis;
    public final ProfileEditPage page;


    /**
     * Body run once per click; it keeps no state of its own and reaches the page through the
     * enclosing listener.
     */
    @DebugMetadata(c = "com.alreria.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$10$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
    public final class EditEmotionQaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public EditEmotionQaCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // create and invoke each build a fresh instance bound to the given completion; invoke
            // then runs the body with Unit as the resume value.
            return (Continuation<Unit>) (Continuation) new EditEmotionQaCoroutine(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            return new EditEmotionQaCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // The resume value is checked through AppUtilsKt.throwOnFailure before any page work
            // starts.
            AppUtilsKt.throwOnFailure(obj);
            ProfileEditPage editPage = ThrottledClickListener2.this.page;
            // Set before navigating, so the flag is already raised when the route opens.
            editPage.setHasUnsavedChanges(true);
            MessageUtilsKt.navigate(editPage.getRouterHost(), "editEmotionQA", AppUtilsKt.pairToMap(new Pair("title", ThrottledClickListener2.this.page.t0(2131886422))), null, null, new RefreshEmotionQaCallback());
            return Unit.INSTANCE;
        }

        public final class RefreshEmotionQaCallback extends Lambda implements Function1 {
            public RefreshEmotionQaCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                ProfileEditViewModel viewModel = ProfileEditPage.readProfileViewModel(ThrottledClickListener2.this.page);
                // Throws NullPointerException if the page has no view model at this point.
                Objects.requireNonNull(viewModel);
                viewModel.refreshEmotionQa();
                return Unit.INSTANCE;
            }
        }
    }


    public ThrottledClickListener2(View view, boolean disableDuringClick, View layout, long delayMillis,
                                   ProfileEditPage page) {
        this.target = view;
        this.disableDuringClick = disableDuringClick;
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        if (this.disableDuringClick) {
            // While unclickable, taps on the target do not reach onClick, so with delayMillis 500
            // a second tap within 500 ms of the first is dropped.
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new EditEmotionQaCoroutine(null));
        if (this.disableDuringClick) {
            // Re-enabling is posted on the target's own queue and does not wait for the coroutine
            // or the navigation; with disableDuringClick false nothing is throttled.
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    target.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
