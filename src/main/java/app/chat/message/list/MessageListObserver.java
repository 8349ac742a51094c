/*
 * Applies each message-list snapshot to the page; the snapshot is a Triple of state, history flag
 * and last message id. It stores the values, feeds the controller, sets the refresh switches, and
 * then picks a scroll. A loading state stops after the data update. A present, positive target id
 * is scrolled to, or is replaced by loading the latest messages when it is within three ids of the
 * newest one. A ready page gets one delayed bottom scroll; otherwise a last-visible-item check may
 * request the initial messages.
 */
package app.chat.message.list;

import android.util.Log;

import app.chat.session.MessageListState;
import app.debug.DebugFlags;
import kotlinx.coroutines.Job;
import app.util.AppUtilsKt;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import pub.fury.im.features.conversation.session.message.MessageController;

public final class MessageListObserver<T> implements c0.q.z
{
	public final PartyMsgListPage viewModel;

	@Override
	public void a(Object o) {
		Triple triple = (Triple) o;
		// pageParams is assigned first because every later step reads the new state.
		viewModel.setEmptyState((viewModel.pageParams = (MessageListState) triple.getFirst()).messages.isEmpty());
		viewModel.hasHistory = (Boolean) triple.getSecond();
		viewModel.lastMessageId = (String) triple.getThird();
		((MessageController) viewModel.getController()).setData(viewModel.pageParams.messages, viewModel.hasHistory, viewModel.lastMessageId);
		viewModel.refreshable(new RefreshLayoutConfigurator(this));
		if (viewModel.pageParams.isLoading()) {
			return;
		}
		if (DebugFlags.debugVerbose) {
			String message = new StringBuilder().append("on msg list notified. [").append(viewModel.pageParams.range.getFirst()).append(',')
					.append(viewModel.pageParams.range.getLast()).append("] targetId:").append(viewModel.pageParams.targetId)
					.append("  isContinued:").append(viewModel.pageParams.isContinued()).toString();
			if (message != null) {
				String tag = "IMVM/P/MSG";
				Log.i(tag, message.toString());
			}
		}

		Long targetId = viewModel.pageParams.targetId;
		if (targetId != null && targetId > 0L && viewModel.pageParams.containsMessage(targetId)) {
			if (viewModel.pageParams.isAtLatest()) {
				// Example: newest id 105 and target 103 give 2 <= 3, so the initial messages are
				// requested instead of a scroll to the target.
				if (kotlin.collections.CollectionsKt.last(viewModel.pageParams.messages).getMessageId() - targetId <= 3) {
					if (DebugFlags.debugEnabled) {
						String message = "scroll to bottom target";
						if (message != null) {
							String str = "IMVM/P/MSG";
							message = message.toString();
							Log.d(str, message);
						}
					}

					viewModel.requestInitialMessages();
					return;
				}
			}
			if (DebugFlags.debugEnabled) {
				StringBuilder builder = new StringBuilder().append("scroll to target msg: ").append(targetId.longValue());
				String message = builder.toString();
				if (message != null) {
					String str = "IMVM/P/MSG";
					message = message.toString();
					Log.d(str, message);
				}
			}
			PartyMsgListPage targetModel = viewModel;
			long longValue = targetId.longValue();
			Job scrollJob = targetModel.scrollJob;
			// A pending delayed bottom scroll is cancelled so it cannot run after the target
			// scroll; isRequesting is cleared only when such a job existed.
			if (targetModel.isRequesting) {
				if (scrollJob != null) {
					scrollJob.cancel(null);
					targetModel.isRequesting = false;
				}
			}
			targetModel.postDelayed(0L, () -> new ScrollToTargetAction(targetModel, longValue).invoke(Unit.INSTANCE));
			return;
		}

		PartyMsgListPage readyModel = viewModel;
		// isReady is consumed here, so only one snapshot takes this path; isRequesting stays true
		// until ScrollToBottomAction clears it after scrolling.
		if (readyModel.isReady) {
			readyModel.isReady = false;
			readyModel.isRequesting = true;
			PartyMsgListPage targetModel = readyModel;
			long delayMillis = 300L;
			ScrollBottomRunnable scrollBottomRunnable = new ScrollBottomRunnable(this);
			targetModel.scrollJob = targetModel.runDelayed(delayMillis, scrollBottomRunnable);
			return;
		}

		Ref.BooleanRef needScroll = new Ref.BooleanRef();
		needScroll.element = false;
		PartyMsgListPage targetModel = readyModel;
		targetModel.checkLastVisibleItem(new LastVisibleItemCheck(targetModel, needScroll));
		// needScroll is read as soon as checkLastVisibleItem returns, so only a synchronous update
		// by LastVisibleItemCheck has any effect.
		if (needScroll.element) {
			if (DebugFlags.debugEnabled) {
				String message = "need scroll to bottom";
				if (message != null) {
					String str = "IMVM/P/MSG";
					message = message.toString();
					Log.d(str, message);
				}
			}
			viewModel.requestInitialMessages();
		}
	}

	public MessageListObserver(PartyMsgListPage p_viewModel) {
		viewModel = p_viewModel;
	}
}
