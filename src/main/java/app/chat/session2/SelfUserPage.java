/*
 * A ChatMsgListPage that opens only for the logged-in user. It looks views up through a lazily
 * built cache, which is emptied when its view is destroyed.
 */
package app.chat.session2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import pb.User;

import app.login.LoginManager;
import app.session.msg.ChatMsgListPage;

public final class SelfUserPage extends ChatMsgListPage {
    public HashMap viewCache10;

    @Override
    public View findCachedView(int id) {
        // The map is created on the first lookup, not in the constructor.
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }

        View view = (View) this.viewCache10.get(id);
        // A null hit triggers a fresh findViewById, and so does a stored null for an id not in the
        // layout.
        if (view == null) {
            View root = getView();
            // Before the view exists, nothing is cached and null is returned.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache10.put(id, view);
        }

        return view;
    }

    /**
     * Shows the user page only if the supplied user is the currently logged-in user.
     */
    @Override
    public void showForCurrentUser(Context context, User.UserInfo userInfo) {
        long userId = userInfo.getUserId();
        Long uid = LoginManager.Companion.getUid();
        // With no logged-in uid, or with a different user id, nothing is shown.
        if (uid != null && userId == uid.longValue()) {
            super.showForCurrentUser(context, userInfo);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache10;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is torn down stops later lookups from returning views of the old
        // hierarchy.
        this.clearViewCache();
    }
}
