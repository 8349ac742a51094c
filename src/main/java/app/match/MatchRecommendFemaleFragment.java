/*
 * Three-column grid of recommended users backed by a RecommendViewModel and a CountdownViewModel.
 * K0, onRefresh and onLoadMore each fetch the cached location and pass its latitude and longitude
 * to the recommend model's refresh or loadMore. The fragment observes the model's items combined
 * with the countdown's durationSeconds. It feeds both values, plus the LoginManager.isFemale flag,
 * to the Epoxy controller and shows or hides the empty view. createController attaches the item
 * handlers, and the P0 override detaches them before calling super.P0.
 */
package app.match;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.BaseListFragment;
import app.home.coroutine.CountdownViewModel;
import app.home.coroutine.PlaygroundUtils;
import app.login.LoginManager;
import core.error.ApiError;
import app.router.Router;
import app.util.AppUtilsKt;

import com.alreria.android.pages.match.MatchRecommendFemaleController;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;

public final class MatchRecommendFemaleFragment extends BaseListFragment {

   /**
    * Resolved on first use against the fragment's own store, through FragmentProvider and a kind-1
    * ViewModelStoreProvider, with no factory producer.
    */
   public final kotlin.Lazy recommendViewModel;

   /**
    * Uses a kind-0 ViewModelStoreProvider over this fragment for the store and
    * RequireActivityProvider for the activity's default factory.
    */
   public final kotlin.Lazy locationViewModel;

   /**
    * Same id-to-View cache as in the dialog: lazily created, holding null results, and cleared by
    * clearFindViewByIdCache.
    */
   public HashMap viewCache;

   public MatchRecommendFemaleFragment() {
      FragmentProvider ownerProducer = new FragmentProvider(this);
      this.recommendViewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(RecommendViewModel.class), new ViewModelStoreProvider(1, ownerProducer), null);
      this.locationViewModel = c0.b.k.l.e_2.x(this, l0.t.d.x.a(CountdownViewModel.class), new ViewModelStoreProvider(0, this), new RequireActivityProvider(this));
   }

   public static final RecommendViewModel recommendViewModelOf(MatchRecommendFemaleFragment fragment) {
      return fragment.getRecommendViewModel();
   }

   public static final Router baseViewModel(MatchRecommendFemaleFragment fragment) {
      return fragment.getRouterHost();
   }

   /**
    * Callers pass true when the item list is null or empty, and false when items exist or an error
    * arrives. The method always hands RefreshCompleter to withRefreshLayout before toggling the
    * empty view.
    */
   public static final void updateEmptyState(MatchRecommendFemaleFragment fragment, boolean isEmpty) {
      fragment.withRefreshLayout(RefreshCompleter.INSTANCE);
      if (isEmpty) {
         fragment.showEmptyView();
      } else {
         fragment.hideEmptyView();
      }

   }

   @Override
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         View root = this.getView();
         if (root != null) {
            result = root.findViewById(id);
            this.viewCache.put(id, result);
         } else {
            result = null;
         }
      }

      return result;
   }

   @Override
   public com.airbnb.epoxy.EpoxyController createController(Context context) {
      l0.t.d.j.e(context, "context");
      MatchRecommendFemaleController controller = new MatchRecommendFemaleController();
      // All three handlers capture this fragment and the context. P0 sets them back to null so the
      // controller stops holding them.
      controller.setOnSayHiClick(new LocationPermissionHandler(this, context));
      controller.setOnChatClick(new MatchStartAction(this, context));
      controller.setOnItemClick(new MatchSessionAction(this, context));
      return controller;
   }

   @Override
   public RecyclerView.LayoutManager createLayoutManager() {
      // Three columns, orientation 1 (RecyclerView's vertical constant), and not reversed.
      return new GridLayoutManager(this.Y(), 3, 1, false);
   }

   @Override
   public RecyclerView.ItemDecoration createItemDecoration() {
      return null;
   }

   @Override
   public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter() {
      return new ClassicsFooter(Y());
   }

   @Override
   public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader() {
      return AppUtilsKt.createClassicsHeader(this.Y());
   }

   @Override
   public void e1(View view, Bundle savedInstanceState) {
      l0.t.d.j.e(view, "view");
      super.e1(view, savedInstanceState);
      // ToPairFunction joins the items and the countdown's durationSeconds into one Pair. Its
      // first value is the list and its second is the duration in seconds.
      AppUtilsKt.combineWith(this.getRecommendViewModel().getItems(), ((CountdownViewModel)this.locationViewModel.getValue()).durationSeconds, ToPairFunction.INSTANCE).observe(this.v0(), new c0.q.z() {
         @Override
         public void a(Object value) {
            kotlin.Pair pair = (kotlin.Pair)value;
            MatchRecommendFemaleController controller = (MatchRecommendFemaleController)MatchRecommendFemaleFragment.this.getController();
            controller.setData((List)pair.getFirst(), (Long)pair.getSecond(), LoginManager.isFemale());
            MatchRecommendFemaleFragment fragment = MatchRecommendFemaleFragment.this;
            List items = (List)pair.getFirst();
            // A null list counts as empty. For example, null or [] shows the empty view, while a
            // one-item list hides it.
            MatchRecommendFemaleFragment.updateEmptyState(fragment, items != null ? items.isEmpty() : true);
         }
      });
      this.getRecommendViewModel().getError().observe(this.v0(), new c0.q.z() {
         @Override
         public void a(Object value) {
            ApiError error = (ApiError)value;
            // A null emission changes nothing. A non-null error hides the empty view even when no
            // items are loaded.
            if (error != null) {
               MatchRecommendFemaleFragment.updateEmptyState(MatchRecommendFemaleFragment.this, false);
            }

         }
      });
      // Applied after both observers are attached. It turns refresh on and calls G(true) on the
      // layout.
      this.withRefreshLayout(SmartRefreshConfigurer.INSTANCE);
   }

   @Override
   public void P0() {
      // Detaching the handlers releases the fragment and context that createController captured.
      // super.P0 and the cache clear follow.
      MatchRecommendFemaleController controller = (MatchRecommendFemaleController)this.getController();
      controller.setOnSayHiClick(null);
      controller.setOnChatClick(null);
      controller.setOnItemClick(null);
      super.P0();
      this.clearFindViewByIdCache();
   }

   @Override
   public void clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void K0(Bundle savedInstanceState) {
      super.K0(savedInstanceState);
      // The first load goes through the same cached-location lookup as onRefresh and also calls
      // refresh with the latitude and longitude strings.
      PlaygroundUtils.INSTANCE.withCachedLocation(new l0.t.c.p() {
         @Override
         public Object y(Object lat, Object lng) {
            this.invoke((String)lat, (String)lng);
            return kotlin.Unit.INSTANCE;
         }

         public final void invoke(String lat, String lng) {
            l0.t.d.j.e(lat, "lat");
            l0.t.d.j.e(lng, "lng");
            MatchRecommendFemaleFragment.recommendViewModelOf(MatchRecommendFemaleFragment.this).refresh(lat, lng);
         }
      });
   }

   @Override
   public void W0() {
      // Stops the shared voice player while this fragment is paused, as the like tab does.
      VoicePlayer.INSTANCE.stop();
      super.W0();
   }

   @Override
   public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
      l0.t.d.j.e(refreshLayout, "refreshLayout");
      // The only difference from onRefresh is the call to loadMore in place of refresh.
      PlaygroundUtils.INSTANCE.withCachedLocation(new l0.t.c.p() {
         @Override
         public Object y(Object lat, Object lng) {
            this.invoke((String)lat, (String)lng);
            return kotlin.Unit.INSTANCE;
         }

         public final void invoke(String lat, String lng) {
            l0.t.d.j.e(lat, "lat");
            l0.t.d.j.e(lng, "lng");
            MatchRecommendFemaleFragment.recommendViewModelOf(MatchRecommendFemaleFragment.this).loadMore(lat, lng);
         }
      });
   }

   @Override
   public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
      l0.t.d.j.e(refreshLayout, "refreshLayout");
      PlaygroundUtils.INSTANCE.withCachedLocation(new l0.t.c.p() {
         @Override
         public Object y(Object lat, Object lng) {
            this.invoke((String)lat, (String)lng);
            return kotlin.Unit.INSTANCE;
         }

         public final void invoke(String lat, String lng) {
            l0.t.d.j.e(lat, "lat");
            l0.t.d.j.e(lng, "lng");
            MatchRecommendFemaleFragment.recommendViewModelOf(MatchRecommendFemaleFragment.this).refresh(lat, lng);
         }
      });
   }

   /**
    * The first call resolves the lazy. The anonymous callbacks reach the model through the static
    * recommendViewModelOf.
    */
   public final RecommendViewModel getRecommendViewModel() {
      return (RecommendViewModel)this.recommendViewModel.getValue();
   }
}
