/*
 * Applies the window's top system inset as a view's top padding, except in the modes "me" and
 * "match", where the top padding is forced to 0. Left, right and bottom padding are kept, and the
 * insets are returned unchanged so other handlers still see them.
 */
package app.home.coroutine;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import android.graphics.Rect;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// TopInset 监听
public final class TopInsetsPadder extends Lambda implements Function3 {
    public final String mode;

    public TopInsetsPadder(String str) {
        super(3);
        this.mode = str;
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        View view2 = (View) o1;
        WindowInsetsCompat insetsCompat = (WindowInsetsCompat) o2;
        Rect insetPadding2 = (Rect) o3;
        Intrinsics.checkNotNullParameter(view2, "v");
        Intrinsics.checkNotNullParameter(insetsCompat, "insets");
        Intrinsics.checkNotNullParameter(insetPadding2, "padding");
        WindowInsets windowInsets = insetsCompat.toWindowInsets();
        Intrinsics.checkNotNull(windowInsets);
        Intrinsics.checkNotNullExpressionValue(windowInsets, "insets.toWindowInsets()!!");
        String str = this.mode;
        // The top padding is replaced, not added to, so repeated inset passes do not stack up. For
        // example, any other mode with a 63 px top inset gives a top padding of 63, while "match"
        // gives 0.
        view2.setPadding(view2.getPaddingLeft(), (Intrinsics.areEqual(str, "me") || Intrinsics.areEqual(str, "match")) ? 0 : windowInsets.getSystemWindowInsetTop(), view2.getPaddingRight(), view2.getPaddingBottom());
        return insetsCompat;
    }
}
