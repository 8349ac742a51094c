/*
 * A feed page fragment that supplies its layout id, caches view lookups by id in a map, and adds a
 * square add-image button to a flow layout of images. Clicking that button runs a local Function0,
 * which calls showSelectDialog(false) through the static bridge method. The cache is filled on
 * demand by findCachedViewById and cleared in onDestroyView after the superclass has run, so a
 * later view never gets entries from an earlier one.
 */
package app.feed.explore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nex3z.flowlayout.FlowLayout;

import app.discover.feed.NewFeedsPage;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageFlowFragment extends NewFeedsPage {
    public HashMap _$_findViewCache;
    public final int layoutId;

    public ImageFlowFragment() {
        layoutId = 2131558928;
    }

    public static final void access$onAddImageClick(ImageFlowFragment fragment, boolean flag) {
        fragment.showSelectDialog(flag);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public <T extends View> T findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A stored null counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            View root = getView();
            // With no root view, before creation or after destruction, null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public void addAddButton(FlowLayout flowImages) {
        Context context = requireContext();
        float size;
        // Each invoke calls showSelectDialog(false) through access$onAddImageClick and returns
        // Unit.
        final class AddImageAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ImageFlowFragment.access$onAddImageClick(ImageFlowFragment.this, false);
                return Unit.INSTANCE;
            }

            public AddImageAction() {
                super(0);
            }
        }
        // The add button is a 96dp square.
        flowImages.addView(AppUtilsKt.createAddImageButton(context, new AddImageAction()),
                new ViewGroup.LayoutParams(e.e.a.b.c.a(size = 96), e.e.a.b.c.a(size)));
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
