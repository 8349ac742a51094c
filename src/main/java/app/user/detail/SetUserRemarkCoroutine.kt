package app.user.detail

import core.error.ApiError
import app.result.Result

class SetUserRemarkCoroutine(private val newRemark: String, private val userId: Long) {
    suspend operator fun invoke(input: String): Result<Boolean, ApiError> {
        // The input from requestApi goes first, ahead of remark and user id.
        return UserApi.getApi().setComment(input, newRemark, userId)
    }
}
