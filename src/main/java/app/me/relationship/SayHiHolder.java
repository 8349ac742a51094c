/*
 * Holds the child views of one say-hi list item: a(View) finds the avatar, say-hi and chat
 * buttons, distance and height texts and sex-and-age tag by id, and keeps the item view as
 * rootView. The fields stay null until a(View) runs, and WhoLikeMeEpoxyModel reads them when
 * binding.
 */
package app.me.relationship;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.R;
import com.alreria.android.widget.SexAndAgeTagView;

import e.b.a.q;

public final class SayHiHolder extends q {

    public ImageView avatarImageView;

    public ImageView sayHiBtn;

    public ImageView chatBtn;

    public TextView distanceTextView;

    public SexAndAgeTagView sexAndAgeView;

    public TextView heightTextView;

    public View rootView;

    @Override
    public void a(View view) {
        avatarImageView = (ImageView) view.findViewById(R.id.avatar);
        sayHiBtn = (ImageView) view.findViewById(R.id.sayhiBtn);
        chatBtn = (ImageView) view.findViewById(R.id.chatBtn);
        rootView = view;
        distanceTextView = (TextView) view.findViewById(R.id.distanceTextView);
        sexAndAgeView = (SexAndAgeTagView) view.findViewById(R.id.sexAndAgeView);
        heightTextView = (TextView) view.findViewById(R.id.heightTextView);
    }

    public final ImageView getAvatarImageView() {
        return this.avatarImageView;
    }

}
