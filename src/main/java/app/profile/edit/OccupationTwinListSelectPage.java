/*
 * Fragment for picking an occupation from two side-by-side lists: groups on the left in a
 * SelectionListAdapter, and the chosen group's occupations on the right in an
 * OccupationListAdapter. Creating the fragment starts a refresh on the PhotoListViewModel.
 * onViewCreated builds both lists and observes the view model's group data, choosing a group and
 * filling both lists on each change. Tapping a left group refills the right list through
 * OccupationListUpdater, and the toolbar's save item runs OnSavedPressTask, which returns the
 * checked occupation's name to the previous page. Views found by id are cached in viewCache, and
 * the cache is cleared when the view is destroyed.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core.ViewIds;
import app.model.Occupation;
import app.model.OccupationGroup;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class OccupationTwinListSelectPage extends BaseFragment {
    /**
     * Set in onViewCreated; readers throw an uninitialized-property exception if it is still null.
     */
    public SelectionListAdapter leftAdapter;
    public final int layoutId;
    /**
     * Read through getRightAdapter by the data observer, OccupationListUpdater and
     * OnSavedPressTask.
     */
    public OccupationListAdapter rightAdapter;
    /**
     * Maps view id to the found View for findCachedView; created on first use and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getValue call, which creates or fetches the view model from the store
     * chosen below.
     */
    public final Lazy viewModel;

    public OccupationTwinListSelectPage() {
        this.layoutId = 2131558604;
        OwnerFragmentProvider ownerProducer2 = new OwnerFragmentProvider(this);
        // The owner producer returns this fragment, so the view model lives in this fragment's own
        // store rather than its activity's.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PhotoListViewModel.class), new ViewModelStoreProvider(ownerProducer2), null);
    }

    /**
     * Gives other classes non-null access to rightAdapter, throwing when onViewCreated has not yet
     * run.
     */
    public static final OccupationListAdapter getRightAdapter(OccupationTwinListSelectPage $this) {
        OccupationListAdapter occupationListAdapter = $this.rightAdapter;
        if (occupationListAdapter != null) {
            return occupationListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
        throw null;
    }

    /**
     * Called from the toolbar's menu listener; the save logic runs as a coroutine through
     * BaseFragment.launch.
     */
    public static final void onSavedPress(OccupationTwinListSelectPage $this) {
        $this.launch(new OnSavedPressTask($this, null));
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Looks up view id i in this fragment's view once and caches it; returns null without caching
     * while there is no view, and a lookup that finds nothing stores null, so later calls search
     * again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoListViewModel photoListViewModel = (PhotoListViewModel) this.viewModel.getValue();
        if (photoListViewModel == null) {
            throw null;
        }
        // The refresh runs in the view model's scope, so it outlives view recreation and is
        // cancelled only when the view model is cleared.
        AppUtilsKt.launchInScope(ViewModelKt.getViewModelScope(photoListViewModel), (scope, continuation) -> new OccupationRefreshCoroutine(photoListViewModel).run(continuation));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OccupationTwinListSelectPage.this.navigateBack();
            }
        });
        ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Only the save item is handled; returning false for any other item leaves it
                // unconsumed.
                if (it.getItemId() != 2131362652) {
                    return false;
                }
                OccupationTwinListSelectPage.onSavedPress(OccupationTwinListSelectPage.this);
                return true;
            }
        });
        SelectionListAdapter selectionListAdapter = new SelectionListAdapter();
        // Clicking a left group calls OccupationListUpdater with that group, which refills the
        // right list.
        selectionListAdapter.onItemClick = new OccupationListUpdater();
        this.leftAdapter = selectionListAdapter;
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        SelectionListAdapter selectionListAdapter2 = this.leftAdapter;
        if (selectionListAdapter2 != null) {
            recyclerView.setAdapter(selectionListAdapter2);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            this.rightAdapter = new OccupationListAdapter();
            RecyclerView recyclerViewChild = (RecyclerView) findCachedView(ViewIds.recyclerViewChild);
            OccupationListAdapter occupationListAdapter = this.rightAdapter;
            if (occupationListAdapter != null) {
                recyclerViewChild.setAdapter(occupationListAdapter);
                recyclerViewChild.setLayoutManager(new LinearLayoutManager(recyclerViewChild.getContext()));
                // distinctUntilChanged drops emissions equal to the previous one, so re-delivering
                // the same group list does not reset the right list's selection.
                LiveData data = Transformations.distinctUntilChanged(((PhotoListViewModel) this.viewModel.getValue()).photos);
                Intrinsics.checkNotNullExpressionValue(data, "Transformations.distinctUntilChanged(this)");
                // Observed with the view lifecycle owner, so the observer stops with the view and
                // is added again on each onViewCreated.
                data.observe(getViewLifecycleOwner(), new Observer<List<OccupationGroup>>() {
                    @Override
                    public void onChanged(List<OccupationGroup> occ) {
                        Intrinsics.checkNotNullExpressionValue(occ, "occ");
                        // Prefer the group already marked as selected, else the first one.
                        Iterator<OccupationGroup> it = occ.iterator();
                        OccupationGroup selected;
                        while (true) {
                            if (!it.hasNext()) {
                                selected = null;
                                break;
                            }
                            selected = it.next();
                            if (selected.selected) {
                                break;
                            }
                        }
                        if (selected == null) {
                            // No group flagged, so index 0 is used; an empty list gives null, and
                            // the method returns without touching either adapter.
                            selected = (OccupationGroup) CollectionsKt.getOrNull(occ, 0);
                        }
                        OccupationGroup group = selected;
                        if (group != null) {
                            // Flags the chosen group, so the next emission picks it first; with
                            // groups A, B flagged and C, the choice is B.
                            group.selected = true;
                            SelectionListAdapter selectionListAdapter = OccupationTwinListSelectPage.this.leftAdapter;
                            if (selectionListAdapter != null) {
                                Intrinsics.checkNotNullParameter(occ, "d");
                                // A group was found, so the list is non-empty here and the left
                                // adapter is always replaced at this point.
                                if (!occ.isEmpty()) {
                                    selectionListAdapter.items = occ;
                                    selectionListAdapter.notifyDataSetChanged();
                                }
                                List<Occupation> occupations = group.occupations;
                                // A group with no occupations is shown as one occupation named
                                // after the group, so there is still a row to check and save.
                                OccupationTwinListSelectPage.getRightAdapter(OccupationTwinListSelectPage.this)
                                        .submitItems(occupations == null || occupations.isEmpty()
                                                ? AppUtilsKt.singletonList(new Occupation(group.name, false, 2)) : occupations);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
        throw null;
    }

    @Override
    public void onFragmentReady() {
        // Drops cached views, so lookups after a new view is created don't return views from the
        // old hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache once the old view is gone; findCachedView then searches the next view
        // afresh.
        onFragmentReady();
    }

    /**
     * Shows the occupations of the clicked group in the right list, or the group itself when it has none.
     */
    final class OccupationListUpdater extends Lambda<Unit> implements Function1<OccupationGroup, Unit> {

        OccupationListUpdater() {
            super(1);
        }

        @Override
        public Unit invoke(OccupationGroup occ) {
            List<Occupation> list;
            OccupationGroup occ2 = occ;
            Intrinsics.checkNotNullParameter(occ2, "$receiver");
            List<Occupation> occLIst = occ2.occupations;
            if (occLIst == null || occLIst.isEmpty()) {
                list = AppUtilsKt.singletonList(new Occupation(occ2.name, false, 2));
            } else {
                list = occ2.occupations;
            }
            if (list == null) {
                list = (List) EmptyList.INSTANCE;
            }
            // submitItems clears every checked flag, so switching groups leaves nothing selected;
            // no group's selected flag is changed here.
            OccupationTwinListSelectPage.getRightAdapter(OccupationTwinListSelectPage.this).submitItems(list);
            return Unit.INSTANCE;
        }
    }
}
