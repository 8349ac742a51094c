/*
 * Dialog fragment showing one party member, read from the "userInfo" parcelable argument, with
 * avatar, name, sex icon, age and a set of action entries. onViewCreated calls initView, which
 * picks entry texts by the member's sex and attaches a debounced click listener to close and to
 * each action entry. It then shows or hides entries by comparing the member's sex with flipType of
 * the logged-in gender. Each listener's coroutine answers the dialog through presenterOf with an
 * action string, or null for close. Views are looked up through a per-view cache that
 * onDestroyView empties.
 */
package app.party.modal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewIds;
import app.login.LoginManager;
import app.model.UserInfo;
import app.route.ActionChannel;
import app.route.ui.BaseDialogFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* compiled from: PartyUserExDialog.kt */
public final class PartyUserDialog extends BaseDialogFragment {
    /**
     * Cache from view id to found view. It is created on first lookup and cleared when the view is
     * destroyed, so views from an old hierarchy are not handed out.
     */
    public HashMap _$_findViewCache;

    /**
     * Member being shown, held in a Lazy whose loader reads the fragment's "userInfo" argument.
     */
    public final Lazy<UserInfo> userInfo = AppUtilsKt.lazyValue(new UserInfoLoader());
    public final int themeResId = 2131951658;
    public final int layoutResId = 2131558487;

    /**
     * Gives the click listeners' coroutines the channel this dialog answers on: the chosen action
     * ("send_gift", "at", "check_profile", "say_hi", "report") is its result.
     */
    public static final ActionChannel presenterOf(PartyUserDialog dialog) {
        return new ActionChannel(dialog);
    }

    @Override
    public int getThemeResId() {
        return this.themeResId;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * Returns the cached view for id i, or looks it up under getView() and caches it. It returns
     * null while there is no root view. A null lookup is stored but retried on the next call,
     * because get returns null either way.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Throws when the argument yields null, so every use in initView assumes the dialog was
     * created with a "userInfo" parcelable.
     */
    public final UserInfo getUserInfo() {
        UserInfo value = this.userInfo.getValue();
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // initView runs here because _$_findCachedViewById depends on getView(), which is only
        // non-null once the view exists.
        initView();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps a recreated view from getting references into the
        // destroyed one.
        clearFindViewByIdCache();
    }

    private final void initView() {
        ImageView closeView = (ImageView) _$_findCachedViewById(ViewIds.close);
        if (closeView != null) {
            // Close and each action entry are wired the same way: the tapped view is both source
            // and target, and repeat taps are blocked for 500 ms.
            closeView.setOnClickListener(new CloseClickListener(closeView, true, closeView, 500L, this));
        }
        // The avatar loads from avatarUrl, cropped to a circle, into the avatar view.
        e.f.a.v.j.y1(this).load(getUserInfo().avatarUrl).circleCrop().into((ImageView) _$_findCachedViewById(ViewIds.avatar));
        // sex 2 marks a woman
        if (getUserInfo().sex == 2) {
            // Both branches set the same three entries and differ only in the string resources
            // chosen.
            TextView sendGift = (TextView) _$_findCachedViewById(ViewIds.sendGift);
            Intrinsics.checkNotNullExpressionValue(sendGift, "sendGift");
            sendGift.setText(t0(2131887131));
            TextView atThisOne = (TextView) _$_findCachedViewById(ViewIds.atThisOne);
            Intrinsics.checkNotNullExpressionValue(atThisOne, "atThisOne");
            atThisOne.setText(t0(2131886159));
            TextView checkProfile = (TextView) _$_findCachedViewById(ViewIds.checkProfile);
            Intrinsics.checkNotNullExpressionValue(checkProfile, "checkProfile");
            checkProfile.setText(t0(2131886301));
        } else {
            TextView sendGift2 = (TextView) _$_findCachedViewById(ViewIds.sendGift);
            Intrinsics.checkNotNullExpressionValue(sendGift2, "sendGift");
            sendGift2.setText(t0(2131887130));
            TextView atThisOne2 = (TextView) _$_findCachedViewById(ViewIds.atThisOne);
            Intrinsics.checkNotNullExpressionValue(atThisOne2, "atThisOne");
            atThisOne2.setText(t0(2131886158));
            TextView checkProfile2 = (TextView) _$_findCachedViewById(ViewIds.checkProfile);
            Intrinsics.checkNotNullExpressionValue(checkProfile2, "checkProfile");
            checkProfile2.setText(t0(2131886300));
        }
        TextView nicknameTextView = (TextView) _$_findCachedViewById(ViewIds.nicknameTextView);
        Intrinsics.checkNotNullExpressionValue(nicknameTextView, "nicknameTextView");
        nicknameTextView.setText(getUserInfo().getCommentOrNickname());
        ((ImageView) _$_findCachedViewById(ViewIds.sexIconImage)).setImageResource(AppUtilsKt.isMan(getUserInfo()) ? 2131231594 : 2131231780);
        ((LinearLayout) _$_findCachedViewById(ViewIds.sexAndAgeContainer)).setBackgroundResource(AppUtilsKt.isMan(getUserInfo()) ? 2131231324 : 2131231325);
        TextView ageTextView = (TextView) _$_findCachedViewById(ViewIds.ageTextView);
        // An age of 0 or below hides the age view (8 is View.GONE, 0 is View.VISIBLE), though its
        // text is still set.
        ageTextView.setVisibility(getUserInfo().age > 0 ? 0 : 8);
        ageTextView.setText(String.valueOf(getUserInfo().age));
        TextView sendGift3 = (TextView) _$_findCachedViewById(ViewIds.sendGift);
        if (sendGift3 != null) {
            sendGift3.setOnClickListener(new SendGiftClickListener(sendGift3, true, sendGift3, 500L, this));
        }
        TextView atThisOne3 = (TextView) _$_findCachedViewById(ViewIds.atThisOne);
        if (atThisOne3 != null) {
            atThisOne3.setOnClickListener(new AtClickListener(atThisOne3, true, atThisOne3, 500L, this));
        }
        TextView checkProfile3 = (TextView) _$_findCachedViewById(ViewIds.checkProfile);
        if (checkProfile3 != null) {
            checkProfile3.setOnClickListener(new CheckProfileClickListener(checkProfile3, true, checkProfile3, 500L, this));
        }
        TextView sayhi = (TextView) _$_findCachedViewById(ViewIds.sayhi);
        if (sayhi != null) {
            sayhi.setOnClickListener(new SayHiClickListener(sayhi, true, sayhi, 500L, this));
        }
        TextView report = (TextView) _$_findCachedViewById(ViewIds.report);
        if (report != null) {
            report.setOnClickListener(new ReportClickListener(report, true, report, 500L, this));
        }
        // When the member's sex equals flipType of the logged-in gender, the at, say hi, profile
        // and gift entries and their dividers are shown, and the method returns early. Otherwise
        // say hi, profile, gift and the dividers are hidden, while the at entry keeps whatever
        // visibility the layout gave it.
        if (AppUtilsKt.flipType(LoginManager.getGender()) == getUserInfo().sex) {
            TextView atThisOne4 = (TextView) _$_findCachedViewById(ViewIds.atThisOne);
            TextView sayhi2 = (TextView) _$_findCachedViewById(ViewIds.sayhi);
            TextView checkProfile4 = (TextView) _$_findCachedViewById(ViewIds.checkProfile);
            TextView sendGift4 = (TextView) _$_findCachedViewById(ViewIds.sendGift);
            View sendGiftDivider = _$_findCachedViewById(ViewIds.sendGiftDivider);
            View checkProfileDivider = _$_findCachedViewById(ViewIds.checkProfileDivider);
            View atThisOneDivider = _$_findCachedViewById(ViewIds.atThisOneDivider);
            int i = 0;
            View[] views = {atThisOne4, sayhi2, checkProfile4, sendGift4, sendGiftDivider, checkProfileDivider, atThisOneDivider};
            // The bound 7 matches the array length. checkNotNullExpressionValue throws if any of
            // these views is absent from the layout.
            while (i < 7) {
                View element = views[i];
                Intrinsics.checkNotNullExpressionValue(element, "it");
                int i2 = i;
                element.setVisibility(0);
                i = i2 + 1;
            }
            return;
        }
        TextView sayhi3 = (TextView) _$_findCachedViewById(ViewIds.sayhi);
        TextView checkProfile5 = (TextView) _$_findCachedViewById(ViewIds.checkProfile);
        TextView sendGift5 = (TextView) _$_findCachedViewById(ViewIds.sendGift);
        View sendGiftDivider2 = _$_findCachedViewById(ViewIds.sendGiftDivider);
        View checkProfileDivider2 = _$_findCachedViewById(ViewIds.checkProfileDivider);
        View atThisOneDivider2 = _$_findCachedViewById(ViewIds.atThisOneDivider);
        View[] views2 = {sayhi3, checkProfile5, sendGift5, sendGiftDivider2, checkProfileDivider2, atThisOneDivider2};
        int i3 = 0;
        // The bound 6 matches views2; the at entry is deliberately not in this list.
        while (i3 < 6) {
            View element2 = views2[i3];
            Intrinsics.checkNotNullExpressionValue(element2, "it");
            int i4 = i3;
            element2.setVisibility(8);
            i3 = i4 + 1;
        }
    }

    /* compiled from: PartyUserExDialog.kt */
    public final class UserInfoLoader extends Lambda<UserInfo> implements Function0<UserInfo> {
        UserInfoLoader() {
            super(0);
        }

        @Override
        public UserInfo invoke() {
            // requireArguments throws when the fragment has no arguments. A missing "userInfo" key
            // yields null, which getUserInfo then rejects.
            return (UserInfo) PartyUserDialog.this.requireArguments().getParcelable("userInfo");
        }
    }
}
