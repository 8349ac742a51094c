/*
 * Dialog fragment that asks the user to confirm a choice. Its theme and layout ids are fixed in
 * the constructor. When the view is created it lets an outside touch cancel the dialog, and it
 * wires OK and close to 500 ms debounced listeners that report TRUE and FALSE through the router
 * host's checkResult. It then colours the first occurrence of a string resource inside the content
 * text. Views come from an id-keyed cache that is cleared when the view is destroyed.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import app.core.ViewIds;
import app.router.Router;
import app.route.ui.BaseDialogFragment;
import app.route.ui.ThemeColors;
import app.util.SpanDateUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SelectWomanSexAlertDialog extends BaseDialogFragment {
    public final int layoutRes;
    public HashMap viewCache;
    public final int themeRes;

    /**
     * Both resource ids are final and are returned unchanged by getThemeResId and getLayoutId.
     */
    public SelectWomanSexAlertDialog() {
        this.themeRes = 2131951658;
        this.layoutRes = 2131558501;
    }

    /**
     * Static accessor that lets the click listeners' tasks reach this dialog's router host.
     */
    public static final Router viewModelOf(SelectWomanSexAlertDialog selectWomanSexAlertDialog) {
        return selectWomanSexAlertDialog.getRouterHost();
    }

    @Override
    public int getThemeResId() {
        return this.themeRes;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    /**
     * Each id is looked up once per view and then served from the map. It returns null without
     * caching while there is no view; an id not found in the layout is cached as null and is
     * searched again on the next call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDialogReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is emptied after the superclass tears the view down, so a recreated view is
     * searched afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDialogReady();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // getDialog() can be null, for example when the fragment is not shown as a dialog, so the
        // outside-touch setting is applied only when a dialog exists.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        MaterialButton materialButton = (MaterialButton) getCachedView(ViewIds.ok);
        if (materialButton != null) {
            materialButton.setOnClickListener(new SelectWomanOkClickListener(materialButton, true, materialButton, 500, this));
        }
        ImageView imageView = (ImageView) getCachedView(ViewIds.close);
        if (imageView != null) {
            imageView.setOnClickListener(new SelectWomanCloseClickListener(imageView, true, imageView, 500, this));
        }
        // Without a context the string resource and the highlight colour cannot be read, so the
        // text is left as the layout set it.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            TextView textView = (TextView) getCachedView(ViewIds.contentTextView);
            String string = context.getString(2131887300);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.woman)");
            CharSequence text = textView.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            // Highlight the first occurrence of the word in the content text.
            int start = StringsKt.indexOf(text, string, 0, false);
            // The span runs from start to start plus the word length. Example: in the text "choose
            // woman" with the word "woman", start is 7 and end is 12. The text is taken as a plain
            // String before the span is built, so any spans it already had are dropped.
            textView.setText(SpanDateUtils.buildColoredSpan$default(SpanDateUtils.INSTANCE, textView.getText().toString(), start, string.length() + start, ThemeColors.highlightColor(context), false, false, null, 112));
        }
    }
}
