/*
 * Sets up the page's floating call button from a list of header items. It picks the first item
 * whose title passes l0.z.f.b with one of two keywords, chosen by the prefersVoice setting. It
 * then shows or hides the button and, when an item is found, copies the item's title, subtitle and
 * front image into it. An image that passes the svga test also registers the button's image view
 * in the page's svgaViews map, and a ThrottleClickListener is attached last.
 */
package app.match;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import app.core.ViewIds;
import app.util.AppLayoutConfig;
import app.util.SvgaHelper;

import com.alreria.android.widget.FloatFabView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FabUpdater extends Lambda implements Function1 {
    public final MatchPage page;

    public FabUpdater(MatchPage matchPage) {
        super(1);
        this.page = matchPage;
    }

    @Override
    public Object invoke(Object obj) {
        // The title test used to pick the item depends on LayoutConfig.prefersVoice. Only the first
        // matching header item is used, and a null list means none is found.
        Iterable<HeaderItem> iterable = (List) obj;
        // The setting is read once per call, and the same value z is later handed to the click
        // listener, so the selection and the click handling see the same choice.
        boolean z = AppLayoutConfig.INSTANCE.getPrefersVoice().get();
        HeaderItem headerItem = null;
        Object obj2 = null;
        if (z) {
            if (iterable != null) {
                for (HeaderItem headerItem3 : iterable) {
                    if (l0.z.f.b(headerItem3.title, "语音", false, 2)) {
                        obj2 = headerItem3;
                        break;
                    }
                }
                headerItem = (HeaderItem) obj2;
            }
        } else if (iterable != null) {
            for (HeaderItem headerItem3 : iterable) {
                if (l0.z.f.b(headerItem3.title, "视频", false, 2)) {
                    obj2 = headerItem3;
                    break;
                }
            }
            headerItem = (HeaderItem) obj2;
        }
        // Visibility is set before the content. With no match the button goes GONE and the rest of
        // the block is skipped, so the earlier title, image and listener stay on it.
        FloatFabView fabView = (FloatFabView) page.findCachedView(ViewIds.callFabView);
        if (fabView != null) {
            fabView.setVisibility(headerItem != null ? View.VISIBLE : View.GONE);
        }
        if (headerItem != null) {
            FloatFabView titleView = (FloatFabView) page.findCachedView(ViewIds.callFabView);
            if (titleView != null) {
                titleView.setTitle(headerItem.title);
            }
            FloatFabView subtitleView = (FloatFabView) page.findCachedView(ViewIds.callFabView);
            if (subtitleView != null) {
                subtitleView.setSubtitle(headerItem.subTitle);
            }
            FloatFabView imageView = (FloatFabView) page.findCachedView(ViewIds.callFabView);
            if (imageView != null) {
                imageView.setImage(headerItem.frontImageUrl);
            }
            SvgaHelper svgaHelper = SvgaHelper.INSTANCE;
            String str = headerItem.frontImageUrl;
            // A null frontImageUrl counts as no match, so only a non-null URL that passes l0.z.f.e
            // with "svga" is registered.
            if (str != null ? l0.z.f.e(str, "svga", false, 2) : false) {
                FloatFabView floatFabView = (FloatFabView) page.findCachedView(ViewIds.callFabView);
                if (floatFabView != null) {
                    ImageView svgaImageView = floatFabView.getSvgaImageView();
                    // Entries are keyed by the image view's own id, so registering the same view
                    // again replaces its entry instead of adding a second one.
                    if (svgaImageView != null) {
                        ((SparseArray) page.svgaViews).put(svgaImageView.getId(), svgaImageView);
                    }
                }
            }
            View view = (FloatFabView) page.findCachedView(ViewIds.callFabView);
            if (view != null) {
                view.setOnClickListener(new ThrottleClickListener(view, true, view, 500L, this, z));
            }
        }
        return Unit.INSTANCE;
    }
}
