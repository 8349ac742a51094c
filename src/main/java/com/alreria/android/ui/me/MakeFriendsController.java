/*
 * Turns a list of CallRecord entries into CallRecordModel rows, one per record in list order,
 * showing avatar, name, duration and time. It holds three listeners, for row, avatar and delete
 * taps; the host sets them through the OnXxx methods and clears them with reset. Every row
 * callback reads its listener field when tapped, so rows built earlier follow later changes. After
 * reset, taps on existing rows are ignored until new listeners are set.
 */
package com.alreria.android.ui.me;

import android.util.Log;

import app.text.TextBuilder;
import app.ui.me.CallRecordModel;
import app.util.AppUtilsKt;

import callrecord.CallRecord;

import com.airbnb.epoxy.Typed2EpoxyController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MakeFriendsController extends Typed2EpoxyController<List<CallRecord>, Boolean> {
    /**
     * Called with the record whose avatar was tapped; it starts as null.
     */
    public Function1<? super CallRecord, Unit> onAvatarClick;
    /**
     * Called with the record whose row was tapped; it starts as null.
     */
    public Function1<? super CallRecord, Unit> onItemClick;
    /**
     * Called with the record whose delete control was tapped; it starts as null.
     */
    public Function1<? super CallRecord, Unit> onRecallClick;

    public final void OnAvatarClick(Function1<? super CallRecord, Unit> action) {
        // A null action throws NullPointerException here, so nulling is left to reset.
        Intrinsics.checkNotNullParameter(action, "action");
        this.onAvatarClick = action;
    }

    public final void OnItemClick(Function1<? super CallRecord, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.onItemClick = action;
    }

    public final void OnRecallClick(Function1<? super CallRecord, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.onRecallClick = action;
    }

    /**
     * Clearing all three fields turns every existing row's callbacks into no-ops without
     * rebuilding the models.
     */
    public final void reset() {
        this.onAvatarClick = null;
        this.onItemClick = null;
        this.onRecallClick = null;
    }

    @Override
    public void buildModels(List<CallRecord> list, Boolean bool) {
        if (list != null) {
            int i2 = 0;
            for (Object obj : list) {
                int i3 = i2 + 1;
                // Stops the running index from wrapping below zero; throwIndexOverflow is expected
                // to throw.
                if (i2 < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                final CallRecord callRecord = (CallRecord) obj;
                CallRecordModel callRecordModel = new CallRecordModel();
                // The list position, wrapped in a Number array, is the model id.
                callRecordModel.id(new Number[]{i2});
                Log.e("TAG", TextBuilder.of("buildModels: ========").append(callRecord.durationDesc).toString());
                // A null avatar URL or name becomes an empty string before it is set on the model.
                String str = callRecord.userInfo.avatarUrl;
                if (str == null) {
                    str = "";
                }
                callRecordModel.setHeaderImageUrl(str);
                String commentOrNickname = callRecord.userInfo.getCommentOrNickname();
                if (commentOrNickname == null) {
                    commentOrNickname = "";
                }
                callRecordModel.setName(commentOrNickname);
                callRecordModel.setDurationDesc(callRecord.durationDesc);
                callRecordModel.setTime(callRecord.time);
                callRecordModel.setItemClickCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    // Reads the field at tap time, so a null listener, before setup or after
                    // reset, makes the tap do nothing.
                    public final void invoke2() {
                        Function1 function1;
                        function1 = MakeFriendsController.this.onItemClick;
                        if (function1 != null) {
                            Unit unit = (Unit) function1.invoke(callRecord);
                        }
                    }
                });
                callRecordModel.setAvatarClickCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        Function1 function1;
                        function1 = MakeFriendsController.this.onAvatarClick;
                        if (function1 != null) {
                            Unit unit = (Unit) function1.invoke(callRecord);
                        }
                    }
                });
                // The model's delete control is routed to the onRecallClick listener.
                callRecordModel.setDeleteCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        Function1 function1;
                        function1 = MakeFriendsController.this.onRecallClick;
                        if (function1 != null) {
                            Unit unit = (Unit) function1.invoke(callRecord);
                        }
                    }
                });
                add(callRecordModel);
                i2 = i3;
            }
        }
    }
}
