/*
 * Shows a user's photos as a three-column grid. newInstance stores the user id and photo list in a
 * Bundle, and two lazy values read them back on first use, so the arguments must be in place
 * before either is read. When the view is set up, e1 either shows the empty-state text or builds a
 * controller whose image clicks open the gallery through GalleryOpenLambda. P0 detaches the
 * adapter and clears the cached view lookups.
 */
package app.user.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.pages.detail.UserAlbumController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.core.ViewIds;
import app.model.PhotoInfo;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;
import app.widget.GridSpacingDecoration;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.DensityUtils;

public class UserAlbumFragment extends BaseFragment {
    public UserAlbumController controller;
    public final int layoutId = 2131558620;
    /**
     * Null when the photo_infos key is absent; the value is computed once, so later changes to the
     * arguments are not seen.
     */
    public final Lazy photoInfos;
    /**
     * Read through o1() under user_id, with 0 passed as the default.
     */
    public final Lazy userId;
    public HashMap viewCache;

    public UserAlbumFragment() {
        final class PhotoInfosLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Bundle arguments = UserAlbumFragment.this.getArguments();
                if (arguments != null) {
                    ArrayList parcelableArrayList = arguments.getParcelableArrayList("photo_infos");
                    if (parcelableArrayList != null) {
                        return l0.o.f.v(parcelableArrayList);
                    }
                }
                return null;
            }

            public PhotoInfosLambda() {
                super(0);
            }
        }
        this.photoInfos = AppUtilsKt.lazyValue(new PhotoInfosLambda());
        final class UserIdLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return UserAlbumFragment.this.o1().getLong("user_id", 0L);
            }

            public UserIdLambda() {
                super(0);
            }
        }
        this.userId = AppUtilsKt.lazyValue(new UserIdLambda());
    }

    public static final UserAlbumFragment newInstance(long userId, List<PhotoInfo> list) {
        UserAlbumFragment userAlbumFragment = new UserAlbumFragment();
        // A fragment fresh from its constructor may have no arguments yet, so a new Bundle is
        // made. A null list leaves photo_infos out, which the lazy value turns into null.
        Bundle bundle = userAlbumFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putLong("user_id", userId);
        if (list != null) {
            bundle.putParcelableArrayList("photo_infos", new ArrayList<>(list));
        }
        userAlbumFragment.u1(bundle);
        return userAlbumFragment;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Caches lookups by id until onFragmentReady clears them. A found view is stored and returned
     * on later calls without searching. A null result is stored too but reads back as a miss, so
     * the next call searches again. Returns null when there is no view.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void P0() {
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findViewCached(ViewIds.imagesEpoxyView);
        // The adapter is detached before super.P0, and the cache is cleared after it, so a later
        // view never receives views cached from this one.
        epoxyRecyclerView.setAdapter(null);
        super.P0();
        onFragmentReady();
    }

    @Override
    public void e1(View view, Bundle bundle) {
        super.e1(view, bundle);
        Collection value = (List) this.photoInfos.getValue();
        // Null and empty lists both show only the empty text; no controller is built, so
        // controller stays null.
        if (value == null || value.isEmpty()) {
            TextView textView = (TextView) findViewCached(ViewIds.emptyText);
            textView.setVisibility(0);
        } else {
            TextView textView2 = (TextView) findViewCached(ViewIds.emptyText);
            textView2.setVisibility(8);
            UserAlbumController userAlbumController = new UserAlbumController();
            userAlbumController.setOnImageClick(new GalleryOpenLambda(this));
            this.controller = userAlbumController;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findViewCached(ViewIds.imagesEpoxyView);
            epoxyRecyclerView.setController(this.controller);
            Context context = epoxyRecyclerView.getContext();
            // Three spans, orientation 1 (vertical), not reversed; the decoration is also given 3
            // and a 4dp spacing converted to pixels.
            epoxyRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, 1, false));
            float spacing = DensityUtils.dpToPx(4);
            epoxyRecyclerView.addItemDecoration(new GridSpacingDecoration(3, spacing, 0, true, 0, 16));
            TypedEpoxyController typedEpoxyController = this.controller;
            // Data is set last, after the controller, layout manager and decoration are attached.
            typedEpoxyController.setData(value);
        }
    }

    @Override
    public void onFragmentReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
