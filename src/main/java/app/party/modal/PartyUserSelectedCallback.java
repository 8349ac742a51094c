/*
 * Receives the UserInfo chosen in the member list and launches a PartyUserSelectCoroutine for it
 * in the dialog fragment's scope. It returns Unit right after launching, without waiting for the
 * coroutine.
 */
package app.party.modal;

import app.model.UserInfo;

import androidx.fragment.app.FragmentManager;

/** 成员列表中选中用户后的回调 */
public final class PartyUserSelectedCallback extends l0.t.d.k implements l0.t.c.l
{

    public final PartyUserListFragment fragment;

    public PartyUserSelectedCallback(FragmentManager fragmentManager, PartyUserListFragment fragment)
    {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object i(Object o)
    {
        UserInfo user = (UserInfo) o;
        fragment.launchInScope(new PartyUserSelectCoroutine(this, user, null));
        return kotlin.Unit.INSTANCE;
    }
}
