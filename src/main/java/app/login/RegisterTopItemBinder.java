/*
 * Fills one looping-banner slot from items, using the position that LoopBinder keeps. If the
 * position has no item, both views are passed to L0 with false and the method returns false.
 * Otherwise the item's image URL and title go into the views, which are made visible, and the
 * method returns true.
 */
package app.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;

import java.util.ArrayList;
import java.util.List;

import app.widget.loop.LoopBinder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterTopItemBinder extends LoopBinder {
    public final List<RegisterTopModal> items = new ArrayList();

    @Override
    public boolean bindItem(ViewGroup viewGroup, View view) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // getOrNull returns null for any position outside the list, for example position 3 of a
        // three-item list, or for any position when the list is empty, so these cases take the
        // false branch below.
        RegisterTopModal registerTopModal = (RegisterTopModal) CollectionsKt.getOrNull(this.items, this.position);
        // Either view can be absent from the item layout, so each is null-checked before use.
        ImageView imageView = (ImageView) view.findViewById(2131361991);
        TextView textView = (TextView) view.findViewById(R.id.content);
        if (registerTopModal == null) {
            if (imageView != null) {
                c0.b.k.l.e_2.L0(imageView, false);
            }
            if (textView != null) {
                c0.b.k.l.e_2.L0(textView, false);
            }
            return false;
        }
        if (imageView != null) {
            // The load request targets the same ImageView it was built for.
            e.f.a.v.j.x1(imageView).load(registerTopModal.getImageUrl()).into(imageView);
            imageView.setVisibility(0);
        }
        if (textView != null) {
            textView.setText(registerTopModal.getTitle());
            textView.setVisibility(0);
        }
        return true;
    }
}
