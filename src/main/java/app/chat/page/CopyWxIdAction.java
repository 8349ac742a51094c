/*
 * Click action that copies the captured text to the system clipboard under the label "wxid" and
 * shows a toast once the clip is set.
 */
package app.chat.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.im.domain.entity.Message;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CopyWxIdAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Message $message;
    public final String $text;
    public final ChatMessageBuilder this$0;

    public CopyWxIdAction(String str, boolean z, ChatMessageBuilder chatMessageBuilder, Message message) {
        super(1);
        this.$text = str;
        this.this$0 = chatMessageBuilder;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Object systemService = this.this$0.getContext().getSystemService("clipboard");
        // A service of any other type is treated as absent, so the cast below cannot fail.
        if (!(systemService instanceof ClipboardManager)) {
            systemService = null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        // With no clipboard manager the click ends silently: neither the copy nor the toast
        // happens.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("wxid", this.$text));
            AppUtilsKt.toastResource(2131886366);
        }
        return Unit.INSTANCE;
    }
}
