/*
 * Reacts to a Boolean by updating an icon and a label in the page's current view. True sets one
 * image and string resource, and false sets another pair. Both views are looked up again on every
 * change rather than held.
 */
package app.user.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class AuditStatusObserver<T> implements Observer {
    public final UserPage fragment;

    public AuditStatusObserver(UserPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        ImageView imageView;
        Boolean bool = (Boolean) obj;
        // getView() is null when the page has no view; each lookup then stays null and its update
        // is skipped instead of failing.
        View view = this.fragment.getView();
        TextView textView = null;
        if (view != null) {
            imageView = (ImageView) view.findViewById(2131362044);
        } else {
            imageView = null;
        }
        View view2 = this.fragment.getView();
        if (view2 != null) {
            textView = (TextView) view2.findViewById(2131362045);
        }
        if (bool.booleanValue()) {
            if (imageView != null) {
                imageView.setImageResource(2131231577);
            }
            if (textView != null) {
                textView.setText(this.fragment.getString(2131886141));
                return;
            }
            return;
        }
        if (imageView != null) {
            imageView.setImageResource(2131231580);
        }
        if (textView != null) {
            textView.setText(this.fragment.getString(2131886565));
        }
    }
}
