/*
 * Holds two public y fields, one for a list of TopUserInfo and one for ApiError.
 */
package app.charm.rank;

import c0.q.l0_2;
import c0.q.y;

import app.chat.message.list.TopUserInfo;

import core.error.ApiError;

import java.util.List;

public final class RichListViewModel extends l0_2 {

    public y<List<TopUserInfo>> topUsers = new y<>();
    public y<ApiError> apiError = new y<>();
}
