/*
 * Modal dialog built on ChatFragment. It shows the other user's avatar next to the signed-in
 * user's avatar, and a tip text filled in with the other user's name. createArgumentSpec pairs the
 * route key with a route that declares each argument the dialog accepts. The two user-specific
 * arguments are read lazily through ArgumentLoader. Views are found through a per-id cache, which
 * the P0 override empties.
 */
package app.lorsafen.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;
import app.login.LoginManager;
import app.model.UserInfoRich;
import app.router.ModalRouteBuilder;
import app.router.Route;
import app.ui.moreaction.ChatFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LorsaFenDialog extends ChatFragment {
    /**
     * Index 0 selects ArgumentLoader's avatar-URL case and index 1 selects its name case. Swapping
     * the indexes would swap the two values.
     */
    public final Lazy anotherUserAvatarUrl = AppUtilsKt.lazyValue(new ArgumentLoader(0, this));
    public final Lazy anotherUserName = AppUtilsKt.lazyValue(new ArgumentLoader(1, this));
    public HashMap viewCache;

    /**
     * The argument keys and types declared here must match what callers put in. bindContentView
     * depends on another_user_avatar_url and another_user_name being present as strings.
     */
    public static final Pair<String, Route<?>> createArgumentSpec() {
        ModalRouteBuilder<LorsaFenDialog> builder = new ModalRouteBuilder<>(LorsaFenDialog.class, true, false, null, null, 16);
        builder.withArgument("title", String.class);
        builder.withArgument("content", String.class);
        builder.withArgument("cancelable", Boolean.class);
        builder.withArgument("confirm_result", Object.class);
        builder.withArgument("cancel_result", Object.class);
        builder.withArgument("positive_result", Object.class);
        builder.withArgument("negative_result", Object.class);
        builder.withArgument("positive_button_text", String.class);
        builder.withArgument("negative_button_text", String.class);
        builder.withArgument("confirm_button_text", String.class);
        builder.withArgument("another_user_avatar_url", String.class);
        builder.withArgument("another_user_name", String.class);
        return new Pair<>("lorsaFenSuccess", builder.build());
    }

    @Override
    public View findCachedViewById(int viewId) {
        // The cache is created on the first lookup. On a miss the root view is searched. With no
        // root view the method returns null and stores nothing. A lookup that finds nothing stores
        // null, so that id is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void bindContentView(Context context, View contentView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        // The target views come from findCachedViewById, so this needs the root view to exist
        // already. Without it the lookups return null.
        e.f.a.v.j.y1(this).load((String) this.anotherUserAvatarUrl.getValue()).circleCrop().into((ImageView) findCachedViewById(ViewIds.anotherUserAvatar));
        UserInfoRich myUserInfo = LoginManager.instance.getUserProfile();
        // With no loaded profile, the URL is null and is still passed to the load call for the
        // signed-in avatar.
        String myAvatarUrl = myUserInfo != null ? myUserInfo.avatarUrl : null;
        e.f.a.v.j.y1(this).load(myAvatarUrl).circleCrop().into((ImageView) findCachedViewById(ViewIds.myUserAvatar));
        TextView textView = (TextView) findCachedViewById(ViewIds.lorsaFenTips);
        Intrinsics.checkNotNullExpressionValue(textView, "lorsaFenTips");
        // The other user's name is passed as the only format argument of the string resource.
        textView.setText(getString(2131886586, (String) this.anotherUserName.getValue()));
    }

    @Override
    public Integer getContentLayoutId() {
        return 2131558856;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void P0() {
        super.P0();
        // Cached views are dropped after the superclass call, so a later view is looked up again
        // instead of being reached through old references.
        clearFindViewByIdCache();
    }
}
