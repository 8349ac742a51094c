package app.chat.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.me.relationship.FriendListPage;
import app.me.relationship.ILikeListPage;
import app.me.relationship.WhoLikeMeListPage;
import app.router.NavStack;
import app.route.stack.StackListener;
import app.route.ui.BaseFragment;
import app.util.AppUtilsKt;


import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class ChatFriendPage extends BaseFragment implements StackListener {


    /**
     * Index into getTabViews: 0 is friends, 1 is like-me and 2 is I-like. It starts at 0 and is
     * kept in the fragment across view rebuilds.
     */
    public int selectedIndex;
    /**
     * The last tab tapped. Its id is compared with the next tap so the same child is not shown
     * twice.
     */
    public TextView selectedTab;
    /** The session page this page is shown in, set by ChatSessionPage.onFragmentAttached. */
    public app.chat.session2.ChatSessionPage chatController;
    @Override
    public void onStackChanged(List<? extends NavStack<?>> stacks) {
        // An empty stack list changes nothing.
        if (stacks.isEmpty()) {
            return;
        }

        NavStack stack = (NavStack) l0.o.f.i(stacks);
        byte index;
        // The hash switch picks a candidate, and equals confirms it. "rFriends" gives 0,
        // "rWholikeme" gives 1 and "rFavorite" gives 2. Any other path, including a hash
        // collision, throws IllegalArgumentException.
        switch(stack.getPath().hashCode()) {
            case -2118525757:
                if(!stack.getPath().equals("rFriends")) {
                    throw new IllegalArgumentException("unknown path " + stack.getPath() + " for relation");
                }

                index = 0;
                break;
            case 227096667:
                if(!stack.getPath().equals("rWholikeme")) {
                    throw new IllegalArgumentException("unknown path " + stack.getPath() + " for relation");
                }

                index = 1;
                break;
            case 1224055854:
                if(!stack.getPath().equals("rFavorite")) {
                    throw new IllegalArgumentException("unknown path " + stack.getPath() + " for relation");
                }

                index = 2;
                break;
            default:
                throw new IllegalArgumentException("unknown path " + stack.getPath() + " for relation");
        }

        @DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatFriendPage$navigateTo$1", f = "ChatFriendPage.kt", l = {}, m = "invokeSuspend")
        final class NavigateToTabCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

            NavigateToTabCoroutine(int tabIndex, Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object $result) {
                AppUtilsKt.throwOnFailure($result);
                // Uses the index captured from onStackChanged. performClick runs the same listener
                // as a user tap.
                getTabViews()[index].performClick();
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                NavigateToTabCoroutine coroutine = new NavigateToTabCoroutine(index, completion);
                return (Continuation<Unit>) (Continuation) coroutine;
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((NavigateToTabCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }

        this.launchInLifecycle(new NavigateToTabCoroutine(index, null));
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    public HashMap viewCache;

    /**
     * Same lazy cache as the dialog: it returns null without caching when there is no view.
     */
    public View findCachedView(int cachedId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(cachedId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(cachedId);
            this.viewCache.put(cachedId, view);
        }

        return view;
    }

    /**
     * The array order must match the index mapping used by onStackChanged and selectedIndex.
     * Entries are null when no view exists.
     */
    public final TextView[] getTabViews() {
        TextView tabFriend = (TextView) findCachedView(ViewIds.tabFriend);
        TextView tabLikeMe = (TextView) findCachedView(ViewIds.tabLikeMe);
        TextView tabILike = (TextView) findCachedView(ViewIds.tabILike);
        return new TextView[]{tabFriend, tabLikeMe, tabILike};
    }

    public String getLogTag() {
        return tag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView[] tabs = getTabViews();
        int position = 0;

        for(int count = tabs.length; position < count; ++position) {
            final TextView tabView = tabs[position];
            // Each tab gets its own listener, which captures its view and its position.
            final int index = position;
            final class OnClickListener implements android.view.View.OnClickListener {

                @Override
                public final void onClick(View v) {
                    final TextView oldChoice = selectedTab;
                    selectedTab = tabView;
                    TextView[] allTabs = getTabViews();
                    int i = 0;

                    for (int tabCount = allTabs.length; i < tabCount; ++i) {
                        TextView c = allTabs[i];
                        // The highlight moves before the visibility check, so it changes even when
                        // the content update is skipped.
                        c.setSelected(Intrinsics.areEqual(c, selectedTab));
                    }

                    selectedIndex = index;
                    TextView choice = tabView;
                    // Tabs match by id, not by instance. The first tap has no previous choice, so
                    // it is never treated as the same tab.
                    final boolean sameChoice = oldChoice != null && oldChoice.getId() == choice.getId();
                    // When x0() is false or the page is hidden, the tap only logs and no
                    // transaction runs.
                    if (!x0() || isHidden()) {
                        Log.d(getLogTag(), "Ignore content fragment update, because home page is hidden or not added");
                    } else if (!sameChoice) {
                        androidx.fragment.app.FragmentManager fm = X();
                        final androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                        // The tab's text is the fragment tag, so the tabs need distinct texts for
                        // their children to be found again.
                        String tag = choice.getText().toString();
                        androidx.fragment.app.Fragment fragment = fm.findFragmentByTag(tag);
                        // A child page is created only when none exists for this tag. The choice
                        // is matched against the three tab views, and any other view throws.
                        if (fragment == null) {
                            if (Intrinsics.areEqual(choice, (TextView) findCachedView(ViewIds.tabFriend))) {
                                fragment = new FriendListPage();
                            } else if (Intrinsics.areEqual(choice, (TextView) findCachedView(ViewIds.tabLikeMe))) {
                                fragment = new WhoLikeMeListPage();
                            } else {
                                if (!Intrinsics.areEqual(choice, (TextView) findCachedView(ViewIds.tabILike))) {
                                    throw new RuntimeException("unknown view id for friend tab fragment creation");
                                }

                                fragment = new ILikeListPage();
                            }
                        }

                        // Adding only when not yet added avoids adding the same fragment to
                        // container 2131362108 twice.
                        if (!fragment.isAdded()) {
                            transaction.add(2131362108, fragment, tag);
                        }

                        transaction.show(fragment);
                        // Each time a child implementing ChatActionCallback is shown, it gets
                        // onAction.
                        ChatActionCallback callback = fragment instanceof ChatActionCallback ? (ChatActionCallback) fragment : null;
                        if (callback != null) {
                            callback.onAction();
                        }

                        // Hides every fragment in the manager whose tag differs, not only the
                        // three tab pages.
                        Iterable fragments = fm.getFragments();
                        Iterator iterator = fragments.iterator();

                        while (iterator.hasNext()) {
                            final androidx.fragment.app.Fragment it = (androidx.fragment.app.Fragment) iterator.next();
                            if (!Intrinsics.areEqual(it.getTag(), tag)) {
                                transaction.hide(it);
                            }
                        }

                        // Committing allows state loss, so this does not throw after state is
                        // saved. Executing at once makes the new child visible to
                        // findFragmentByTag on the next tap.
                        transaction.commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }
                }
            }

            tabView.setOnClickListener(new OnClickListener());
        }

        // Restores the selected tab on each new view; on the first view this is index 0, the
        // friends tab.
        this.getTabViews()[this.selectedIndex].performClick();
    }

    @Override
    public void onFragmentReady() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed hierarchy after super.
        this.onFragmentReady();
    }
    /**
     * Returned by getLayoutId.
     */
    public final int layoutResId = 2131558525;
    /**
     * Log tag returned by getLogTag.
     */
    public final String tag = "ChatFriend";

}
