/*
 * Shows a relationship screen whose tabs are chosen by path: "friends", "wholikeme" and "favorite"
 * map to tab indexes 0, 1 and 2. A path arrives either from a navigation stack change or from the
 * routes found when the view is created. NavigateSubPage turns that path into a click on the
 * matching tab view inside a lifecycle-bound coroutine. Child views are looked up through a
 * HashMap cache that onDestroyView empties, so lookups after a new view is created search the new
 * hierarchy.
 */
package app.me.relationship;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;
import java.util.List;

import app.chat.ui.ChatFriendPage;
import app.core.ViewIds;
import app.router.FragmentNavigationKt;
import app.router.NavStack;
import kotlin.Unit;

public final class RelationshipPage extends ChatFriendPage {

    public final String title = "Relationship";

    public final int layoutId = 2131558591;

    @Override
    public void onStackChanged(List<? extends NavStack<?>> stacks) {
        if (stacks.isEmpty()) {
            return;
        }
        // An empty stack list is ignored; otherwise the path of the stack that l0.o.f.i returns
        // picks the tab.
        NavigateSubPage(l0.o.f.i(stacks).getPath());
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public String getLogTag() {
        return title;
    }

    /**
     * The hash switch is backed by an equals check, so a different string with a colliding hash
     * still throws. Any unknown path throws IllegalArgumentException before a coroutine is
     * launched. Example: "favorite" matches hash 1050790300, equals passes, and index becomes 2.
     */
    public final void NavigateSubPage(String pageName) {
        int index;
        switch (pageName.hashCode()) {
            case -849168211:
                if (pageName.equals("wholikeme")) {
                    index = 1;
                } else {
                    throw new IllegalArgumentException("unknown path " + pageName + " for relationship");
                }
                break;
            case -600094315:
                if (pageName.equals("friends")) {
                    index = 0;
                } else {
                    throw new IllegalArgumentException("unknown path " + pageName + " for relationship");
                }
                break;
            case 1050790300:
                if (pageName.equals("favorite")) {
                    index = 2;
                } else {
                    throw new IllegalArgumentException("unknown path " + pageName + " for relationship");
                }
                break;
            default:
                throw new IllegalArgumentException("unknown path " + pageName + " for relationship");
        }
        // Selects the tab for the requested sub page once the page can run coroutines.
        launchInLifecycle((scope, continuation) -> {
            // index must lie within the array getTabViews returns; performClick then runs the
            // tab's own click handling.
            TextView[] tabViews = getTabViews(RelationshipPage.this);
            tabViews[index].performClick();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MaterialToolbar) findCachedViewById(ViewIds.toolBar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                RelationshipPage.this.navigateBack();
            }
        });
        List<String> routes = FragmentNavigationKt.getRoutes(RelationshipPage.this);
        if(!routes.isEmpty()) {
            // Routes are bound only when some exist; with an empty list no tab is clicked here.
            FragmentNavigationKt.bindRoutes(RelationshipPage.this, l0.o.j.a_4);
            NavigateSubPage(l0.o.f.i(routes));
        }
    }

    // Clears the cached views.
    @Override public void onFragmentReady() {
        // The cache is created only by the first lookup, so it can still be null here.
        if(subViewCache == null) {
            return;
        }
        subViewCache.clear();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops later lookups from returning views
        // of the old hierarchy.
        onFragmentReady();
    }


    public static final TextView[] getTabViews(RelationshipPage receiver) {
        return receiver.getTabViews();
    }

    // region findViewById

    public HashMap subViewCache;

    @Override
    public View findCachedViewById(int id) {
        // A null result from findViewById is stored too, but get then returns null, so the next
        // call searches again. With no view, null is returned and nothing is cached.
        if (subViewCache == null) subViewCache = new HashMap();
        View cached = (View) subViewCache.get(id);
        if (cached != null) return cached;
        View view = getView();
        if (view == null) return null;
        View subView = view.findViewById(id);
        subViewCache.put(id, subView);
        return subView;
    }

    // endregion

}
