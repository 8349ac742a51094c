/*
 * Animator callback tied to a DiscoverRecommendPage. When called, it looks up the
 * releaseFeedReward text view in the page's view and passes it with false to L0. If no such view
 * is found, it does nothing.
 */
package app.discover.feed;

import android.animation.Animator;
import android.widget.TextView;

import app.R;

import com.daimajia.androidanimations.library.YoYo;

public final class HideRewardAnimatorCallback implements YoYo.AnimatorCallback {
    public final DiscoverRecommendPage owner;

    public HideRewardAnimatorCallback(DiscoverRecommendPage discoverRecommendPage) {
        this.owner = discoverRecommendPage;
    }

    // Hides the release-feed reward label.
    @Override
    public final void call(Animator animator) {
        TextView textView = (TextView) this.owner.requireView().findViewById(R.id.releaseFeedReward);
        if (textView != null) {
            c0.b.k.l.e_2.L0(textView, false);
        }
    }
}
