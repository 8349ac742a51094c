/*
 * Fragment that lists the user's videos in a three-column grid driven by a MyUserVideoController.
 * e1 wires the item and add clicks, attaches the controller and starts observing the list from a
 * UserViewModel resolved through viewModel$delegate, feeding each emitted list to the controller.
 * View lookups go through a per-fragment cache, which P0 clears after detaching the adapter.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.util.AppUtilsKt;
import app.widget.GridSpacingDecoration;
import app.router.Router;
import app.route.ui.BaseFragment;
import app.model.VideoInfo;
import app.chat.message.MessageUtilsKt;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.pages.me.MyUserVideoController;

import e.e.a.b.c;

import java.util.HashMap;
import java.util.List;

import l0.t.d.j;

public final class UserVideoFragment extends BaseFragment {

	/**
	 * Assigned in e1 before the observer is registered, so each list the observer receives finds
	 * it set.
	 */
	public MyUserVideoController controller;

	/**
	 * Maps view ids to found views; created on the first lookup and emptied by onFragmentReady.
	 */
	public HashMap _$_findViewCache;

	public final int layoutId;

	/**
	 * Resolved on first getValue using ActivityStoreProducer and ActivityFactoryProducer.
	 */
	public final kotlin.Lazy viewModel$delegate;

	@Override
	public void e1(View view, Bundle bundle) {
		j.e(view, "view");
		super.e1(view, bundle);
		MyUserVideoController videoController = new MyUserVideoController();
		videoController.setOnItemClick(new ItemClickHandler());
		AddClickHandler addClickHandler = new AddClickHandler(this);
		videoController.setOnAddClick(addClickHandler);
		controller = videoController;
		EpoxyRecyclerView recyclerView = (EpoxyRecyclerView)this.findCachedView(ViewIds.videoEpoxyRecyclerView);
		// Three columns scrolling vertically; the decoration below gets the same span count of 3.
		recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3, RecyclerView.VERTICAL, false));
		recyclerView.addItemDecoration(new GridSpacingDecoration(3, 0.0F, 0, false, c.a(4), 10));
		MyUserVideoController currentController = controller;
		if(currentController != null) {
			recyclerView.setController(currentController);
			TextView noDataView = (TextView)this.findCachedView(ViewIds.noDataMessageTextView);
			j.d(noDataView, "noDataMessageTextView");
			// The empty-state text is hidden each time the view is set up, before any list
			// arrives.
			noDataView.setVisibility(View.GONE);
			((UserViewModel)this.viewModel$delegate.getValue()).getBannerList().observe(UserVideoFragment.this.v0(), new VideoListObserver());
		} else {
			j.l("controller");
			throw null;
		}
	}

	public final View findCachedView(int id) {
		if(_$_findViewCache == null) {
			_$_findViewCache = new HashMap();
		}

		View view;
		// A null from the map means the id was never looked up or was found as null, and both
		// cases search the root view again.
		if((view = (View)_$_findViewCache.get(id)) == null) {
			View root = this.getView();
			// Without a root view, nothing is cached and null is returned.
			if(root == null) {
				return null;
			}

			view = root.findViewById(id);
			_$_findViewCache.put(id, view);
		}

		return view;
	}

	@Override
	public void P0() {
		EpoxyRecyclerView recyclerView;
		if((recyclerView = (EpoxyRecyclerView)this.findCachedView(ViewIds.videoEpoxyRecyclerView)) != null) {
			// Runs before super.P0() and before the cache is cleared, while the cached lookup can
			// still return the recycler view.
			recyclerView.setAdapter(null);
		}

		super.P0();
		// Clearing last keeps views from this layout from being served after a new view is
		// created.
		this.onFragmentReady();
	}

	@Override
	public void onFragmentReady() {
		if(_$_findViewCache != null) {
			_$_findViewCache.clear();
		}
	}

	/**
	 * Gives the nested item click handler the fragment's Router through getRouterHost.
	 */
	public static final Router getBaseDelegate(UserVideoFragment fragment) {
		return fragment.getRouterHost();
	}

	public UserVideoFragment() {
		layoutId = 2131558621;
		viewModel$delegate = c0.b.k.l.e_2.x(this, l0.t.d.x.a(UserViewModel.class), new ActivityStoreProducer(this), new ActivityFactoryProducer(this));
	}

	@Override
	public final int getLayoutId() {
		return layoutId;
	}

	/** Opens the video player for the clicked video. */
	final class ItemClickHandler extends l0.t.d.k implements l0.t.c.l {

		@Override
		public Object i(Object item) {
			VideoInfo videoInfo = (VideoInfo)item;
			j.e(videoInfo, "$receiver");
			Router router = UserVideoFragment.getBaseDelegate(UserVideoFragment.this);
			String videoUrl;
			// A null videoUrl becomes an empty string, so the route still receives a video_url
			// entry.
			if((videoUrl = videoInfo.videoUrl) == null) {
				videoUrl = "";
			}

			// Navigates to the videoPlay route with a one-entry map holding video_url.
			MessageUtilsKt.navigate(router, "videoPlay", AppUtilsKt.pairToMap(new kotlin.Pair<>("video_url", videoUrl)));
			return kotlin.Unit.INSTANCE;
		}

		ItemClickHandler() {
			super(1);
		}
	}

	/** Supplies the view model factory of the hosting activity. */
	public static final class ActivityFactoryProducer extends l0.t.d.k implements l0.t.c.a {
		public final c0.n.d.m fragment;

		@Override
		public Object b() {
			return e.d.a.a.a.c(this.fragment, "requireActivity()");
		}

		public ActivityFactoryProducer(c0.n.d.m fragment) {
			super(0);
			this.fragment = fragment;
		}
	}

	public static final class AddClickHandler extends l0.t.d.k implements l0.t.c.a {
		public final UserVideoFragment fragment;

		@Override
		public Object b() {
			// The add flow runs as AddVideoTask, started through launchWithDefaults with this
			// fragment.
			AppUtilsKt.launchWithDefaults(this.fragment, new AddVideoTask(this, null));
			return kotlin.Unit.INSTANCE;
		}

		public AddClickHandler(UserVideoFragment fragment) {
			super(0);
			this.fragment = fragment;
		}
	}

	/** Supplies the view model store of the hosting activity. */
	public static final class ActivityStoreProducer extends l0.t.d.k implements l0.t.c.a {
		public final c0.n.d.m fragment;

		@Override
		public Object b() {
			return e.d.a.a.a.d(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
		}

		public ActivityStoreProducer(c0.n.d.m fragment) {
			super(0);
			this.fragment = fragment;
		}
	}

	final class VideoListObserver implements c0.q.z {

		@Override
		public void a(Object value) {
			// Each emitted list is passed whole to the controller's setData.
			List list = (List)value;
			TypedEpoxyController currentController;
			if((currentController = UserVideoFragment.this.controller) != null) {
				currentController.setData(list);
			} else {
				j.l("controller");
				throw null;
			}
		}
	}
}
