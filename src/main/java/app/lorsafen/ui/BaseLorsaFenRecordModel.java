/*
 * Epoxy list-item model for one call record. The fields hold the name, time, avatar URL and call
 * length, and bind copies them into the views a RecordViewHolder has looked up. The duration line
 * comes from durationDesc when that text is non-empty, and otherwise from the duration in seconds.
 * LorsaFenRecordModel supplies the holder and the setters that record each change.
 */
package app.lorsafen.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.util.SpanDateUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLorsaFenRecordModel extends EpoxyModelWithHolder<RecordViewHolder> {
    /**
     * Call length in seconds. Zero or less is shown as the fixed not-connected text instead of a
     * length.
     */
    public int duration;
    /**
     * These fields default to empty strings, and the subclass setters reject null, so bind
     * normally gets non-null text.
     */
    public String headerImageUrl = "";
    public String name = "";
    public String durationDesc = "";
    public String time = "";

    @Override
    public void bind(RecordViewHolder holder) {
        RecordViewHolder recordViewHolder = holder;
        Intrinsics.checkNotNullParameter(recordViewHolder, "holder");
        TextView textView = recordViewHolder.nameTextView;
        // Each holder view is checked in turn. If bindView has not filled a view, the first unset
        // one throws an uninitialized-property exception that names it.
        if (textView != null) {
            textView.setText(this.name);
            TextView textView2 = recordViewHolder.timeTextView;
            if (textView2 != null) {
                textView2.setText(this.time);
                TextView textView3 = recordViewHolder.callDurationTextView;
                if (textView3 != null) {
                    // An explicit description wins over the computed duration text
                    String durationText;
                    if (this.durationDesc.length() == 0) {
                        int seconds = this.duration;
                        // Example: a duration of 0 or -5 gives the not-connected text. A duration
                        // of 75 gives the call-duration prefix followed by SpanDateUtils'
                        // formatting of 75 seconds.
                        if (seconds <= 0) {
                            durationText = "未接通";
                        } else {
                            StringBuilder builder = e.d.a.a.a.M("通话时长: ");
                            builder.append(SpanDateUtils.INSTANCE.formatDuration(seconds));
                            durationText = builder.toString();
                        }
                    } else {
                        durationText = this.durationDesc;
                    }
                    textView3.setText(durationText);
                    ImageView imageView = recordViewHolder.headerImage;
                    if (imageView != null) {
                        // Builds a Glide RequestBuilder for headerImageUrl, cropped to a circle,
                        // and sends it into the same headerImage view.
                        com.bumptech.glide.RequestBuilder request = e.f.a.v.j.x1(imageView).load(this.headerImageUrl).circleCrop();
                        ImageView imageView2 = recordViewHolder.headerImage;
                        if (imageView2 != null) {
                            request.into(imageView2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("headerImage");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerImage");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("durationTextView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
            throw null;
        }
    }

    @Override
    public int getDefaultLayout() {
        // This is the layout Epoxy inflates for this model. RecordViewHolder.bindView looks up its
        // four views by id inside it.
        return 2131558736;
    }
}
