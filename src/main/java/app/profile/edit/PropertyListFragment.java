/*
 * Shows a list of names as checkable rows and returns the checked ones. Names come from the "data"
 * argument and the toolbar title from "title"; e1 wraps each name as an unchecked PropertyItem in
 * the ProfileViewModel's photos LiveData, and every change there is handed to the
 * PropertyListController. A row click goes through ItemCheckedListener, which swaps in a toggled
 * copy of that row, and the confirm item calls submitSelected, which pops the page with the
 * checked names. The view model comes from this fragment's own store through FragmentSupplier and
 * ViewModelStoreFactory.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.google.android.material.appbar.MaterialToolbar;
import com.alreria.android.pages.me.PropertyListController;

import app.core.ViewIds;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import l0.o.j;

public final class PropertyListFragment extends BaseFragment {
  public HashMap viewCache;
  @Override
  public int getLayoutId() {
    return layoutId;
  }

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

  public final int layoutId;
  /**
   * Toolbar title, read once from the "title" argument with an empty default.
   */
  public final kotlin.Lazy title$delegate =
      AppUtilsKt.lazyValue(new TitleLoader());
  /**
   * Names to list, read once from the "data" array; null when the key is absent.
   */
  public final kotlin.Lazy data$delegate =
      AppUtilsKt.lazyValue(new DataLoader());
  public final kotlin.Lazy viewModel$delegate;
  /**
   * Created in e1 before the observer that calls setData on it is attached.
   */
  public PropertyListController controller;

  public PropertyListFragment() {
    this.layoutId = 2131558539;
    FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
    // The fragment itself is the store owner, so the view model is looked up in this fragment's
    // store, not the activity's.
    this.viewModel$delegate = c0.b.k.l.e_2.x(this, l0.t.d.x.a(ProfileViewModel.class),
        new ViewModelStoreFactory(fragmentSupplier), null);
  }

  private final class TitleLoader extends l0.t.d.k implements l0.t.c.a {
    TitleLoader() {
      super(0);
    }

    @Override
    public Object b() {
      return o1().getString("title", "");
    }
  }

  private final class DataLoader extends l0.t.d.k implements l0.t.c.a {
    DataLoader() {
      super(0);
    }

    @Override
    public Object b() {
      return o1().getStringArrayList("data");
    }
  }

  public final ProfileViewModel getViewModel() {
    return (ProfileViewModel) this.viewModel$delegate.getValue();
  }

  public static final ProfileViewModel viewModelOf( PropertyListFragment page) {
    return (ProfileViewModel) page.getViewModel();
  }
  /**
   * Drops the list's adapter while the cache still holds the view from e1, then empties the cache
   * after the base teardown.
   */
  @Override
  public void P0() {
    EpoxyRecyclerView epoxyContentRecyclerView =
        (EpoxyRecyclerView) findCachedView(ViewIds.epoxyContentRecyclerView);
    if (epoxyContentRecyclerView != null) {
      epoxyContentRecyclerView.setAdapter(null);
    }

    super.P0();
    onFragmentReady();
  }
  @Override
  public void e1(View view, Bundle savedInstanceState) {
    l0.t.d.j.e(view, "view");
    super.e1(view, savedInstanceState);
    MaterialToolbar navigationToolbar = (MaterialToolbar) findCachedView(ViewIds.toolbar);
    navigationToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        dismiss();
      }
    });
    Toolbar toolbar = (MaterialToolbar) findCachedView(ViewIds.toolbar);
    l0.t.d.j.d(toolbar, "toolbar");
    toolbar.setTitle((String) title$delegate.getValue());
    ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      // Always returns false, even after the checked names have been submitted.
      @Override
      public final boolean onMenuItemClick(MenuItem it) {
        l0.t.d.j.d(it, "it");
        if (it.getItemId() == 2131362652) {
          submitSelected(PropertyListFragment.this);
        }
        return false;
      }
    });
    PropertyListController created = new PropertyListController();
    created.setOnItemChecked(new ItemCheckedListener());
    PropertyListController it = created;
    controller = it;
    ((EpoxyRecyclerView) findCachedView(ViewIds.epoxyContentRecyclerView)).setController((TypedEpoxyController) it);

    // Each new view resets the list: every name becomes unchecked, replacing any checks the view
    // model held.
    ProfileViewModel viewModel = this.getViewModel();
    ArrayList dataArgument = (ArrayList) data$delegate.getValue();
    Iterable data;
    // With no "data" argument the rows are built from j.a_4 instead.
    if (dataArgument != null) {
      data = (Iterable) l0.o.f.v(dataArgument);
    } else {
      data = (Iterable) j.a_4;
    }

    androidx.lifecycle.MutableLiveData photos = viewModel.photos;
    // Example: data ["A", "B"] becomes [PropertyItem("A", false), PropertyItem("B", false)].
    ArrayList items = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(data, 10));
    for (String name : (Iterable<String>) data) {
      items.add(new PropertyItem(name, false));
    }
    photos.setValue(items);
    // The observer hands each new list to the controller, so both the first list and every toggle
    // reach the rows.
    this.getViewModel().photos.observe(v0(), new c0.q.z() {
      @Override
      public void a(Object obj) {
        List list = (List) obj;
        TypedEpoxyController itemController = PropertyListFragment.this.controller;
        if (itemController == null) {
          l0.t.d.j.l("controller");
        }

        itemController.setData((List) list);
      }
    });
  }

  // Clears the cached view lookups.
  @Override
  public void onFragmentReady() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Keeps only checked rows and maps them to names in list order; example: [(A, true), (B, false),
   * (C, true)] returns ["A", "C"]. A null list falls back to j.a_4, and with nothing checked the
   * result list is empty.
   */
  public static final void submitSelected(PropertyListFragment receiver) {

    Iterable list = (Iterable) receiver.getViewModel().photos.getValue();
    if (list == null) {
      list = (Iterable) j.a_4;
    }

    ArrayList checkedItems = new ArrayList<>();
    Iterator iterator = list.iterator();

    while (iterator.hasNext()) {
      Object element = iterator.next();
      PropertyItem it = (PropertyItem) element;
      if (it.checked) {
        checkedItems.add(element);
      }
    }

    ArrayList names = new ArrayList(AppUtilsKt.collectionSizeOrDefault(checkedItems, 10));
    iterator = checkedItems.iterator();

    while (iterator.hasNext()) {
      PropertyItem it = (PropertyItem) iterator.next();
      names.add(it.name);
    }

    receiver.getRouterHost().popWithResult(receiver, names);
  }

  /**
   * Row click handler: toggles the clicked row by swapping a new PropertyItem in at that row's
   * place and publishing a new list.
   */
  private final class ItemCheckedListener extends l0.t.d.k implements l0.t.c.l {
    ItemCheckedListener() {
      super(1);
    }

    @Override
    public Object i(Object o) {
      invoke((PropertyItem) o);
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(PropertyItem item) {
      l0.t.d.j.e(item, "$receiver");
      ProfileViewModel viewModel = viewModelOf(PropertyListFragment.this);
      String name = item.name;
      // The new state is the opposite of the clicked item's own flag, not of the list entry it
      // replaces.
      boolean checked = !item.checked;
      List list = (List) viewModel.photos.getValue();
      if (list == null) {
        list = j.a_4;
      }

      // Position of the item with this name in the current list.
      int index = 0;
      // The loop stops at the first name match, so with duplicate names only the first is
      // replaced; with no match index ends at -1.
      Iterator iterator = list.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          index = -1;
          break;
        }
        if (l0.t.d.j.a(((PropertyItem) iterator.next()).name, name)) {
          break;
        }
        index++;
      }

      // The change is made on a copy and set as a new value, which reruns the observer; example:
      // [(A, false), (B, false)] with B clicked becomes [(A, false), (B, true)].
      List updated = l0.o.f.x(list);
      ((ArrayList) updated).set(index, new PropertyItem(name, checked));
      viewModel.photos.setValue(l0.o.f.v(updated));
    }
  }
}
