package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alreria.android.widget.AutoSizeImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's resource apk loads under Robolectric, with the view ids the code uses. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewIdsNameTheAppsIdResources() {
        assertEquals("AppContainer", context.getResources().getResourceEntryName(ViewIds.AppContainer));
        assertEquals("zero_corner_chip", context.getResources().getResourceEntryName(ViewIds.zero_corner_chip));
    }

    @Test
    public void theSplashLayoutInflatesWithTheViewsItsPageLooksUp() {
        View root = LayoutInflater.from(context).inflate(com.alreria.android.R.layout.launcher_main_v2, null);
        assertTrue(root.findViewById(ViewIds.root) instanceof FrameLayout);
        assertTrue(root.findViewById(ViewIds.versionText) instanceof TextView);
    }

    @Test
    public void autoSizeImageViewKeepsTheDrawablesRatioOnTheGivenBorder() {
        BitmapDrawable wide = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        wide.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
        AutoSizeImageView byHeight = new AutoSizeImageView(context, null, 0, "fixed_height", 0);
        byHeight.setImageDrawable(wide);
        byHeight.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(200, byHeight.getMeasuredWidth());

        AutoSizeImageView byDefault = new AutoSizeImageView(context);
        byDefault.setImageDrawable(wide);
        byDefault.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(150, byDefault.getMeasuredHeight());
    }
}
