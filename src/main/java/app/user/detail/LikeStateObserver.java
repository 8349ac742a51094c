/*
 * Switches the like buttons on a UserPage each time a Boolean liked state arrives through a(), so
 * exactly one of the two buttons shows.
 */
package app.user.detail;

import app.core.ViewIds;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class LikeStateObserver<T> implements c0.q.z {

    public final UserPage this$0;

    public LikeStateObserver(UserPage page) {
        this.this$0 = page;
    }

    @Override
    public void a(Object value) {
        Boolean it = (Boolean) value;
        MaterialButton materialButton = (MaterialButton) this.this$0.findChildView(ViewIds.likeBtn);
        Intrinsics.checkNotNullExpressionValue(materialButton, "likeBtn");
        // Not liked shows likeBtn (0 is VISIBLE), and liked removes it with 8 (GONE). This is the
        // opposite of alreadyLikeBtn below.
        materialButton.setVisibility(!it.booleanValue() ? 0 : 8);
        MaterialButton materialButton2 = (MaterialButton) this.this$0.findChildView(ViewIds.alreadyLikeBtn);
        Intrinsics.checkNotNullExpressionValue(materialButton2, "alreadyLikeBtn");
        Intrinsics.checkNotNullExpressionValue(it, "isLiked");
        materialButton2.setVisibility(it.booleanValue() ? 0 : 8);
    }
}
