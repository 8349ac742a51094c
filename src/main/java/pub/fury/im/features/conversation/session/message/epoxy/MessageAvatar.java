package pub.fury.im.features.conversation.session.message.epoxy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The sender's round avatar beside a chat message.
 */
public class MessageAvatar extends ImageView {
    public MessageAvatar(Context context) {
        super(context);
    }

    public MessageAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the avatar picture at url, cut to a circle. */
    public void setImageUrl(String url) {
        Glide.with(this).load(url).circleCrop().into(this);
    }
}
