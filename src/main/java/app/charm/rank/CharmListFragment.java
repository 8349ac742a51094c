/*
 * Shows a party's charm ranking. e1 reads partyId, asks RankViewModel to load data for it, then
 * observes usersLiveData. Each list it emits is split: the leading entries fill three fixed podium
 * views through bindTopThree, and the rest go to the CharmController behind the recycler view.
 * Podium avatar taps and list row taps both end in onUserClick. View lookups go through
 * findCachedView, whose map is cleared once the view is torn down.
 */
package app.charm.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.message.list.TopUserInfo;
import app.core.ViewIds;
import app.login.LoginManager;
import app.model.UserInfo;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;

import c0.n.d.m;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import c0.q.z;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.R;
import com.alreria.android.pages.session.party.rank.CharmController;

import java.util.HashMap;
import java.util.List;

import l0.t.d.x;

public final class CharmListFragment extends BaseFragment
{

    public final int layoutId = 2131558523;

    /**
     * Read once, on the first getValue, from the long stored under "partyId"; later reads reuse
     * that first value.
     */
    public final kotlin.Lazy partyId$delegate = AppUtilsKt.lazyValue(new l0.t.c.a()
    {
        @Override
        public Object b()
        {
            return o1().getLong("partyId");
        }
    });

    /**
     * The view model is kept in this fragment's own ViewModelStore, because StoreProducer asks
     * OwnerProducer, which returns this fragment.
     */
    public final kotlin.Lazy viewModel$delegate = c0.b.k.l.e_2.x(this, x.a(RankViewModel.class), new StoreProducer(new OwnerProducer(this)), null);

    /**
     * Maps a view id to the view found under getView(); it stays null until the first lookup.
     */
    public HashMap viewCache;

    public CharmController charmController;

    public CharmListFragment()
    {
        super();
    }

    @Override
    public int getLayoutId()
    {
        return this.layoutId;
    }

    /**
     * Returns null when the fragment has no root view, and caches nothing in that case. A null
     * from findViewById is stored, but it reads as a miss, so the next call searches again.
     */
    public View findCachedView(int id)
    {
        if (this.viewCache == null)
        {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null)
        {
            View root = getView();
            if (root == null)
            {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void P0()
    {
        // The adapter is removed before super.P0 so the recycler view lets go of the controller
        // along with the destroyed view.
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView)this.findCachedView(ViewIds.behindUserList);
        if (epoxyRecyclerView != null)
        {
            epoxyRecyclerView.setAdapter(null);
        }

        super.P0();
        // The cache is cleared after teardown, so a recreated view is looked up fresh instead of
        // being served views from the old one.
        this.onFragmentReady();
    }

    @Override
    public void e1(View view, Bundle savedInstanceState)
    {
        super.e1(view, savedInstanceState);

        RankViewModel viewModel = (RankViewModel) viewModel$delegate.getValue();
        long partyId = ((Number) partyId$delegate.getValue()).longValue();
        // Loading starts before the observer is registered; results arrive only through
        // usersLiveData.
        CharmDataCoroutineKt.loadCharmData(viewModel, partyId);

        CharmController controller = new CharmController();
        // List rows pass a TopUserInfo, and its userInfo goes to the same handler that podium
        // avatars use.
        controller.setOnItemClick(new l0.t.c.l()
        {
            @Override
            public Object i(Object topUserInfo)
            {
                CharmListFragment.onUserClick(CharmListFragment.this, ((TopUserInfo) topUserInfo).userInfo);
                return kotlin.Unit.INSTANCE;
            }
        });

        this.charmController = controller;

        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView)findCachedView(ViewIds.behindUserList);
        // There is no null check here, so the layout must contain behindUserList by the time e1
        // runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setController(this.charmController);

        ((RankViewModel)this.viewModel$delegate.getValue()).usersLiveData.e(this.v0(), new z()
        {
            @Override
            public void a(Object usersList)
            {
                // Null emissions are ignored. With 5 users, numRestUsers is 2 and the controller
                // gets new data. With 3 or fewer, it is 0 or negative, setData is skipped, and the
                // controller keeps whatever it last held.
                List users = (List) usersList;
                if (users != null) {
                    CharmListFragment.bindTopThree(CharmListFragment.this, l0.o.f.r(users, 3));
                    int numRestUsers = users.size() - 3;
                    if (numRestUsers > 0) {
                        TypedEpoxyController restController = charmController;
                        restController.setData(l0.o.f.s(users, numRestUsers));
                    }
                }
            }
        });
    }

    @Override
    public void onFragmentReady()
    {
        HashMap cache = this.viewCache;
        if (cache != null)
        {
            cache.clear();
        }
    }

    public static final void onUserClick(CharmListFragment charmListFragment, UserInfo userInfo)
    {
        // Navigation happens only when the user's sex differs from the logged-in gender. Otherwise
        // the "user" route gets the UserInfo under the key "userInfo". userInfo is dereferenced,
        // so it must not be null.
        if (userInfo.sex != LoginManager.getGender())
        {
           charmListFragment.getRouterHost().navigate("user", AppUtilsKt.mapOfPairs(new kotlin.Pair("userInfo", userInfo)), null, null);
        }
    }

    /** 绑定前三名用户 */
    public static final void bindTopThree(CharmListFragment charmListFragment, List users)
    {
        Iterable topUsers = l0.o.f.r(users, 3);
        // The three podium views are in rank order, and iRank indexes both this list and the
        // users, so the loop relies on reaching no more than index 2.
        List cachedViews = AppUtilsKt.asList(new View[] { charmListFragment.findCachedView(ViewIds.firstUser),
                charmListFragment.findCachedView(ViewIds.secondUser), charmListFragment.findCachedView(ViewIds.thirdUser) });

        int iRank  = 0;
        for (Object item : topUsers)
        {
            int nextRank = iRank + 1;
            if (iRank < 0) {
                AppUtilsKt.throwIndexOverflow();
                throw null;
            }

            TopUserInfo topUser = (TopUserInfo)item;
            View itemView = (View) cachedViews.get(iRank);
            View avatar = itemView.findViewById(R.id.avatar);
            ImageView avatarView = (ImageView) avatar;

            View nickname = itemView.findViewById(R.id.nicknameTextView);
            TextView nicknameView = (TextView) nickname;

            View age = itemView.findViewById(R.id.ageTextView);
            TextView ageView = (TextView) age;

            View sexIcon = itemView.findViewById(R.id.sexIconImage);
            ImageView sexIconView = (ImageView) sexIcon;

            View sexAndAgeContainer = itemView.findViewById(R.id.sexAndAgeContainer);
            View sexAndAgeView = sexAndAgeContainer;

            View value = itemView.findViewById(R.id.valueTextView);
            TextView valueView = (TextView) value;

            View valueTextIcon = itemView.findViewById(R.id.valueTextIcon);
            ImageView valueTextIconView = (ImageView) valueTextIcon;

            View crownImage = itemView.findViewById(R.id.crownImageView);
            ImageView crownImageView = (ImageView) crownImage;

            View decorate = itemView.findViewById(R.id.decorateImageView);
            View decorateView = (ImageView) decorate;

            View rankTopIcon = itemView.findViewById(R.id.rankTopIcon);
            ImageView rankTopIconView = (ImageView) rankTopIcon;

            UserInfo userInfo = topUser.userInfo;

            // Each bind installs a new listener with a 500 ms debounce, which replaces any
            // listener set on an earlier bind.
            avatarView.setOnClickListener(new CharmListClickListener(avatarView, true, avatarView, 500L, userInfo, charmListFragment, cachedViews));
            e.f.a.v.j.y1(charmListFragment).load(userInfo.avatarUrl).circleCrop().into(avatarView);

            String commentOrNickname = userInfo.getCommentOrNickname();
            // A null display name is shown as empty text.
            if (commentOrNickname == null) {
                commentOrNickname = "";
            }

            nicknameView.setText(commentOrNickname);
            ageView.setText(String.valueOf(userInfo.age));
            // An age of 0 hides the age text (8 is View.GONE); any other value shows it (0 is
            // View.VISIBLE).
            ageView.setVisibility(userInfo.age != 0 ? 0 : 8);
            sexIconView.setImageResource(AppUtilsKt.isMan(userInfo) ? 2131231594 : 2131231780);
            sexAndAgeView.setBackgroundResource(AppUtilsKt.isMan(userInfo) ? 2131231324 : 2131231325);
            valueView.setText(String.valueOf(topUser.value));
            valueTextIconView.setImageResource(2131231482);

            // Index 0 and index 1 each get their own crown and avatar frame. Every later index
            // shares the third frame, and only index 2 gets the third crown. If no crown matches,
            // the id stays 0 and the image is left unchanged.
            int crownDrawableId = 0;
            if (iRank == 0)
            {
                crownDrawableId = R.drawable.image_crown_first;
                avatarView.setBackgroundResource(2131231310);
            } else
            {
                if (iRank == 1)
                {
                    crownDrawableId = R.drawable.image_crown_second;
                    avatarView.setBackgroundResource(2131231311);
                } else
                {
                    avatarView.setBackgroundResource(2131231312);
                    if (iRank == 2)
                    {
                        crownDrawableId = R.drawable.image_crown_third;
                    }
                }
            }

            if (crownDrawableId > 0)
            {
                crownImageView.setImageResource(crownDrawableId);
            }

            // Uses the same rule as the crown: only indexes 0 to 2 set a top icon, and a 0 id
            // leaves the previous image in place.
            int rankTopIconId = 0;
            if (iRank == 0)
            {
                rankTopIconId = 2131231668;
            } else
            {
                if (iRank == 1)
                {
                    rankTopIconId = 2131231669;
                } else
                {
                    if (iRank == 2)
                    {
                        rankTopIconId = 2131231670;
                    }
                }
            }

            if (rankTopIconId > 0)
            {
                rankTopIconView.setImageResource(rankTopIconId);
            }

            // The decoration is shown only for first place and hidden for the others.
            decorateView.setVisibility(iRank == 0 ? 0 : 8);
            iRank = nextRank;
        }
    }

    /** 提供 ViewModel 的所有者 */
    public static final class OwnerProducer extends l0.t.d.k implements l0.t.c.a
    {
        public final m fragment;

        public OwnerProducer(m fragment)
        {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object b()
        {
            return fragment;
        }
    }

    /** 从所有者取得 ViewModelStore */
    public static final class StoreProducer extends l0.t.d.k implements l0.t.c.a
    {
        public final l0.t.c.a ownerProducer;

        public StoreProducer(l0.t.c.a ownerProducer)
        {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object b()
        {
            // The owner returned by OwnerProducer is cast to ViewModelStoreOwner, so the fragment
            // passed in must implement it.
            ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.b()).getViewModelStore();
            return store;
        }
    }
}
