/*
 * Reacts to each new UserInfo value. It shows the top avatar container when a user is present and
 * hides it when the value is null, then loads that user's avatar URL into the top avatar image,
 * center-cropped and then circle-cropped.
 */
package app.chat.message.list;

import android.view.View;
import android.widget.FrameLayout;

import app.R;
import app.model.UserInfo;

import pub.fury.platform.ui.AspectRatioImageView;

public final class TopAvatarObserver<T> implements c0.q.z {
    public final PartyMsgListPage page;

    @Override
    public void a(Object o) {
        UserInfo it = (UserInfo) o;
        View findViewCached = (FrameLayout) page.findViewCached(R.id.topAvatarContainer);
        l0.t.d.j.d(findViewCached, "topAvatarContainer");
        findViewCached.setVisibility(it != null ? 0 : 8);
        // No image load happens for null, so the hidden image keeps whatever it showed last.
        if (it != null) {
            e.f.a.v.j.y1(page).load(it.avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .into((AspectRatioImageView) page.findViewCached(R.id.topAvatarImage));
        }
    }

    public TopAvatarObserver(PartyMsgListPage page) {
        this.page = page;
    }
}
