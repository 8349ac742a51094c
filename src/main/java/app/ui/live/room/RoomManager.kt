package app.ui.live.room

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.result.Result
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import pb.Group
import sdk.kit.im.IMSdk

/**
 * The party room the user sits in. [active] is true from [enter] until [leave]; a dropped IM
 * session loses the seat, so the host calls [rejoin] once IM is authorised again.
 */
object RoomManager {
    const val STATE_IDLE = 0
    const val STATE_IN_ROOM = 2
    const val STATE_FAILED = 3
    const val STATE_LEAVING = 4
    /** An enter request is on its way; no second one is sent. */
    const val STATE_ENTERING = 5

    @Volatile
    var state: Int = STATE_IDLE
        private set

    val active = AtomicBoolean(false)

    @Volatile
    var partyId: Long = 0L
        private set

    /** Takes a seat in party partyId (the party page calls it). */
    suspend fun enter(partyId: Long): Result<Group.PartyEnterResponse> {
        this.partyId = partyId
        active.set(true)
        state = STATE_ENTERING
        val request = RequestBuilder<Group.PartyEnterRequest>().run {
            body = Group.PartyEnterRequest.newBuilder().setPartyId(partyId).build()
            type = Group.PartyEnterRequest::class.java.packageTypeOf().number
            build()
        }
        val result = IMSdk.messenger().request<Group.PartyEnterResponse>(request)
        if (!active.get() || this.partyId != partyId) {
            if (result is Result.Success && !active.get()) sendLeave(partyId)
            return result
        }
        state = if (result is Result.Success) STATE_IN_ROOM else STATE_FAILED
        return result
    }

    /** Leaves the current party, if any; the server is told in the background. */
    fun leave() {
        if (!active.getAndSet(false)) return
        val id = partyId
        state = STATE_LEAVING
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val result = sendLeave(id)
            if (result is Result.Failure) Log.w("ROOM", "leave party $id failed: ${result.error.message}")
        }
    }

    /** Leaves party id and waits for the server's answer; the seat is given up first when it is the current party. */
    suspend fun leaveNow(id: Long): Result<Group.PartyLeaveResponse> {
        if (id == partyId && active.getAndSet(false)) state = STATE_LEAVING
        return sendLeave(id)
    }

    private suspend fun sendLeave(id: Long): Result<Group.PartyLeaveResponse> {
        val request = RequestBuilder<Group.PartyLeaveRequest>().run {
            body = Group.PartyLeaveRequest.newBuilder().setPartyId(id).build()
            type = Group.PartyLeaveRequest::class.java.packageTypeOf().number
            build()
        }
        val result = IMSdk.messenger().request<Group.PartyLeaveResponse>(request)
        if (!active.get()) state = STATE_IDLE
        return result
    }

    /** Takes the seat in the current party again after the IM session came back. */
    fun rejoin() {
        val id = partyId
        if (!active.get() || id == 0L) return
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            enter(id)
        }
    }
}
