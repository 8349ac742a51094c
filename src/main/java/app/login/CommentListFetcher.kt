package app.login

import app.api.ApiResponse
import retrofit2.Call

/* 请求获取评论列表 */
suspend fun fetchCommentList(): Call<ApiResponse<RegisterTopResp>> = OdinLoginApi.getApi().fetchSettingsList("app/layout/startup/comment_list")
