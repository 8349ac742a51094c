/*
 * Base Epoxy row for one notice: V fills a NoticeViewHolder with the content text, icon and add
 * time. When the row has click keywords, each becomes a TextSpanModel with its index range and
 * converted color, SpanDateUtils builds the styled text with a SpanClickHandler that forwards
 * clicks to spanClickListener, and the text view gets LinkMovementMethod so taps on spans reach
 * that handler.
 */
package app.session.notice;

import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtilsKt;
import app.util.SpanDateUtils;
import app.util.TextSpanModel;

import e.b.a.t;

import java.util.ArrayList;
import java.util.List;

public abstract class NoticeItemBaseModel extends t<NoticeViewHolder> {
    public String addTime = "";
    public String content = "";
    public List<ClickKeyWords> clickWordsList;
    public int iconResId;
    public l0.t.c.l<? super Integer, kotlin.Unit> spanClickListener;

    @Override
    public void V(NoticeViewHolder holder) {
        l0.t.d.j.e(holder, "holder");

        List<ClickKeyWords> list = this.clickWordsList;
        // A null or empty keyword list sets the plain content with no spans and leaves the
        // movement method alone.
        if (list == null || list.isEmpty()) {
            holder.getContentText2().setText(this.content);
        } else {
            TextView view = holder.getContentText2();
            String text = this.content;
            SpanDateUtils spanDateUtils = SpanDateUtils.INSTANCE;
            ArrayList arrayList = new ArrayList(AppUtilsKt.collectionSizeOrDefault(list, 10));
            for (ClickKeyWords keyWords : list) {
                // Start and end index are copied unchanged from each keyword; only the color
                // string is converted.
                arrayList.add(new TextSpanModel(keyWords.startIndex, keyWords.endIndex, AppUtilsKt.parseColorOrDefault(keyWords.highLightColor, "#FFFF5A5A")));
            }
            view.setText(SpanDateUtils.spanText$default(spanDateUtils, text, arrayList, false, false, new SpanClickHandler(this), 12));
            // A TextView only passes taps to clickable spans when a LinkMovementMethod is set on
            // it.
            holder.getContentText2().setMovementMethod(LinkMovementMethod.getInstance());
        }
        // With a zero or negative id the image view is left untouched.
        if (((long) this.iconResId) > 0) {
            ((ImageView) holder.avatarImageView.getValue(holder, NoticeViewHolder.viewProperties[1])).setImageResource(this.iconResId);
        }
        ((TextView) holder.addTimeText.getValue(holder, NoticeViewHolder.viewProperties[2])).setText(this.addTime);
    }

    @Override
    public int Y() {
        return 2131558698;
    }
}
