package app.chat.message.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.chat.di.ChatDependency;
import app.chat.di.DependencyHolder;
import app.chat.message.MessageUtilsKt;
import app.chat.session.RecallPayloadBuilder;
import app.router.Router;
import app.rpc.RpcRequest;
import app.util.AppUtilsKt;

import kotlin.Pair;

import pb.Conversation;
import pb.Group;

/**
 * Long-press menu handler bound to one message and the view it was opened from.
 */
public final class MessageMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
	public final PartyMsgListPage viewModel;
	public final View view;
	public final Conversation.ChatMessage message;

	public MessageMenuListener(PartyMsgListPage p_viewModel, View p_view, Conversation.ChatMessage p_message) {
		viewModel = p_viewModel;
		view = p_view;
		message = p_message;
	}


	/**
	 * Returns true for the four known item ids; any other id returns false so the click is left to
	 * other handlers.
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem it) {
		PartyMsgListPage viewModel = this.viewModel;
		boolean handled = true;
		switch (it.getItemId()) {
			case R.id.menuItemDelete:
				viewModel.launch(new MsgMenuItemTask(viewModel, message, null));
				break;
			case R.id.menuItemRecall:
				ChatDependency dependency = DependencyHolder.dependency;
				String source = dependency.getSource();
				// A recall is sent as a CMT_Revoke message to the same party, built from the
				// message being recalled.
				RpcRequest<Group.PartyMessageSendRequest> request = MessageUtilsKt.partyMessageRequest(message.getPartyId(),
						Conversation.ChatMessageType.CMT_Revoke, source, new RecallPayloadBuilder(message));
				viewModel.launch(new RecallMessageTask(viewModel, request, message, null));
				break;
			case R.id.menuItemReport:
				String nickname = AppUtilsKt.getDisplayName(MessageUtilsKt.pbSendUser(message));
				long userId = MessageUtilsKt.pbSendUser(message).getUserId();
				Router router = viewModel.getRouter();
				// The id is boxed because the route argument map holds Objects.
				Object boxedUserId = Long.valueOf(userId);
				MessageUtilsKt.pushWithOptions(router, "report",
						AppUtilsKt.mapOfPairs(new Pair[]{new Pair("nickname", nickname), new Pair("userId", boxedUserId)}),
						null, null, 12, null);
				break;
			case R.id.menuItemCopy:
				Context context = view.getContext();
				Object systemService = context.getSystemService("clipboard");
				// Anything other than a ClipboardManager, null included, is treated as absent, and
				// the copy then does nothing.
				if (!(systemService instanceof ClipboardManager)) {
					systemService = null;
				}
				ClipboardManager clipboardManager = (ClipboardManager) systemService;
				if (clipboardManager != null) {
					String msgText = MessageUtilsKt.messageLabel(message, context);
					clipboardManager.setPrimaryClip(ClipData.newPlainText("message", msgText));
					// The confirmation is shown only after the clip has been set.
					AppUtilsKt.logInteger(R.string.copy_finish);
				}
				break;
			default:
				handled = false;
		}
		return handled;
	}
}
