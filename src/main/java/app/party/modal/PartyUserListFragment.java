/*
 * A full-height dialog that hosts a PartyMemberListFragment under the tag "userList" for choosing
 * a party member. On view creation it makes the toolbar's navigation button dismiss the dialog. It
 * then reuses the child already held by the fragment manager, or else builds one with partyId, a
 * sex derived from the logged-in gender, and actions hidden. The child is added and shown if
 * needed, and its selection callback is set each time e1 runs. The view cache is cleared when the
 * view is torn down.
 */
package app.party.modal;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.core.ViewIds;
import app.login.LoginManager;
import app.party.member.vm.PartyMemberListFragment;
import app.route.ui.BaseDialogFragment;
import app.route.ui.StatusBarTheme;
import app.router.Router;
import app.util.AppUtilsKt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import c0.n.d.m;

import com.google.android.material.appbar.MaterialToolbar;


import java.util.HashMap;

/** 用户选择器 */
public final class PartyUserListFragment extends BaseDialogFragment
{

    public final int themeResId = 2131951658;

    public final int layoutResId = 2131558488;

    public final StatusBarTheme statusBarStyle = StatusBarTheme.Light;

    public HashMap viewCache;

    public final kotlin.Lazy partyId$delegate = AppUtilsKt.lazyValue(new l0.t.c.a()
    {
        @Override
        public Object b()
        {
            return o1().getLong("partyId");
        }
    });

    @Override
    public void e1(View view, Bundle savedInstanceState)
    {
        super.e1(view, savedInstanceState);
        int n = ViewIds.toolBar;
        // This is the same lazy id-to-view caching as findCachedView, written inline for the
        // toolbar.
        if (viewCache == null)
        {
            viewCache = new HashMap<>();
        }
        View toolBar = (View) viewCache.get(n);
        if (toolBar == null)
        {
            View root = getView();
            if (root == null)
            {
                toolBar = null;
            } else
            {
                toolBar = root.findViewById(n);
                viewCache.put(n, toolBar);
            }
        }
        ((MaterialToolbar) toolBar).setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                dismiss();
            }
        });

        FragmentManager fm = this.X();
        FragmentTransaction transaction = fm.beginTransaction();

        String tag = "userList";
        androidx.fragment.app.Fragment fillIn = fm.findFragmentByTag(tag);

        // Anything else registered under the tag counts as absent, and a new member list is built.
        if (!(fillIn instanceof PartyMemberListFragment))
        {
            fillIn = null;
        }

        PartyMemberListFragment obtain = (PartyMemberListFragment)fillIn;
        if (obtain == null)
        {
            int sex = AppUtilsKt.flipType(LoginManager.getGender());
            long partyId = ((Number) partyId$delegate.getValue()).longValue();
            PartyMemberListFragment fragment = new PartyMemberListFragment();
            // Any existing argument bundle is reused and extended rather than replaced.
            Bundle args = fragment.getArguments();
            if (args == null)
            {
                args = new Bundle();
            }
            args.putLong("partyId", partyId);
            args.putInt("sex", sex);
            args.putBoolean("showActions", false);
            fragment.u1(args);
            obtain = fragment;
        }
        PartyMemberListFragment fragment = obtain;
        // A reused child is already added, so this check keeps it from being added a second time.
        if (!fragment.isAdded())
        {
            transaction.add(ViewIds.container, fragment, tag);
        }
        if (!fragment.isVisible())
        {
            transaction.show(fragment);
        }

        // The callback is reassigned on every e1, for a reused child as well as a new one.
        fragment.onUserSelected = new PartyUserSelectedCallback(fm, this);
        // The commit is allowed after state has been saved, and executePendingTransactions runs it
        // right away, so the child is attached before e1 returns.
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * 清空缓存的 View
     */
    @Override
    public void onDialogReady()
    {
        HashMap hashMap = this.viewCache;
        if (hashMap != null)
        {
            hashMap.clear();
        }
    }

    @Override
    public void P0()
    {
        super.P0();
        // The cached views are dropped after teardown, so a new view gets fresh lookups.
        onDialogReady();
    }

    @Override
    public int getThemeResId()
    {
        return themeResId;
    }

    @Override
    public int getLayoutId()
    {
        return layoutResId;
    }

    @Override
    public StatusBarTheme lightStatusBarTheme()
    {
        return statusBarStyle;
    }

    @Override
    public void applyWindowLayout(Window window)
    {
        super.applyWindowLayout(window);

        View decorView = window.getDecorView();
        // dp2px(0) gives 0, which removes the decor padding. Height -1 is MATCH_PARENT, so the
        // dialog fills the window's height.
        int px = com.blankj.utilcode.util.SizeUtils.dp2px(0);
        decorView.setPadding(px, px, px, px);
        window.getAttributes().height = -1;
        window.setBackgroundDrawableResource(2131231305);
    }
}
