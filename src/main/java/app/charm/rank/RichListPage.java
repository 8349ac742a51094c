/*
 * Shows the rich ranking of one party: the first three users fill podium views and the rest go to
 * an Epoxy list driven by RichController. e1 starts loading through
 * RichDataCoroutineKt.loadRichData with the view model and the party id. It then builds the
 * controller and registers an observer on topUsers that splits each non-null list between
 * showTopThreeUsers and the controller. Podium avatar taps and the controller's item-click
 * callback both call onRichUserClicked.
 */
package app.charm.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import c0.q.z;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.R;
import com.alreria.android.pages.session.party.rank.RichController;

import app.chat.message.list.TopUserInfo;
import app.core.ViewIds;
import app.login.LoginManager;
import app.model.UserInfo;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import l0.t.d.x;

public final class RichListPage extends BaseFragment {
    public final int layoutId = 2131558595;
    /**
     * Resolves the "partyId" argument on first access, which happens in e1.
     */
    public final kotlin.Lazy partyIdLazy;
    /**
     * Built in the constructor with this page wrapped in FragmentProvider and
     * ViewModelStoreProvider, so the store handed over is this page's own ViewModelStore.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Assigned in e1 before the observer is registered; the observer reads it on every update.
     */
    public RichController richListController;


    /**
     * Same lookup scheme as in RankListContainerDialog: cached by id, null when there is no view,
     * and a null lookup result searched again on the next call.
     */
    public HashMap viewCache;

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public RichListPage() {
        this.partyIdLazy = AppUtilsKt.lazyValue(new RichPartyIdProvider());
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModelLazy = c0.b.k.l.e_2.x(this, x.a(RichListViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
    }

    final class RichItemClickHandler extends l0.t.d.k implements l0.t.c.l {

        RichItemClickHandler() {
            super(1);
        }

        @Override
        public Object i(Object obj) {
            // Forwards the receiver's userInfo, so a controller item click behaves like a podium
            // avatar tap.
            TopUserInfo topUser = (TopUserInfo) obj;
            l0.t.d.j.e(topUser, "$receiver");
            RichListPage.onRichUserClicked(RichListPage.this, topUser.userInfo);
            return kotlin.Unit.INSTANCE;
        }
    }

    // Reads the party id from the fragment arguments
    final class RichPartyIdProvider extends l0.t.d.k implements l0.t.c.a {

        RichPartyIdProvider() {
            super(0);
        }

        @Override
        public Object b() {
            return RichListPage.this.o1().getLong("partyId");
        }
    }

    public static final void onRichUserClicked(RichListPage $this, UserInfo user) {
        // Navigation happens only when the user's sex differs from LoginManager.getGender(); with
        // both equal to 1, for example, the tap does nothing. The user object travels under the
        // key "userInfo".
        if (user.sex != LoginManager.getGender()) {
            $this.getRouterHost().navigate("user", AppUtilsKt.mapOfPairs(new kotlin.Pair("userInfo", user)), null, null);
        }
    }

    // Fills the three podium views with the first three users
    public static final void showTopThreeUsers(RichListPage $this, List list) {
        Iterable topUsers = l0.o.f.r(list, 3);
        // Three podium views in rank order, so index picks the slot; an index of 3 or more would
        // make get throw.
        List<View> itemViews = AppUtilsKt.asList(new View[]{$this.findCachedView(ViewIds.firstUser), $this.findCachedView(ViewIds.secondUser), $this.findCachedView(ViewIds.thirdUser)});

        // index counts loop passes; the negative check can fire only after int overflow.
        int index = 0;
        // With fewer than three users, the slots not visited keep whatever they showed before.
        for (Object element : topUsers) {
            int nextIndex = index + 1;
            if (index < 0) {
                AppUtilsKt.throwIndexOverflow();
                throw null;
            }
            TopUserInfo topUser = (TopUserInfo) element;
            View v = (View) itemViews.get(index);
            View findViewById = v.findViewById(R.id.avatar);
            l0.t.d.j.d(findViewById, "v.findViewById(R.id.avatar)");
            ImageView avatarView = (ImageView) findViewById;
            View findViewById2 = v.findViewById(R.id.nicknameTextView);
            l0.t.d.j.d(findViewById2, "v.findViewById(R.id.nicknameTextView)");
            TextView nicknameTextView = (TextView) findViewById2;
            View findViewById3 = v.findViewById(R.id.ageTextView);
            l0.t.d.j.d(findViewById3, "v.findViewById(R.id.ageTextView)");
            TextView ageTextView = (TextView) findViewById3;
            View findViewById4 = v.findViewById(R.id.sexIconImage);
            l0.t.d.j.d(findViewById4, "v.findViewById(R.id.sexIconImage)");
            ImageView sexIconImage = (ImageView) findViewById4;
            View findViewById5 = v.findViewById(R.id.sexAndAgeContainer);
            l0.t.d.j.d(findViewById5, "v.findViewById(R.id.sexAndAgeContainer)");
            View sexAgeContainer = findViewById5;
            View findViewById6 = v.findViewById(R.id.valueTextView);
            l0.t.d.j.d(findViewById6, "v.findViewById(R.id.valueTextView)");
            TextView valueTextView = (TextView) findViewById6;
            View findViewById7 = v.findViewById(R.id.valueTextIcon);
            l0.t.d.j.d(findViewById7, "v.findViewById(R.id.valueTextIcon)");
            ImageView valueTextIconImage = (ImageView) findViewById7;
            View findViewById8 = v.findViewById(R.id.crownImageView);
            l0.t.d.j.d(findViewById8, "v.findViewById(R.id.crownImageView)");
            ImageView crownImage = (ImageView) findViewById8;
            View findViewById9 = v.findViewById(R.id.decorateImageView);
            l0.t.d.j.d(findViewById9, "v.findViewById(R.id.decorateImageView)");
            ImageView decorateImage = (ImageView) findViewById9;
            View findViewById10 = v.findViewById(R.id.rankTopIcon);
            l0.t.d.j.d(findViewById10, "v.findViewById(R.id.rankTopIcon)");
            ImageView rankImage = (ImageView) findViewById10;
            UserInfo user = topUser.userInfo;
            // Each avatar gets its own listener holding this user and page, debounced for 500 ms.
            avatarView.setOnClickListener(new RichUserClickListener(avatarView, true, avatarView, 500L, user, $this, itemViews));
            e.f.a.v.j.y1($this).load(user.avatarUrl).circleCrop().into(avatarView);
            String commentOrNickname = user.getCommentOrNickname();
            TextView textView = nicknameTextView;
            if (commentOrNickname == null) {
                commentOrNickname = "";
            }
            textView.setText(commentOrNickname);
            ageTextView.setText(String.valueOf(user.age));
            // Age 0 hides the age text (8 is View.GONE); any other age shows it (0 is
            // View.VISIBLE).
            ageTextView.setVisibility(user.age == 0 ? 8 : 0);
            // isMan picks one of two drawables for both the sex icon and the tag background.
            sexIconImage.setImageResource(AppUtilsKt.isMan(user) ? 2131231594 : 2131231780);
            sexAgeContainer.setBackgroundResource(AppUtilsKt.isMan(user) ? 2131231324 : 2131231325);
            valueTextView.setText(String.valueOf(topUser.value));
            valueTextIconImage.setImageResource(R.drawable.ic_diamond_big);
            // Indexes 0 and 1 have their own slot background; any higher index falls to the third.
            if (index == 0) {
                avatarView.setBackgroundResource(2131231310);
            } else if (index == 1) {
                avatarView.setBackgroundResource(2131231311);
            } else {
                avatarView.setBackgroundResource(2131231312);
            }
            // Indexes 0, 1 and 2 map to the first, second and third crown. Any other index gives
            // 0, which the check below skips, leaving the crown image as it was.
            int crownResId = (index != 0) ? (index != 1) ? index != 2 ? 0 : R.drawable.image_crown_third : R.drawable.image_crown_second : R.drawable.image_crown_first;
            if (crownResId > 0) {
                crownImage.setImageResource(crownResId);
            }
            // Same mapping for the rank icon, where 0 again means no change.
            int rankResId = (index != 0) ? (index != 1) ? index != 2 ? 0 : 2131231670 : 2131231669 : 2131231668;
            if (rankResId > 0) {
                rankImage.setImageResource(rankResId);
            }
            // Only the first slot shows the decoration; the others are hidden so a reused view
            // does not keep it.
            decorateImage.setVisibility(index == 0 ? 0 : 8);
            index = nextIndex;
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void e1(View view, Bundle savedInstanceState) {
        l0.t.d.j.e(view, "view");
        super.e1(view, savedInstanceState);
        RichListViewModel richListViewModel = (RichListViewModel) this.viewModelLazy.getValue();
        long longValue = ((Number) this.partyIdLazy.getValue()).longValue();

        // Loading is started before the controller and the observer are set up.
        RichDataCoroutineKt.loadRichData(richListViewModel, longValue);

        RichController richController = new RichController();
        richController.setOnItemClick(new RichItemClickHandler());
        this.richListController = richController;
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) findCachedView(ViewIds.behindUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        RichController controller = this.richListController;
        if (controller != null) {
            recyclerView.setController(controller);
            ((RichListViewModel) this.viewModelLazy.getValue()).topUsers.e(v0(), new z() {
                @Override
                public void a(Object obj) {
                    List it = (List) obj;
                    // A null list is ignored, leaving the podium and the list as they were.
                    if (it != null) {
                        RichListPage.showTopThreeUsers(RichListPage.this, l0.o.f.r(it, 3));
                        // Users after the top three go to the list below the podium
                        int remainCount = it.size() - 3;
                        // With 5 users, remainCount is 2 and s(it, 2) goes to setData. With 3 or
                        // fewer users, setData is not called, so the list keeps its previous data.
                        if (remainCount > 0) {
                            TypedEpoxyController typedEpoxyController = RichListPage.this.richListController;
                            if (typedEpoxyController != null) {
                                typedEpoxyController.setData(l0.o.f.s(it, remainCount));
                            } else {
                                l0.t.d.j.l("richListController");
                                throw null;
                            }
                        }
                    }
                }
            });
            return;
        }
        l0.t.d.j.l("richListController");
        throw null;
    }

    @Override
    public void P0() {
        // The recycler is fetched while its cache entry still exists, and its adapter is detached
        // before super.P0 and before the cache is cleared.
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) findCachedView(ViewIds.behindUserList);
        if (epoxyRecyclerView != null) {
            epoxyRecyclerView.setAdapter(null);
        }
        super.P0();
        // After clearing, later lookups search getView() again.
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
