/*
 * Click listener that asks the page to request the initial messages, whatever view it is attached
 * to.
 */
package app.chat.message.list;

import android.view.View;

public final class ViewModelClickListener implements View.OnClickListener {
	public final PartyMsgListPage viewModel;

	public ViewModelClickListener(PartyMsgListPage p_viewModel) {
		viewModel = p_viewModel;
	}

	@Override
	public final void onClick(View it) {
		this.viewModel.requestInitialMessages();
	}
}
