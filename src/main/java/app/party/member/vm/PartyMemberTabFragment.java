/*
 * Hosts the member list pages for one party under a toolbar whose navigation button goes back
 * through MessageUtilsKt.navigateBack. e1 builds a MemberTabAdapter from the Context returned by
 * p1(), the childFragmentManager and the partyId argument. It then links the tab layout to the
 * pager and sets the adapter on the pager. Each page the adapter creates is a
 * PartyMemberListFragment for the same party with a different sex value and actions flag. P0 drops
 * the adapter and empties the view cache.
 */
package app.party.member.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPagerFixed;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.R;
import app.chat.message.MessageUtilsKt;
import app.login.LoginManager;
import app.route.ui.BaseFragment;
import app.router.Router;
import app.util.AppUtilsKt;
import app.util.TitledFragmentPagerAdapter;

import java.util.HashMap;

public final class PartyMemberTabFragment extends BaseFragment {

    /**
     * Read once from the partyId argument on first access in e1; a missing key gives 0.
     */
    public final kotlin.Lazy partyIdArg$delegate = AppUtilsKt.lazyValue(new PartyIdGetter());
    public HashMap viewCache;
    public final int layoutId = 2131558568;
    /**
     * Built in e1 and set to null in P0, so it exists only between those two calls.
     */
    public MemberTabAdapter adapter;

    public static final Router presenterOf(PartyMemberTabFragment partyMemberTabFragment) {
        return partyMemberTabFragment.getRouterHost();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Returns the cached view when present, otherwise looks it up under getView() and caches it.
     * It gives null before a view exists, and a stored null is looked up again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void P0() {
        this.adapter = null;
        super.P0();
        // Emptied so findViewCached does not return views from the old layout.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void e1(View view, Bundle bundle) {
        l0.t.d.j.e(view, "view");
        super.e1(view, bundle);
        ((MaterialToolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageUtilsKt.navigateBack(PartyMemberTabFragment.presenterOf(PartyMemberTabFragment.this), PartyMemberTabFragment.this, null);
            }
        });
        Context p1 = p1();
        l0.t.d.j.d(p1, "requireContext()");
        FragmentManager childFragmentManager = X();
        l0.t.d.j.d(childFragmentManager, "childFragmentManager");
        long partyId = ((Number) this.partyIdArg$delegate.getValue()).longValue();
        this.adapter = new MemberTabAdapter(p1, childFragmentManager, partyId);
        ((TabLayout) findViewCached(R.id.memberTabLayout)).setupWithViewPager((ViewPagerFixed) findViewCached(R.id.memberContainer));
        ViewPagerFixed viewPagerFixed = (ViewPagerFixed) findViewCached(R.id.memberContainer);
        l0.t.d.j.d(viewPagerFixed, "memberContainer");
        viewPagerFixed.setAdapter(this.adapter);
    }

    /**
     * Builds two title entries and creates the pages for them. Position 0 gets actions and the
     * flipped gender, and later positions get the user's own gender without actions.
     */
    public final class MemberTabAdapter extends TitledFragmentPagerAdapter {

        public final long partyId;
        public final Integer[] tabTitles;

        public MemberTabAdapter(Context context, FragmentManager fm, long j) {
            super(context, fm, 0, 4);
            Integer[] numArr;
            this.partyId = j;
            // Title order is fixed once, here, from isMale: male users see firstTitle then
            // secondTitle, others the reverse. l() instead reads the gender on every call, so a
            // later gender change reorders pages but not titles.
            boolean male = LoginManager.instance.isMale();
            Integer firstTitle = 2131886188;
            Integer secondTitle = 2131886497;
            if (male) {
                numArr = new Integer[]{firstTitle, secondTitle};
            } else {
                numArr = new Integer[]{secondTitle, firstTitle};
            }
            this.tabTitles = numArr;
        }

        @Override
        public Integer[] getTitleResIds() {
            return this.tabTitles;
        }

        @Override
        public c0.n.d.m l(int i) {
            // Example: gender g gives position 0 a page with flipType(g) and actions shown, and
            // position 1 a page with g and actions hidden. flippedGender is computed even when it
            // goes unused.
            int flippedGender = AppUtilsKt.flipType(LoginManager.instance.getGender());
            return i != 0
                    ? PartyMemberListFragment.newInstance(this.partyId, LoginManager.instance.getGender(), false)
                    : PartyMemberListFragment.newInstance(this.partyId, flippedGender, true);
        }
    }

    /**
     * Read once through partyIdArg$delegate; a missing key yields 0.
     */
    private final class PartyIdGetter extends l0.t.d.k implements l0.t.c.a {
        @Override
        public Object b() {
            return Long.valueOf(PartyMemberTabFragment.this.o1().getLong("partyId"));
        }

        PartyIdGetter() {
            super(0);
        }
    }
}
