// Stands in for the shrunk com.blankj.utilcode.util.SizeUtils (e.e.a.b.c): a(dp) is dp2px(dp).
package e.e.a.b;

import com.blankj.utilcode.util.SizeUtils;

public final class c {
    private c() {
    }

    /** dp2px */
    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /** dp2px, for a whole number of dp */
    public static int a(int dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
