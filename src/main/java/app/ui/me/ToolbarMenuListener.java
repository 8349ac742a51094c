/*
 * Toolbar menu handler for MakeFriendsPage: only the feedback item is handled, by launching a
 * FeedbackSendAction on the page with a null completion; any other item returns false, so the
 * toolbar treats it as not handled.
 */
package app.ui.me;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alreria.android.R;

import l0.t.d.j;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MakeFriendsPage page;

    public ToolbarMenuListener(MakeFriendsPage page) {
        this.page = page;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        j.d(it, "it");
        if (it.getItemId() != R.id.action_feedback) {
            return false;
        }
        this.page.launch(new FeedbackSendAction(this, null));
        return true;
    }
}
