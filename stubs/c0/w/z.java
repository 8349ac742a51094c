// Stands in for a shrunk bridge class of blankj utilcode (c0.w.z): each member hands on to the utilcode call it stands for.
package c0.w;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;

public final class z {
    private z() {
    }

    /** Utils.getApp(): the application context */
    public static Application P() {
        return Utils.getApp();
    }

    /** AppUtils.exitApp() */
    public static void N() {
        AppUtils.exitApp();
    }

    /** AppUtils.getAppIconId() */
    public static int R() {
        return AppUtils.getAppIconId();
    }

    /** ScreenUtils.getScreenWidth() */
    public static int T() {
        return ScreenUtils.getScreenWidth();
    }

    /** ProcessUtils.getCurrentProcessName() */
    public static String V() {
        return ProcessUtils.getCurrentProcessName();
    }
}
