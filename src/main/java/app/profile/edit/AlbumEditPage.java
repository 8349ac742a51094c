/*
 * Shows the user's photos in a three-column grid and routes taps: a photo tap opens the "gallery"
 * route with every photo url, thumbnail and the tapped index, and the add tile opens
 * "editGallery". The photo list comes from the UserViewModel's task list, observed in e1, which
 * feeds showPhotos and from there the MyUserAlbumController; openGallery reads the same list again
 * at tap time. Views are found through findCachedView, whose cache P0 empties after dropping the
 * grid's adapter.
 */
package app.profile.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.alreria.android.pages.me.MyUserAlbumController;

import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;
import app.widget.GridSpacingDecoration;
import app.model.PhotoInfo;
import app.route.ui.BaseFragment;
import app.router.Router;
import app.util.AppUtilsKt;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import l0.t.d.j;

/**
 * 照片列表页面
 */
public class AlbumEditPage extends BaseFragment {
  /**
   * Maps view ids to views already found; created on the first lookup and emptied by
   * onFragmentReady.
   */
  public HashMap viewCache;
  @Override
  public int getLayoutId() {
    return 2131558620;
  }
  /**
   * Set by setupController in e1, before the grid and showPhotos use it.
   */
  public MyUserAlbumController controller;

  /**
   * kotlin.Lazy whose value is cast to UserViewModel; built from this page with a
   * ViewModelStoreSupplier and an ActivitySupplier, so openGallery and the e1 observer both read
   * the same instance.
   */
  public final kotlin.Lazy viewModel$delegate =
      c0.b.k.l.e_2.x(this, l0.t.d.x.a(UserViewModel.class),
          new ViewModelStoreSupplier(this), new ActivitySupplier(this));

  /**
   * Static route to the router host, used by AddClickAction through the outer page.
   */
  public static final Router requirePresenter(AlbumEditPage page) {
    return page.getRouterHost();
  }

  /**
   * A miss looks the id up in the current root view and caches the result, even a null one; a
   * cached null reads back as a miss, so that id is searched again next time. While the fragment
   * has no view it returns null and caches nothing.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View cached = (View) viewCache.get(id);
    if (cached == null) {
      View view = getView();

      if (view == null) {
        return null;
      }

      cached = view.findViewById(id);
      viewCache.put(id, cached);
    }

    return cached;
  }


  /**
   * Must run before e1 hands the controller to the grid; both click handlers are inner classes, so
   * they act on this page.
   */
  public void setupController() {
    MyUserAlbumController myUserAlbumController = new MyUserAlbumController();
    myUserAlbumController.setOnImageClick(new ImageClickAction());
    myUserAlbumController.setOnAddClick(new AddClickAction());

    controller = myUserAlbumController;
  }

  /**
   * Photo tap handler: y unboxes the index and the PhotoInfo and forwards both to openGallery.
   */
  private final class ImageClickAction extends l0.t.d.k implements l0.t.c.p {
    ImageClickAction() {
      super(2);
    }

    @Override
    public Object y(Object o, Object o0) {
      invoke(((Number) o).intValue(), (PhotoInfo) o0);
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(int index, PhotoInfo photoInfo) {
      j.e(photoInfo, "photoInfo");
      openGallery(index, photoInfo);
    }
  }

  /**
   * Add tile handler: pushes the "editGallery" route on this page's router.
   */
  private final class AddClickAction extends l0.t.d.k implements l0.t.c.a {
    AddClickAction() {
      super(0);
    }

    @Override
    public Object b() {
      openEditGallery();
      return kotlin.Unit.INSTANCE;
    }

    public final void openEditGallery() {
      // 打开编辑相册
      MessageUtilsKt.pushRoute(requirePresenter(AlbumEditPage.this), "editGallery");
    }
  }


  /**
   * A null or empty list shows the empty text, and the controller is left with no photos, only the
   * add tile.
   */
  public void showPhotos(List<PhotoInfo> photoInfoList) {
    // Null counts as size zero, so null and an empty list take the same branch, and either way the
    // list itself, null included, reaches setData.
    int size = photoInfoList == null ? 0 : photoInfoList.size();
    if (size <= 0) {
      TextView emptyText = (TextView) findCachedView(ViewIds.emptyText);
      j.d(emptyText, "emptyText");
      emptyText.setVisibility(View.VISIBLE);
      controller.setData(photoInfoList);
    } else {
      TextView emptyText2 = (TextView) findCachedView(ViewIds.emptyText);
      j.d(emptyText2, "emptyText");
      emptyText2.setVisibility(View.GONE);
      controller.setData(photoInfoList);
    }

  }

  /**
   * The urls and thumbnails lists are built from the album shown, so the index entry, startIndex
   * unchanged, is the tapped photo's place in them.
   */
  public final void openGallery(int startIndex, PhotoInfo item) {
    j.e(item, "photoInfo");
    // Example: an album of three photos tapped at position 1 pushes three urls and three
    // thumbnails in album order with index 1.
    Iterable photos = ((UserViewModel) viewModel$delegate.getValue()).getTaskList().getValue();
    Router router = getRouterHost();
    kotlin.Pair[] pairs = new kotlin.Pair[3];

    // Both lists are filled in the same order from the same list, so url i and thumbnail i belong
    // to the same photo.
    Collection urls = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(photos, 10));
    for (PhotoInfo photo : (Iterable<PhotoInfo>) photos) {
      urls.add(photo.url);
    }
    pairs[0] = new kotlin.Pair<>("urls", urls);

    Collection thumbnails = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(photos, 10));
    for (PhotoInfo photo : (Iterable<PhotoInfo>) photos) {
      thumbnails.add(photo.thumbnail);
    }
    pairs[1] = new kotlin.Pair<>("thumbnails", thumbnails);

    Integer index = startIndex;
    pairs[2] = new kotlin.Pair<>("index", index);

    MessageUtilsKt.pushRoute(router, "gallery", AppUtilsKt.mapOfPairs(pairs));
  }

  /**
   * Drops the grid's adapter before the base teardown and only then empties the cache, so the
   * lookup runs while the cache still holds the grid wired in e1.
   */
  @Override
  public void P0() {
    EpoxyRecyclerView imagesView =
        (EpoxyRecyclerView) findCachedView(ViewIds.imagesEpoxyView);
    if (imagesView != null) {
      imagesView.setAdapter(null);
    }
    super.P0();
    onFragmentReady();
  }


  /**
   * Wires the grid in a fixed order: controller first, then layout, spacing and last the observer,
   * which sends every emitted list to showPhotos.
   */
  @Override
  public void e1(View view, Bundle savedInstanceState) {
    j.e(view, "view");
    super.e1(view, savedInstanceState);
    setupController();
    EpoxyRecyclerView imagesView =
        (EpoxyRecyclerView) findCachedView(ViewIds.imagesEpoxyView);
    imagesView.setController(controller);

    EpoxyRecyclerView it = imagesView;
    j.d(it, "this");
    Context context = it.getContext();

    // Three spans with orientation 1, which is RecyclerView.VERTICAL, not reversed; the
    // decoration's first argument, 3, matches the span count.
    it.setLayoutManager(new GridLayoutManager(context, 3, 1, false));
    float space = DensityUtils.dp(4);
    it.addItemDecoration(new GridSpacingDecoration(3, space, 0, true, 0, 16));
    ((UserViewModel) viewModel$delegate.getValue()).getTaskList().observe(v0(), new c0.q.z() {
      @Override
      public void a(Object obj) {
        List list = (List) obj;
        showPhotos(list);
      }
    });
  }

  // Clears the cached view lookups.
  @Override
  public void onFragmentReady() {
    // Called from P0 after super.P0(), so lookups after teardown go back to getView() instead of
    // returning views from the old layout.
    if (viewCache != null) {
      viewCache.clear();
    }
  }


}
