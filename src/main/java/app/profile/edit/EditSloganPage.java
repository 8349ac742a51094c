/*
 * Shows a fragment for editing a slogan, where onViewCreated wires the toolbar's back arrow,
 * attaches a DelayedClickListener to the save button and prefills the editor from the "slogan"
 * argument. A save click reaches saveSlogan, which pops the page and hands back the trimmed text
 * as its result. Views are fetched through _$_findCachedViewById, whose map is filled on demand
 * and cleared in onDestroyView through onFragmentReady. The argument is held in a kotlin.Lazy that
 * reads the fragment's arguments when first needed.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import app.core.ViewIds;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditSloganPage extends BaseFragment {
   public final Lazy slogan;
   public HashMap _$_findViewCache;
   public final int layoutId;

   public EditSloganPage() {
      this.layoutId = 2131558540;
      this.slogan = AppUtilsKt.lazyValue(new Function0<String>() {
         @Override
         public final String invoke() {
            Bundle arguments = EditSloganPage.this.getArguments();
            // Gives "" when arguments exist without the key, and null when there are no arguments;
            // onViewCreated skips the prefill in both cases.
            return arguments != null ? arguments.getString("slogan", "") : null;
         }
      });
   }

   // Hands the trimmed editor text (or null) back as the page result.
   public static final void saveSlogan(EditSloganPage page) {
      // If the view is gone, the lookup returns null and checkNotNullExpressionValue throws, so
      // this must run while the view exists.
      AppCompatEditText editText = (TextInputEditText)page._$_findCachedViewById(ViewIds.editText);
      Intrinsics.checkNotNullExpressionValue(editText, "editText");
      CharSequence text = editText.getText();
      String result;
      if (text != null) {
         // "  hi  " becomes "hi", while whitespace-only text becomes "" and is still returned as a
         // non-null result.
         text = StringsKt.trim(text);
         if (text != null) {
            result = text.toString();
            page.getRouterHost().popWithResult(page, result);
            return;
         }
      }

      // Reached when the editor text, or the value StringsKt.trim gives for it, is null. The page
      // still pops, with a null result.
      result = null;
      page.getRouterHost().popWithResult(page, result);
   }

   @Override
   public int getLayoutId() {
      return this.layoutId;
   }

   // Looks up a view under the fragment's root view, caching it by id.
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      View root;
      // A null entry counts as a miss and is looked up again; with no root view nothing is stored,
      // so a later call after the view exists can still find it.
      if (view == null) {
         root = this.getView();
         if (root == null) {
            view = null;
         } else {
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here keeps views from the destroyed hierarchy from being returned after the view
      // is recreated.
      this.onFragmentReady();
   }

   @Override
   public void onFragmentReady() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ((MaterialToolbar)this._$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            EditSloganPage.this.navigateBack();
         }
      });
      MaterialButton saveButton = (MaterialButton)this._$_findCachedViewById(ViewIds.save);
      if (saveButton != null) {
         // The same button is both the view that gets disabled and the target, with a 500 ms
         // re-enable delay.
         saveButton.setOnClickListener(new DelayedClickListener(saveButton, true, saveButton, 500L, this));
      }

      // Prefill the editor only when a non-empty slogan was passed in.
      boolean isEmpty;
      checkEmpty: {
         String value = (String)this.slogan.getValue();
         if (value != null) {
            if (value.length() != 0) {
               isEmpty = false;
               break checkEmpty;
            }
         }

         isEmpty = true;
      }

      // Equivalent to !isEmpty: slogan "abc" prefills the editor, while "" or null leaves it as
      // laid out.
      if (isEmpty ^ true) {
         TextInputEditText editText = (TextInputEditText)this._$_findCachedViewById(ViewIds.editText);
         String text = (String)this.slogan.getValue();
         editText.setText((CharSequence)text);
      }

   }
}
