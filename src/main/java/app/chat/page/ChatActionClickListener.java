/*
 * Click handler on Chat2SessionPage that opens the gallery selector and, once a photo request
 * comes back, launches the session's load coroutine for it. onClick first calls a() on the page's
 * panel helper when one exists. It then shows the selector with the page's router host and
 * context, passing GallerySelectCallback to receive the chosen request.
 */
package app.chat.page;

import android.view.View;

import app.image.local.ChatPhotoRequest;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatActionClickListener implements View.OnClickListener {
    public final Chat2SessionPage this$0;

    public ChatActionClickListener(Chat2SessionPage chat2SessionPage) {
        this.this$0 = chat2SessionPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.effective.android.panel.PanelSwitchHelper chatAdapter = this.this$0.panelSwitchHelper;
        if (chatAdapter != null) {
            chatAdapter.a();
        }
        AppUtilsKt.showGallerySelector(this.this$0.getRouterHost(), this.this$0.getContext(), new GallerySelectCallback());
    }

    public final class GallerySelectCallback extends Lambda<Unit> implements Function1<ChatPhotoRequest, Unit> {
        public GallerySelectCallback() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(ChatPhotoRequest chatPhotoRequest) {
            ChatPhotoRequest chatPhotoRequest2 = chatPhotoRequest;
            // The request must be non-null; it is handed with the page to SessionLoadCoroutine,
            // and the result is launched through launchWithDefaults on the page.
            Intrinsics.checkNotNullParameter(chatPhotoRequest2, "$receiver");
            AppUtilsKt.launchWithDefaults(ChatActionClickListener.this.this$0, SessionLoadCoroutineKt.SessionLoadCoroutine(ChatActionClickListener.this.this$0, chatPhotoRequest2));
            return Unit.INSTANCE;
        }
    }
}
