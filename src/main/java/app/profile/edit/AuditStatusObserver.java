/*
 * Reacts to each AuthStatusInfo it receives by refreshing the audit parts of a ProfileEditPage:
 * the avatar review mask, the avatar image, and the video background row's enabled state, status
 * text and click handler. The page and the UserInfoRich are captured at construction, so the
 * avatar shown comes from the URL passed in then, not from the emitted value. A null value, or one
 * whose avatar entry is null, changes nothing, and in that case the video background row is left
 * untouched too.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import app.model.UserInfoRich;

import e.f.a.v.j;

import kotlin.jvm.internal.Intrinsics;

public final class AuditStatusObserver<T> implements Observer {
    public final ProfileEditPage page;

    public final UserInfoRich userInfo;
    public AuditStatusObserver(ProfileEditPage page, UserInfoRich userInfoRich) {
        this.page = page;
        this.userInfo = userInfoRich;
    }
    @Override
    public void onChanged(Object obj) {
        AuthStatusInfo authStatusInfo2 = (AuthStatusInfo) obj;
        if (authStatusInfo2 != null) {
            AuthItemInfo authItemInfo = authStatusInfo2.avatar;
            if (authItemInfo != null) {
                TextView textView = (TextView) this.page.findChildView(ViewIds.auditAvatarMask);
                // 0 and 8 are View.VISIBLE and View.GONE, so the mask only shows while the avatar
                // item is pending or rejected.
                textView.setVisibility(authItemInfo.isRejected() || authItemInfo.isPending() ? 0 : 8);
                if (authItemInfo.isPending()) {
                    textView.setText(this.page.t0(2131886160));
                }
                // Checked after pending, so if an item reports both states the rejected text is
                // the one left on screen.
                if (authItemInfo.isRejected()) {
                    textView.setText(this.page.t0(2131886161));
                }
                j.x1((ImageView) this.page.findChildView(ViewIds.avatar)).load(this.userInfo.avatarUrl).centerCrop().into((ImageView) this.page.findChildView(ViewIds.avatar));
                LinearLayout linearLayout = (LinearLayout) this.page.findChildView(ViewIds.videoBg);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "videoBg");
                VideoAuthInfo videoAuthInfo = authStatusInfo2.videoBackground;
                // The row stays tappable unless the video background is approved; a missing entry
                // leaves it enabled.
                linearLayout.setEnabled(videoAuthInfo == null || !videoAuthInfo.isApproved());
                TextView textView2 = (TextView) this.page.findChildView(ViewIds.videoBgStatus);
                Intrinsics.checkNotNullExpressionValue(textView2, "videoBgStatus");
                VideoAuthInfo videoAuthInfo1 = authStatusInfo2.videoBackground;
                if (videoAuthInfo1 != null && videoAuthInfo1.isApproved()) {
                    textView2.setText(this.page.t0(2131887249));
                } else {
                    VideoAuthInfo videoAuthInfo2 = authStatusInfo2.videoBackground;
                    // Text precedence: status 0 (isApproved: under review, as editVideoBg reads
                    // it), then status 1 (approved), then status -1. Any other status, or a missing
                    // entry, gets the last text.
                    if (videoAuthInfo2 == null || videoAuthInfo2.getStatus() != 1) {
                        VideoAuthInfo videoAuthInfo3 = authStatusInfo2.videoBackground;
                        textView2.setText(videoAuthInfo3 != null && videoAuthInfo3.getStatus() == -1 ? this.page.t0(2131887247) : this.page.t0(2131887142));
                    } else {
                        textView2.setText(this.page.t0(2131887248));
                    }
                }
                View videoBgView = (LinearLayout) this.page.findChildView(ViewIds.videoBg);
                if (videoBgView != null) {
                    // setOnClickListener replaces any earlier listener, so repeated emissions
                    // leave a single handler on the row; the row view is passed twice, with true,
                    // 500L and this observer.
                    videoBgView.setOnClickListener(new DebouncedClickListener2(videoBgView, true, videoBgView, 500L, this));
                }
            }
        }
    }
}
