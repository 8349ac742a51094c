/*
 * A bottom dialog fragment that shows a NumberPicker over a string list from its arguments, plus
 * throttled cancel and confirm buttons. The list and the default index are read lazily from the
 * Bundle returned by o1(), under list and default_index. e1 sets the picker's range and labels
 * from the list, selects the default entry when getOrNullAt finds one, and attaches a listener to
 * each button. Views come from an id cache that P0 empties, and a chosen entry leaves through
 * getCallback, which wraps this fragment in a new ActionChannel on each call.
 */
package app.ui.moreaction;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.google.android.material.button.MaterialButton;

import app.core.ViewIds;
import app.route.ui.BaseDialogFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;

public final class SingleSelectSpinnerBottomDialog extends BaseDialogFragment {
    /** The channel the dialog answers on: the picked value is its result. */
    public final app.route.ActionChannel getCallback() {
        return new app.route.ActionChannel(this);
    }

    /**
     * kotlin.Lazy values: each provider runs only on the first getValue, so the arguments are read
     * once they are needed and not in the constructor.
     */
    public final kotlin.Lazy contentList;
    public final kotlin.Lazy defaultIndex;
    public HashMap viewCache;
    public final int layoutResId = 2131558503;

    public SingleSelectSpinnerBottomDialog() {
        this.contentList = AppUtilsKt.lazyValue(new ContentListProvider());
        this.defaultIndex = AppUtilsKt.lazyValue(new DefaultIndexProvider());
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * Looks views up by id and stores each result. It returns null while the fragment has no view,
     * and an id stored as null is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(i);
        if (findViewById == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(i);
            this.viewCache.put(i, findViewById);
        }
        return findViewById;
    }

    /**
     * Returns the list array from the arguments. Both e1 and the confirm listener read the picker
     * labels and the picked entry from it.
     */
    public final String[] getContentList() {
        String[] value = (String[]) this.contentList.getValue();
        l0.t.d.j.c(value);
        l0.t.d.j.d(value, "_contentList!!");
        return value;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void P0() {
        super.P0();
        clearViewCache();
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        // Unlike the buttons, the picker is used without a null check, so the layout must contain
        // it.
        NumberPicker numberPicker = (NumberPicker) findCachedView(ViewIds.picker);
        // The range is 0 through length minus 1, one step per entry; three entries give 0 to 2, so
        // displayed values and range have the same size.
        numberPicker.setMaxValue(getContentList().length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(getContentList());
        // Without wrapping, the wheel stops at the first and last entries.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDescendantFocusability(393216);
        // The stored index is applied only when getOrNullAt returns a non-null entry for it;
        // otherwise the picker keeps the value it already has.
        if ((String) AppUtilsKt.getOrNullAt(getContentList(), ((Number) this.defaultIndex.getValue()).intValue()) != null) {
            NumberPicker numberPicker2 = (NumberPicker) findCachedView(ViewIds.picker);
            l0.t.d.j.d(numberPicker2, "picker");
            numberPicker2.setValue(((Number) this.defaultIndex.getValue()).intValue());
        }
        // Each button gets a listener whose throttled view and target are that button, with
        // throttling on and 500 ms between taps; a button that is missing gets no listener.
        MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.cancel);
        if (materialButton != null) {
            materialButton.setOnClickListener(new SingleSelectCancelClickListener(materialButton, true, materialButton, 500, this));
        }
        MaterialButton materialButton2 = (MaterialButton) findCachedView(ViewIds.confirm);
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new SingleSelectConfirmClickListener(materialButton2, true, materialButton2, 500, this));
        }
    }

    /**
     * Supplies contentList: the string array stored under list in the Bundle from o1().
     */
    public final class ContentListProvider extends l0.t.d.k<String[]> implements l0.t.c.a<String[]> {
        public ContentListProvider() {
            super(0);
        }

        @Override
        public String[] b() {
            return SingleSelectSpinnerBottomDialog.this.o1().getStringArray("list");
        }
    }

    /**
     * Supplies defaultIndex: the int under default_index in the Bundle from o1(), or 0 when that
     * key is absent.
     */
    public final class DefaultIndexProvider extends l0.t.d.k implements l0.t.c.a {
        public DefaultIndexProvider() {
            super(0);
        }

        @Override
        public Object b() {
            return SingleSelectSpinnerBottomDialog.this.o1().getInt("default_index", 0);
        }
    }
}
