/*
 * One-shot layout listener for ProfileFragment: on the first layout of the view it watches, it
 * unhooks itself, shows the releaseFeedReward text view, pins it with CoordinatorLayout params
 * whose bottom margin equals the watched view's bottom edge and whose right margin is c.a(32),
 * then starts a Bounce animation with repeat(-1) and keeps it on the fragment's
 * rewardBounceAnimation field.
 */
package app.profile.edit;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.core.ViewIds;
import e.e.a.b.c;

public final class ReleaseRewardAnimator implements View.OnLayoutChangeListener {
    public final ProfileFragment this$0;

    public ReleaseRewardAnimator(ProfileFragment profileFragment) {
        this.this$0 = profileFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removed first so later layout passes never reposition the label or start a second
        // animation.
        view.removeOnLayoutChangeListener(this);
        TextView textView = (TextView) this.this$0.findCachedView(ViewIds.releaseFeedReward);
        textView.setVisibility(0);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 85;
        // Example: a view with top 1200 and height 150 gives a bottom margin of 1350.
        layoutParams.bottomMargin = view.getTop() + view.getHeight();
        layoutParams.rightMargin = c.a(32);
        textView.setLayoutParams(layoutParams);
        ProfileFragment profileFragment = this.this$0;
        profileFragment.rewardBounceAnimation = YoYo.with(Techniques.Bounce).repeat(-1).playOn(textView);
    }
}
