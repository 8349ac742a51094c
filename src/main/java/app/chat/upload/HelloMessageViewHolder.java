/*
 * Looks up the child views of one greeting row once and keeps them in public fields, so binding
 * code can set text and images without repeating findViewById. a(View) must run before any field
 * is read; until then, every field is null. contentView is not a separate lookup but a second
 * reference to the content text view.
 */
package app.chat.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import e.b.a.q;
import l0.t.d.j;

/**
 * ViewHolder for greet msg.
 */
public final class HelloMessageViewHolder extends q {
    public TextView timeTitleView;
    public TextView numberOrderView;
    public TextView contentText;
    public ImageView editView;
    public TextView auditingView;
    public ImageView avatarView;
    public View contentView;


    @Override
    public void a(View itemView) {
        // Each lookup casts its result to the widget type of the field it fills. The layout must
        // therefore contain every id below with a matching view type, or the cast throws
        // ClassCastException.
        j.e(itemView, "itemView");
        View rawView = itemView.findViewById(R.id.timeTitle);
        j.d(rawView, "itemView.findViewById(R.id.timeTitle)");
        this.timeTitleView = (TextView) rawView;

        rawView = itemView.findViewById(R.id.numberOrderTextView);
        j.d(rawView, "itemView.findViewById(R.id.numberOrderTextView)");
        this.numberOrderView = (TextView) rawView;

        rawView = itemView.findViewById(R.id.contentTextView);
        j.d(rawView, "itemView.findViewById(R.id.contentTextView)");
        this.contentText = (TextView) rawView;

        rawView = itemView.findViewById(R.id.edit);
        j.d(rawView, "itemView.findViewById(R.id.edit)");
        this.editView = (ImageView) rawView;

        rawView = itemView.findViewById(R.id.auditing);
        j.d(rawView, "itemView.findViewById(R.id.auditing)");
        this.auditingView = (TextView) rawView;

        rawView = itemView.findViewById(R.id.avatar);
        j.d(rawView, "itemView.findViewById(R.id.avatar)");
        this.avatarView = (ImageView) rawView;

        // contentView points at the same TextView as contentText, so code that works through the
        // generic View sees the content text.
        this.contentView = this.contentText;
    }
}
