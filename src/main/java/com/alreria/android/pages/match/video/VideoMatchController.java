/*
 * Turns a list of MatchRecord entries into one VideoMatchItemModel per record for an Epoxy list,
 * in list order. The untyped buildModels(Object) override casts the data and passes it to the
 * typed overload. A null list adds no models. Each model's id is the record's position in the
 * list.
 */
package com.alreria.android.pages.match.video;

import com.airbnb.epoxy.TypedEpoxyController;

import app.match.MatchRecord;
import app.match.video.VideoMatchItemModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;

import java.util.Iterator;
import java.util.List;

public final class VideoMatchController extends TypedEpoxyController {
    @Override
    public void buildModels(Object data) {
        this.buildModels((List) data);
    }

    public void buildModels(List<MatchRecord> records) {
        if (records != null) {
            int index = 0;

            for (Iterator iterator = records.iterator(); iterator.hasNext(); ++index) {
                Object item = iterator.next();
                // index becomes negative only after it passes Integer.MAX_VALUE. That case goes to
                // AppUtilsKt.throwIndexOverflow.
                if (index < 0) {
                    AppUtilsKt.throwIndexOverflow();
                }
                MatchRecord record = (MatchRecord)item;
                VideoMatchItemModel videoMatchItemModel = new VideoMatchItemModel();
                videoMatchItemModel.id(new Number[]{index});
                String avatarUrl = record.userInfo.avatarUrl;
                String name = "";
                // A null avatar URL and a null nickname both become empty strings before they
                // reach the model.
                String imageUrl = avatarUrl == null ? "" : avatarUrl;
                videoMatchItemModel.setImageUrl(imageUrl);
                String nickName = record.userInfo.getCommentOrNickname();
                name = nickName == null ? "" : nickName;
                videoMatchItemModel.setName(name);
                videoMatchItemModel.setDurationDesc(record.durationDesc);
                int callTimeLength = record.callTimeLength;
                videoMatchItemModel.setDuration(callTimeLength);
                String time = SpanDateUtils.INSTANCE.formatRelativeSeconds(record.addTime);
                videoMatchItemModel.setTime(time);
                this.add(videoMatchItemModel);
            }
        }

    }
}
