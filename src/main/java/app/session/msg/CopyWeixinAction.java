package app.session.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kotlin.Unit;

import pb.Conversation;

/**
 * A tap on the bubble of a WeChat exchange answer: copies the WeChat id shown (text) to the
 * clipboard and says so. An empty id copies nothing.
 */
public final class CopyWeixinAction implements l0.t.c.l<View, Unit> {

	public final String text;

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public CopyWeixinAction(final String text, final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		this.text = text;
		this.isMe = isMe;
		this.builder = builder;
		this.message = message;
	}

	@Override
	public Unit i(final View view) {
		if (text == null || text.isEmpty()) {
			return Unit.INSTANCE;
		}
		Context context = view.getContext();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			clipboard.setPrimaryClip(ClipData.newPlainText("weixin", text));
			Toast.makeText(context, "\u5df2\u590d\u5236\u5fae\u4fe1\u53f7", Toast.LENGTH_SHORT).show();
		}
		return Unit.INSTANCE;
	}
}
