package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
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

    /**
     * Raw resource numbers of the first commit's code name the resource their use means
     * (U1 say hi, M2/M3 profile edit and voice sign, M5 call records, S7 server pop-ups).
     */
    @Test
    public void rawResourceNumbersNameTheResourcesTheirUseMeans() {
        Resources res = context.getResources();
        assertEquals("招呼已发送", res.getString(2131886494)); // SayHiCoroutine: a greeting went out
        assertEquals("未设置", res.getString(2131886753)); // ProfileEditPage: a field not set
        assertEquals("已填写", res.getString(2131886143)); // ProfileEditPage: emotional Q&A answered
        assertEquals("保存", res.getString(2131887096)); // ProfileEditPage: leave-unsaved dialog, ok saves
        assertEquals("没有麦克风权限，无法录制语音", res.getString(2131886646)); // VoiceSignFragment: microphone refused
        assertEquals("暂无通话记录", res.getString(2131886735)); // MakeFriendsPage: no call records
        assertEquals("通话中", res.getString(2131886773)); // ProfileFragment: calling, online, offline
        assertEquals("在线", res.getString(2131886774));
        assertEquals("离线", res.getString(2131886766));
        assertEquals("本科", res.getStringArray(2130903045)[2]); // EducationPickerClickListener
        // RealTimePopUpController's alert icons, which CommonAlertDialog sets on its image
        assertEquals("img_user_name_auth_audit", res.getResourceEntryName(2131231854));
        assertEquals("img_user_avatar_auth_pass", res.getResourceEntryName(2131231850));
        assertTrue(res.getDrawable(2131231850, null) != null);
        // UserGuideView's own layout, and the chat image row's placeholder (another row's layout)
        Context themed = new ContextThemeWrapper(context, com.alreria.android.R.style.AppTheme);
        View guide = LayoutInflater.from(themed).inflate(2131558842, new FrameLayout(themed), true);
        assertTrue(guide.findViewById(ViewIds.contentText) instanceof TextView);
        assertTrue(LayoutInflater.from(context).inflate(2131559021, null).findViewById(ViewIds.avatar) != null);
    }
}
