/*
 * Keeps the list of nearby users in LiveData and toggles each user's like state. load fetches the
 * list and publishes it, or an empty list with an error. likeUser calls like or unlike based on
 * the user's current flag, then republishes a copy of the list with that one entry flipped.
 */
package app.match.human

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.model.copy
import app.match.MatchApi
import app.model.UserInfoRich
import app.relationship.RelationshipApi
import app.util.showError
import core.error.ApiError
import app.result.Result
import kotlinx.coroutines.launch

class HumanMatchViewModel : ViewModel() {

    val users = MutableLiveData<List<UserInfoRich>>()
    private val state = MutableLiveData<Any?>()
    private val page = MutableLiveData(0)

    /**
     * Always fetches page 1 with empty nation and province arguments.
     */
    fun load() = viewModelScope.launch {
        val result = runRequest {
            MatchApi.getApi().getNearbyCityList(userId = it, page = 1, nation = "", province = "")
        }
        if (result is Result.Success) {
            users.value = result.value.userList ?: emptyList()
        }
        if (result is Result.Failure) {
            users.value = emptyList()
            showError(result.error)
        }
    }

    suspend fun likeUser(position: Int): Result<Boolean> {
        // A missing list or an out-of-range position fails at once, with no request.
        val user = users.value?.getOrNull(position) ?: return Result.Failure(ApiError(""))

        // The current flag picks the call: isLike true sends unlike and, on success, returns
        // Success(false).
        val result = if (user.isLike)
            runRequest { RelationshipApi.default().unlike(it, user.userId) }
        else runRequest { RelationshipApi.default().like(it, user.userId.toString()) }
        if (result is Result.Failure) return result
        setUserLiked(user, !user.isLike)
        return Result.Success(!user.isLike)
    }

    private fun setUserLiked(user: UserInfoRich, liked: Boolean) {
        // Update in user list
        val userList = users.value?.toMutableList() ?: mutableListOf()
        // Matching by userId finds the entry even if the list was replaced during the request; if
        // the user is gone, nothing changes.
        val position = userList.indexOfFirst { it.userId == user.userId }
        if (position == -1) return
        userList[position] = user.copy(isLike = liked)
        users.value = userList
    }

}
