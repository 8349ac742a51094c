/*
 * Sets up the chat list page's floating button from a list of HeaderItem entries. It picks the
 * first entry whose title matches 语音 when the voice preference is set, or 视频 otherwise. The button
 * is shown only when such an entry exists, and its SVGA image view is registered in the page's
 * vipEffectViews. With a match, the entry's title, subtitle and image are copied into the button
 * and a click guard listener is attached. i casts its argument to List and forwards to invoke.
 */
package app.chat.ui;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import app.chat.page.Chat2ListPage;
import app.core.ViewIds;
import app.match.HeaderItem;
import app.util.AppLayoutConfig;

import com.alreria.android.widget.FloatFabView;

import java.util.List;

/**
 * 根据配置更新悬浮按钮
 */
public final class ChatFabUpdateLambda extends l0.t.d.k implements l0.t.c.l
{
    public final Chat2ListPage page;

    public ChatFabUpdateLambda(Chat2ListPage page) {
        super(1);
        this.page = page;
    }

    public final void invoke(List items)
    {
        AppLayoutConfig config = AppLayoutConfig.INSTANCE;
        // Read once here, so the search below and the click listener both see the same value
        // during this call.
        boolean prefersVoice = AppLayoutConfig.INSTANCE.getPrefersVoice().get();

        // 查找标题包含"语音"或"视频"的第一个条目
        HeaderItem headerItem = null;
        if (prefersVoice)
        {
            if (items != null) {
                for (Object element : items) {
                    // Every element is cast to HeaderItem, so a list holding another type throws
                    // ClassCastException; a null list leaves headerItem null.
                    if (l0.z.f.b(((HeaderItem) element).title, "语音", false, 2)) {
                        headerItem = (HeaderItem) element;
                        break;
                    }
                }
            }
        }
        else if (items != null)
        {
            for (Object element : items) {
                if (l0.z.f.b(((HeaderItem) element).title, "视频", false, 2)) {
                    headerItem = (HeaderItem) element;
                    break;
                }
            }
        }

        FloatFabView fabView = (FloatFabView)page.getCachedView(ViewIds.fabView);
        if (fabView != null) {
            // Runs whether or not an entry matched, with false passed when none did.
            c0.b.k.l.e_2.L0((View)fabView, headerItem != null);
        }

        fabView = (FloatFabView)page.getCachedView(ViewIds.fabView);
        if (fabView != null) {
            ImageView svgaImageView = fabView.getSvgaImageView();
            // SparseArray is keyed by the image view's id, so a later call with the same id
            // replaces the earlier entry instead of adding a second.
            if (svgaImageView != null) {
                ((SparseArray) page.vipEffectViews).put(svgaImageView.getId(), svgaImageView);
            }
        }

        // The listener is attached only in this branch, so a button with no matching entry keeps
        // whatever listener it already had; each setter repeats the cached-view lookup.
        if (headerItem != null) {
            ((FloatFabView)page.getCachedView(ViewIds.fabView)).setTitle(headerItem.title);
            ((FloatFabView)page.getCachedView(ViewIds.fabView)).setSubtitle(headerItem.subTitle);
            ((FloatFabView)page.getCachedView(ViewIds.fabView)).setImage(headerItem.frontImageUrl);
            ((FloatFabView)page.getCachedView(ViewIds.fabView)).setBackgroundRecourse(2131232185);

            View fabView2 = (FloatFabView)page.getCachedView(ViewIds.fabView);
            // The listener gets the view, a 500 ms delay, this lambda and the preference value
            // read above.
            if (fabView2 != null) {
                // prefersVoice is passed along so the click knows which search chose the item.
                fabView2.setOnClickListener(new ClickGuardListener(fabView2, true, fabView2, 500L, this, prefersVoice));
            }
        }
    }

    /**
     * Generic entry point: it casts the argument to List, runs invoke and returns
     * kotlin.Unit.INSTANCE.
     */
    @Override
    public Object i(Object p1) {
        invoke((List) p1);
        return kotlin.Unit.INSTANCE;
    }
}
