/*
 * Lets the user edit a nickname passed in under the "nickname" argument and returns it through the
 * router. e1 prefills the field, wires the toolbar's confirm item to confirmNickname and its
 * navigation button to dismiss, and gives the clear button a ClearTextClickListener.
 * confirmNickname reads the field, turns away an empty value with a toast and otherwise pops this
 * page with the nickname as result.
 */
package app.profile.edit;

import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;

import app.core.ViewIds;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;

import l0.t.d.j;

public final class EditNicknameFragment extends BaseFragment {
  public HashMap viewCache;
  /**
   * Read once on first use: the "nickname" argument, empty when the key is absent, or null when
   * the fragment has no arguments.
   */
  public final kotlin.Lazy nicknameArg$delegate =
      AppUtilsKt.lazyValue(new NicknameArgLoader());

  private final class NicknameArgLoader extends l0.t.d.k implements l0.t.c.a {
    NicknameArgLoader() {
      super(0);
    }

    @Override
    public Object b() {
      Bundle arguments = EditNicknameFragment.this.getArguments();
      return arguments != null ? arguments.getString("nickname", "") : (String) null;
    }
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  /**
   * Same caching as the other pages: a stored null is searched again, and with no root view it
   * returns null without caching.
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

  public final int layoutId;

  /**
   * The menu listener reports true only for the confirm item, so any other item is left unhandled.
   */
  @Override
  public void e1(View view, Bundle savedInstanceState) {
    j.e(view, "view");
    super.e1(view, savedInstanceState);
    ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem it) {
        j.d(it, "it");
        if (it.getItemId() == 2131362652) {
          confirmNickname(EditNicknameFragment.this);
          return true;
        } else {
          return false;
        }
      }
    });
    ((MaterialToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        dismiss();
      }
    });
    // Null and empty both count as empty; the field is prefilled only for a non-empty nickname, so
    // otherwise it keeps the layout's own text.
    String nickname = (String) nicknameArg$delegate.getValue();
    boolean isEmpty;
    if (!(nickname == null || (nickname.length() <= 0))) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    if (!isEmpty) {
      EditText nicknameEditText = (EditText) findCachedView(ViewIds.nicknameEditText);
      nicknameEditText.setText((CharSequence) ((String) nicknameArg$delegate.getValue()));
    }

    View clearTextView = (View) findCachedView(ViewIds.clearText);
    ImageView it = (ImageView) clearTextView;
    if (it != null) {
      // The clear button is both the debounced and the clicked view, with a 500 ms window.
      it.setOnClickListener(new ClearTextClickListener((View) it, true, (View) it, 500L, this));
    }
  }

  // Clears the cached view lookups.
  @Override
  public void onFragmentReady() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Empties the view cache after the base teardown so later lookups go back to the current root
   * view.
   */
  @Override
  public void P0() {
    super.P0();
    onFragmentReady();
  }

  /**
   * A null Editable or a null result from l0.z.f.I is handled like an empty string: a toast is
   * shown and the page stays open; any non-empty result is sent back through popWithResult.
   */
  public static final void confirmNickname(EditNicknameFragment receiver) {
    EditText nicknameEditText = (EditText) receiver.findCachedView(ViewIds.nicknameEditText);
    j.d(nicknameEditText, "nicknameEditText");
    Editable text = nicknameEditText.getText();

    String trimmed;
    CharSequence trimmedText;
    if (text != null && (trimmedText = l0.z.f.I(text)) != null) {
      trimmed = trimmedText.toString();
    } else {
      trimmed = null;
    }

    String nickname = trimmed;
    if ((nickname == null || (nickname.length() <= 0))) {
      android.content.Context activity = receiver.Y();
      AppUtilsKt.showToast(activity, "昵称不能为空");
    } else {
        receiver.getRouterHost().popWithResult(receiver, nickname);
    }
  }

  public EditNicknameFragment() {
    this.layoutId = 2131558537;
  }
}
