/*
 * Holds two y instances created with the model, one typed for TopUserInfo lists and one for
 * ApiError values.
 */
package app.charm.rank;

import c0.q.l0_2;
import c0.q.y;

import core.error.ApiError;
import app.chat.message.list.TopUserInfo;

import java.util.List;

public final class RankViewModel extends l0_2 {
    public y<List<TopUserInfo>> usersLiveData = new y<>();
    public y<ApiError> statusLiveData = new y<>();
}
