/*
 * Turns a list of visit records into list rows and sends row taps back to callbacks the page
 * supplies. buildModels picks one row type for the whole build from the logged-in user's flag;
 * each record becomes a model whose id is its list position, filled from the visiting user and the
 * visit, and wired with three handler objects. Those handlers hold this controller and read its
 * onItemClick, onChatClick or onSayHiClick field only when tapped, so the setters may run before
 * or after a build. A null list builds no rows.
 */
package com.alreria.android.pages.session.chat.minetia;

import com.airbnb.epoxy.TypedEpoxyController;

import app.login.LoginManager;
import minetia.VisitRecord;
import minetia.MineTiaBasicItemModel;
import minetia.MineTiaVipItemModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;
import app.model.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Epoxy controller for who-see-me list. */
public final class MineTiaController extends TypedEpoxyController<List<VisitRecord>> {

    /**
     * Each callback receives the visiting user of the tapped row; any of them may be null, in
     * which case the handlers ignore that kind of tap.
     */
    public Function1<? super UserInfo, Unit> onItemClick;
    public Function1<? super UserInfo, Unit> onChatClick;
    public Function1<? super UserInfo, Unit> onSayHiClick;

    public final void setOnItemClick(Function1<? super UserInfo, Unit> callback) {
        onItemClick = callback;
    }

    public final void setOnChatClick(Function1<? super UserInfo, Unit> callback) {
        onChatClick = callback;
    }

    public final void setOnSayHiClick(Function1<? super UserInfo, Unit> callback) {
        onSayHiClick = callback;
    }

    /**
     * Unchecked cast from the wildcard field type so the handlers can pass a UserInfo straight in.
     */
    public final Function1<UserInfo, Unit> getOnItemClick() {
        return (Function1<UserInfo, Unit>) onItemClick;
    }

    public final Function1<UserInfo, Unit> getOnChatClick() {
        return (Function1<UserInfo, Unit>) onChatClick;
    }

    public final Function1<UserInfo, Unit> getOnSayHiClick() {
        return (Function1<UserInfo, Unit>) onSayHiClick;
    }

    /** Adds a visitor row as the list row it builds. */
    private void add(minetia.MineTiaItemBase row) {
        add(row.build());
    }

    @Override
    public void buildModels(List<VisitRecord> list) {
        // Captured for the coin icon flag and passed into each female-branch handler.
        boolean isFemale = LoginManager.INSTANCE.isFemale();
        // Kept so the handlers built below can reach the callback fields through this controller.
        final MineTiaController controller = this;
        // Female users get MineTiaVipItemModel rows with coin icons. Everyone else gets basic
        // rows with age, sex, visit id and their own verification status.
        if (LoginManager.INSTANCE.isFemale()) {
            // With a null list nothing is added, so the controller shows no rows.
            if (list == null) return;
            int index = 0;
            for (Object indexedItem : list) {
                int nextIndex = index + 1;
                // Index overflow guard of an indexed iteration
                if (index < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                VisitRecord visitRecord = (VisitRecord) indexedItem;
                UserInfo user = visitRecord.user;
                MineTiaVipItemModel model = new MineTiaVipItemModel();
                // The list position is the model id, so the third record gets id 2; reordering the
                // list changes which id a given visitor's row has.
                model.id(new Number[]{index});
                // Each field write is preceded by onMutation, Epoxy's check that a model is not
                // changed once added; keep that pairing when adding fields.
                model.onMutation();
                model.userId = user.userId;
                // Missing avatar and nickname become empty strings so the row never holds null
                // text.
                String avatarUrl = user.avatarUrl != null ? user.avatarUrl : "";
                model.onMutation();
                model.avatarUrl = avatarUrl;
                String nickname = user.nickname != null ? user.nickname : "";
                model.onMutation();
                model.nickname = nickname;
                model.onMutation();
                model.isVip = user.isVip;
                model.onMutation();
                model.nameAuth = user.isNameAuth;
                // The coin icon shows only when the visitor's own flag is set and the logged-in
                // user is female.
                boolean showCoinIcon = user.showCoinIcon && isFemale;
                model.onMutation();
                model.showCoinIcon = showCoinIcon;
                // The cast applies before the multiplication, so a seconds value such as
                // 1,700,000,000 becomes 1,700,000,000,000 milliseconds in long arithmetic instead
                // of overflowing int.
                model.setTime(SpanDateUtils.INSTANCE.formatRelativeMillis((long) visitRecord.visitTime * 1000));
                boolean connected = user.isConnected();
                model.onMutation();
                model.connected = connected;
                // Each handler captures this row's user, so a tap reports the visitor of that row,
                // not of the row built last.
                ChatClickHandler chatClickHandler = new ChatClickHandler(index, user, visitRecord, controller, isFemale);
                model.onMutation();
                model.onChatClick = chatClickHandler;
                SayHiClickHandler sayHiClickHandler = new SayHiClickHandler(index, user, visitRecord, controller, isFemale);
                model.onMutation();
                model.onSayHiClick = sayHiClickHandler;
                ItemClickHandler itemClickHandler = new ItemClickHandler(index, user, visitRecord, controller, isFemale);
                model.onMutation();
                model.onItemClick = itemClickHandler;
                add(model);
                index = nextIndex;
            }
        } else {
            if (list == null) return;
            int index = 0;
            for (Object indexedItem : list) {
                int nextIndex = index + 1;
                // Index overflow guard of an indexed iteration
                if (index < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                VisitRecord visitRecord = (VisitRecord) indexedItem;
                UserInfo user = visitRecord.user;
                MineTiaBasicItemModel model = new MineTiaBasicItemModel();
                model.id(new Number[]{index});
                model.onMutation();
                model.userId = user.userId;
                // Same empty-string defaults as the female branch for avatar and nickname.
                String avatarUrl = user.avatarUrl != null ? user.avatarUrl : "";
                model.onMutation();
                model.avatarUrl = avatarUrl;
                String nickname = user.nickname != null ? user.nickname : "";
                model.onMutation();
                model.nickname = nickname;
                model.onMutation();
                model.age = user.age;
                model.onMutation();
                model.sex = user.sex;
                model.onMutation();
                model.isVip = user.isVip;
                // Taken from the login state, not the visitor, so every basic row in one build
                // shows the same value.
                boolean isVerified = LoginManager.INSTANCE.isVerified();
                model.onMutation();
                model.isVerified = isVerified;
                model.onMutation();
                model.nameAuth = user.isNameAuth;
                model.onMutation();
                model.visitId = visitRecord.visitId;
                // Widened to long before scaling to milliseconds, as in the other branch.
                model.setTime(SpanDateUtils.INSTANCE.formatRelativeMillis((long) visitRecord.visitTime * 1000));
                boolean connected = user.isConnected();
                model.onMutation();
                model.connected = connected;
                // These handlers differ from the female-branch ones only in taking no isFemale
                // argument; both kinds call the same controller callbacks.
                ChatClickAltHandler chatClickHandler = new ChatClickAltHandler(index, user, visitRecord, controller);
                model.onMutation();
                model.onChatClick = chatClickHandler;
                SayHiClickAltHandler sayHiClickHandler = new SayHiClickAltHandler(index, user, visitRecord, controller);
                model.onMutation();
                model.onSayHiClick = sayHiClickHandler;
                ItemClickAltHandler itemClickHandler = new ItemClickAltHandler(index, user, visitRecord, controller);
                model.onMutation();
                model.onItemClick = itemClickHandler;
                add(model);
                index = nextIndex;
            }
        }
    }
}
