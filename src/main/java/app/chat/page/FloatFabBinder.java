/*
 * Binds the floating action button on Chat2ListPage from a list of header items. invoke picks the
 * first item whose title contains the keyword chosen by the voice preference. It passes the cached
 * fab and whether anything matched to a helper, and registers the fab's image view in the page's
 * vipEffectViews, keyed by that view's id. When an item matched, it copies the item's title,
 * subtitle and image into the fab, sets a fixed background and installs a FabClickListener.
 */
package app.chat.page;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import app.match.HeaderItem;
import app.core.ViewIds;
import app.util.AppLayoutConfig;
import com.alreria.android.widget.FloatFabView;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatFabBinder extends Lambda<Unit> implements Function1<List<? extends HeaderItem>, Unit> {
    public final Chat2ListPage this$0;

    public FloatFabBinder(Chat2ListPage chat2ListPage) {
        super(1);
        this.this$0 = chat2ListPage;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends HeaderItem> list) {
        List<? extends HeaderItem> list2 = list;
        AppLayoutConfig layoutConfig = AppLayoutConfig.INSTANCE;
        // prefersVoice decides which entry is searched for: the first title containing "语音" when true,
        // otherwise the first title containing "视频".
        boolean prefersVoice = AppLayoutConfig.INSTANCE.getPrefersVoice().get();
        // Stays false; it is only the fallback of the match test passed with the fab below.
        boolean z = false;
        HeaderItem headerItem = null;
        Object obj = null;
        if (prefersVoice) {
            // A null list leaves obj and headerItem null, so the fab gets no content and no
            // listener.
            if (list2 != null) {
                for (HeaderItem item : list2) {
                    if (item.title.contains("语音")) {
                        obj = item;
                        break;
                    }
                }
                // If the loop finishes without a match, obj is still null and so is headerItem; a
                // list whose titles lack the keyword behaves like a null list.
                headerItem = (HeaderItem) obj;
                obj = headerItem;
            }
        } else if (list2 != null) {
            for (HeaderItem item : list2) {
                if (item.title.contains("视频")) {
                    obj = item;
                    break;
                }
            }
            headerItem = (HeaderItem) obj;
            obj = headerItem;
        }
        // These lookups are null-guarded, but the matched branch below calls the fab setters
        // directly and so relies on the fab existing.
        FloatFabView floatFabView = (FloatFabView) this.this$0.getCachedView(ViewIds.fabView);
        if (floatFabView != null) {
            c0.b.k.l.e_2.L0(floatFabView, obj != null ? true : z);
        }
        FloatFabView floatFabView2 = (FloatFabView) this.this$0.getCachedView(ViewIds.fabView);
        if (floatFabView2 != null) {
            ImageView svgaImageView = floatFabView2.getSvgaImageView();
            if (svgaImageView != null) {
                ((SparseArray) this.this$0.vipEffectViews).put(svgaImageView.getId(), svgaImageView);
            }
        }
        // Title, subtitle, image, background and click listener are only set when an item matched.
        // The listener receives prefersVoice and throttles clicks for 500 ms.
        if (obj != null) {
            ((FloatFabView) this.this$0.getCachedView(ViewIds.fabView)).setTitle(headerItem.title);
            ((FloatFabView) this.this$0.getCachedView(ViewIds.fabView)).setSubtitle(headerItem.subTitle);
            ((FloatFabView) this.this$0.getCachedView(ViewIds.fabView)).setImage(headerItem.frontImageUrl);
            ((FloatFabView) this.this$0.getCachedView(ViewIds.fabView)).setBackgroundRecourse(2131232185);
            View view = (FloatFabView) this.this$0.getCachedView(ViewIds.fabView);
            if (view != null) {
                view.setOnClickListener(new FabClickListener(view, true, view, 500L, this, prefersVoice));
            }
        }
        return Unit.INSTANCE;
    }
}
