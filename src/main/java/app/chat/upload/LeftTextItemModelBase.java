/*
 * Base model that loads a fixed drawable into the holder's avatar, cropped to a circle, and
 * inflates the chat_item_view_me_text layout.
 */
package app.chat.upload;

import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alreria.android.R;

public abstract class LeftTextItemModelBase extends EpoxyModelWithHolder<LeftTextItemHolder> {
    @Override
    public void bind(LeftTextItemHolder holder) {
        // The avatar is read through its delegate using the property reference at index 1.
        ImageView avatar = (ImageView) holder.avatar$delegate.getValue(holder, LeftTextItemHolder.holderProperties[1]);
        e.f.a.v.j.x1(avatar).load(R.drawable.image_sex_woman_selected).circleCrop().into((ImageView) holder.avatar$delegate.getValue(holder, LeftTextItemHolder.holderProperties[1]));
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.chat_item_view_me_text;
    }
}
