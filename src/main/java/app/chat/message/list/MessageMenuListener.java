/*
 * Dispatches a popup-menu choice for one chat message. Delete and recall run as tasks launched on
 * the page, report goes through the page's router, and copy puts the message text on the
 * clipboard. The method returns false only for item ids it does not handle, which tells the menu
 * the click was not consumed.
 */
package app.chat.message.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.R;
import app.chat.im.rpc.RpcRequest;
import app.chat.message.PartyMessagesKt;
import app.router.Router;
import app.user.detail.ChatTracker;
import app.util.AppUtilsKt;
import kotlin.Unit;

import pb.Conversation;
import pb.Group;

public final class MessageMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
	public final PartyMsgListPage page;
	public final View view;
	public final Conversation.ChatMessage message;

	public MessageMenuListener(PartyMsgListPage page, View view, Conversation.ChatMessage message) {
		this.page = page;
		this.view = view;
		this.message = message;
	}


	@Override
	public final boolean onMenuItemClick(MenuItem it) {
		boolean handled = true;
		switch (it.getItemId()) {
			case R.id.menuItemDelete:
				page.launch(new MsgMenuItemTask(page, message));
				break;
			case R.id.menuItemRecall:
				String source = PartyMessagesKt.getPartyMessageSource();
				// Recall is sent as a new party message of type CMT_Revoke, and its content
				// carries the id of the message being revoked.
				RpcRequest<Group.PartyMessageSendRequest> request = PartyMessagesKt.partyMessageRequest(message.getPartyId(),
						Conversation.ChatMessageType.CMT_Revoke, source, content -> {
							content.setRevoke(Conversation.ChatCT_Revoke.newBuilder().setRevokeMessageId(message.getMessageId()));
							return Unit.INSTANCE;
						});
				page.launch(new RecallMessageTask(page, request, message));
				break;
			case R.id.menuItemReport:
				String nickname = AppUtilsKt.getDisplayName(message.getUser());
				long userId = message.getUser().getUserId();
				Router router = page.getRouter();
				ChatTracker.reportUser(router, nickname, userId);
				break;
			case R.id.menuItemCopy:
				Context context = view.getContext();
				Object systemService = context.getSystemService("clipboard");
				// A missing service or a service of another type becomes null, and the copy is
				// then skipped without a toast.
				if (!(systemService instanceof ClipboardManager)) {
					systemService = null;
				}
				ClipboardManager clipboardManager = (ClipboardManager) systemService;
				if (clipboardManager != null) {
					String msgText = message.getContent().getText().getText();
					clipboardManager.setPrimaryClip(ClipData.newPlainText("message", msgText));
					AppUtilsKt.toastResource(R.string.copy_finish);
				}
				break;
			default:
				handled = false;
		}
		return handled;
	}
}
