/*
 * Opens a tapped top-three avatar's user page by calling CharmListFragment.onUserClick inside a
 * coroutine launched on a newly created scope. When debouncing is on, the view is made unclickable
 * before the launch, and a delayed runnable turns it back on after debounceMillis. The coroutine
 * reads the target, user and fragment fields, so the constructor must set them before any click
 * arrives.
 */
package app.charm.rank;

import android.view.View;
import android.widget.ImageView;

import app.model.UserInfo;
import app.util.AppUtilsKt;

import java.util.List;

import m0.a.q0_2;

public final class CharmListClickListener implements View.OnClickListener
{

    public final View view;

    public final boolean debounceEnabled;

    public final View target;

    public final long debounceMillis;

    public final UserInfo user;

    public final CharmListFragment fragment;

    /**
     * z turns debouncing on and l is the re-enable delay in milliseconds; bindTopThree passes true
     * and 500, with the avatar as both v and v2.
     */
    public CharmListClickListener(View v, boolean z, View v2, long l, UserInfo userInfo, CharmListFragment fragment, List list)
    {
        super();

        view = v;
        debounceEnabled = z;
        target = v2;
        debounceMillis = l;
        user = userInfo;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v0)
    {

        // Taps that arrive while the view is unclickable are dropped. For example, with 500 ms,
        // taps at 0 ms and 300 ms open one page, and a tap at 600 ms opens another.
        if (debounceEnabled)
        {
            view.setClickable(false);
        }

        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        if (debounceEnabled)
        {
            // Re-enabling is posted on the same view, so it runs only after the delay has passed.
            view.postDelayed(new Runnable()
            {
                @Override
                public final void run()
                {
                    view.setClickable(true);
                }
            }, debounceMillis);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.party.rank.CharmListPage$$special$$inlined$OnClick$1$1", f = "CharmListPage.kt", l = {}, m = "invokeSuspend")
    final class ClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object>
    {
        ClickCoroutine(kotlin.coroutines.Continuation completion)
        {
            super(2, completion);
        }

        // m and y run the same navigation; m first passes the incoming result through
        // throwOnFailure, so a failed result stops before onUserClick.
        @Override
        public final Object m(Object result)
        {
            AppUtilsKt.throwOnFailure(result);
            ImageView clicked = (ImageView) target;
            CharmListFragment.onUserClick(fragment, user);
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object y(Object scope, Object continuation)
        {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            ImageView clicked = (ImageView) target;
            CharmListFragment.onUserClick(fragment, user);
            return kotlin.Unit.INSTANCE;
        }

        // Each start gets a new ClickCoroutine bound to the given completion; nothing is kept from
        // earlier runs.
        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion)
        {
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickCoroutine(completion);
        }
    }
}
