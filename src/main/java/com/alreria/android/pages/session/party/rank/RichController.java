/*
 * Turns a list of TopUserInfo entries into RichUserEpoxyModel2 rows, one per entry in list order,
 * filling rank, avatar, name, sex, age and value. The host sets onItemClick and calls setData.
 * Each row's click callback reads the listener only when the row is tapped, so replacing the
 * listener needs no rebuild, and a null listener makes taps do nothing.
 */
package com.alreria.android.pages.session.party.rank;

import app.charm.rank.RichUserEpoxyModel2;
import app.chat.message.list.TopUserInfo;
import app.model.UserInfo;
import app.util.AppUtilsKt;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RichController extends TypedEpoxyController<List<TopUserInfo>> {
    /**
     * Listener for row taps; it starts as null, and while it is null taps are ignored.
     */
    public Function1<? super TopUserInfo, Unit> onItemClick;

    public final Function1<TopUserInfo, Unit> getOnItemClick() {
        return (Function1) this.onItemClick;
    }

    public final void setOnItemClick(Function1<? super TopUserInfo, Unit> function1) {
        this.onItemClick = function1;
    }

    /**
     * A null or empty list produces no rows at all.
     */
    public void buildModels(List<TopUserInfo> list) {
        if (list != null) {
            int i2 = 0;
            for (Object obj : list) {
                int i3 = i2 + 1;
                // Stops the running index from wrapping below zero after Integer.MAX_VALUE
                // entries; throwIndexOverflow is expected to throw, and the throw after it ends
                // the branch regardless.
                if (i2 < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                final TopUserInfo topUserInfo = (TopUserInfo) obj;
                UserInfo userInfo = topUserInfo.userInfo;
                RichUserEpoxyModel2 richUserEpoxyModel2 = new RichUserEpoxyModel2();
                // The list position is the model id, so ids track order, not the user.
                richUserEpoxyModel2.id(i2);
                // Shown order numbers start at 4: index 0 shows 4, and index 3 shows 7.
                richUserEpoxyModel2.setNumberOrder(i2 + 4);
                String str = userInfo.avatarUrl;
                // A null avatar URL or name is replaced by an empty string before it reaches the
                // model.
                if (str == null) {
                    str = "";
                }
                richUserEpoxyModel2.setAvatarUrl(str);
                String commentOrNickname = userInfo.getCommentOrNickname();
                if (commentOrNickname == null) {
                    commentOrNickname = "";
                }
                richUserEpoxyModel2.setNickname(commentOrNickname);
                richUserEpoxyModel2.setSex(userInfo.sex);
                richUserEpoxyModel2.setAge(userInfo.age);
                richUserEpoxyModel2.setRichValue(topUserInfo.value);
                // Captures this row's entry and looks up the listener only when the row is tapped.
                richUserEpoxyModel2.setOnItemClick(new l0.t.c.a<Unit>() {
                    @Override
                    public Unit b() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        Function1<TopUserInfo, Unit> onItemClick = RichController.this.getOnItemClick();
                        if (onItemClick != null) {
                            onItemClick.invoke(topUserInfo);
                        }
                    }
                });
                add(richUserEpoxyModel2);
                i2 = i3;
            }
        }
    }
}
