/*
 * Holds the card and image views of one album photo card as delegates created by bind, and reads
 * the card through its delegate using the matching entry of the static properties array as the
 * key.
 */
package app.user.detail.album;

import com.google.android.material.card.MaterialCardView;

import app.base.epoxy.BaseEpoxyHolder;
import app.core.ViewIds;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** Views of one album photo card (item_user_album): the card and its image. */
public final class UserAlbumImageHolder extends BaseEpoxyHolder {
    /** [0] backs cardView(), [1] is the key UserAlbumImageModelBase passes to imageDelegate. */
    public static final KProperty[] properties = {
            Reflection.property1(new PropertyReference1Impl(UserAlbumImageHolder.class, "card",
                    "getCard()Lcom/google/android/material/card/MaterialCardView;", 0)),
            Reflection.property1(new PropertyReference1Impl(UserAlbumImageHolder.class, "image",
                    "getImage()Landroid/widget/ImageView;", 0))
    };

    /**
     * Each delegate is tied to one view id. The card and image ids must match the indexes 0 and 1
     * used with properties.
     */
    public final ReadOnlyProperty cardDelegate = bind(ViewIds.card);
    public final ReadOnlyProperty imageDelegate = bind(ViewIds.image);

    public final MaterialCardView cardView() {
        // If the view with id ViewIds.card is not a MaterialCardView, this cast throws
        // ClassCastException.
        return (MaterialCardView) cardDelegate.getValue(this, properties[0]);
    }
}
