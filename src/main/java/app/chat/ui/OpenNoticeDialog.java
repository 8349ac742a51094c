/*
 * Dialog fragment asking the user to turn on notifications. Once its view exists, e1 picks a title
 * image and text by LoginManager.isFemale, then gives the close icon and the open button guarded
 * click listeners that each lock the view for 500 ms. View lookups go through findCachedView,
 * which stores findViewById results in viewCache. onDialogReady empties that cache, and P0 calls
 * it after the parent's P0.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;
import app.login.LoginManager;
import app.route.ActionChannel;
import app.route.ui.BaseDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.alreria.android.R;

import java.util.HashMap;

public final class OpenNoticeDialog extends BaseDialogFragment
{
    public HashMap viewCache;

    // 清空视图缓存
    @Override
    public void onDialogReady() {
        // After clearing, the next findCachedView call searches the root view again instead of
        // returning an old entry.
        if(viewCache != null)
            viewCache.clear();
    }

    // 布局资源
    @Override
    public int getLayoutId() {
        return 2131558485;
    }

    // 弹框样式
    @Override
    public int getThemeResId() {
        return 2131951658;
    }

    // 视图创建后初始化
    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        // The parent's e1 runs before any view is looked up or changed.
        super.e1(view, bundle);

        // 根据性别显示标题和文字
        if (LoginManager.isFemale()) {
            // 男性
            ImageView titleImageView = (ImageView)findCachedView(ViewIds.titleImageView);
            titleImageView.setImageResource(R.drawable.image_open_notice_man);
            TextView title = (TextView) findCachedView(ViewIds.title);
            l0.t.d.j.d(title, "title");
            title.setText(t0(2131886784));
        } else {
            // 女性
            ImageView titleImageView = (ImageView)findCachedView(ViewIds.titleImageView);
            titleImageView.setImageResource(R.drawable.image_open_notice_woman);
            TextView title = (TextView)findCachedView(ViewIds.title);
            l0.t.d.j.d(title, "title");
            title.setText(t0(2131886783));
        }

        ImageView close = (ImageView)findCachedView(ViewIds.close);
        if (close != null) {
            // The icon serves as both target and clicked view, so a tap makes the icon itself
            // unclickable for 500 ms.
            close.setOnClickListener(new OpenNoticeCloseClickListener(close, true, close, 500L, this));
        }

        MaterialButton openNoticeBtn = (MaterialButton)findCachedView(ViewIds.openNoticeBtn);
        if (openNoticeBtn != null) {
            // Same guard as the close icon; the two listeners differ only in the value their
            // coroutines send.
            openNoticeBtn.setOnClickListener(new OpenNoticeButtonClickListener(openNoticeBtn, true, openNoticeBtn, 500L, this));
        }
    }

    @Override
    public void P0() {
        // The parent's P0 finishes before the view cache is emptied.
        super.P0();
        this.onDialogReady();
    }

    // 供点击回调访问
    public static final ActionChannel getViewModel(OpenNoticeDialog dialog) {
        // The channel both click actions answer on: the value sent is the dialog's result.
        return new ActionChannel(dialog);
    }

    // 按ID查找视图并缓存
    public View findCachedView(int viewId) {
        // Created on first lookup, so viewCache stays null until then and again is not rebuilt by
        // clearing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keys are boxed Integers on both get and put, so the same id always finds its entry.
        View cachedView = (View)this.viewCache.get(viewId);
        // A stored null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        if (cachedView == null)
        {
            View rootView = this.getView();
            // Without a root view nothing is cached and null is returned, so callers get null
            // before the view exists.
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(viewId);
            // Stored even when findViewById returns null.
            this.viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }
}
