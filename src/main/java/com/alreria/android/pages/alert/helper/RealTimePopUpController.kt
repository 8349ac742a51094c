/*
 * Holds a shared queue of pop-ups and shows them on the activity one at a time, with each shown
 * pop-up's callback starting the next one. tryGetNeedShowPopUps fetches remote items, turns them
 * into PopUpBase entries, merges them into popUpQueue and starts dispatch, while enqueuePopUp puts
 * a single pop-up at the front. Dispatch runs only when three conditions hold: the observed
 * lifecycle is resumed, enableDispatch has been called, and enabledProvider returns true. onResume
 * and enableDispatch retry shortly after these change. popUpShowing marks a chain in progress, so
 * tryDispatch does not start a second one.
 */
package com.alreria.android.pages.alert.helper

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.alert.AlertInfo
import app.popup.model.PopUpBase
import app.popup.model.PopUpBaseIdMapper
import app.popup.model.PopUpShowTask
import app.util.addAllNoDuplicated
import app.util.fetchItemList
import app.util.uploadListInBatches
import app.debug.DebugFlags
import app.router.Router
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m0.a.q0_2
import kotlinx.coroutines.NonCancellable
import java.util.Vector

object RealTimePopUpController : DefaultLifecycleObserver {

    private const val TAG = "POPUP"

    /**
     * Job of the running fetch. A new fetch is skipped while this one is still active.
     */
    private var showJob: Job? = null

    @JvmField
    val popUpQueue = Vector<PopUpBase>()
    @JvmField
    var popUpShowing = false

    private var resumed = false
    private var dispatchEnabled = false

    /**
     * A null provider or a null result counts as disabled, because only an exact true passes the
     * check in showNextPopUp.
     */
    var enabledProvider: (() -> Boolean?)? = null
    var activityProvider: (() -> MainActivity?)? = null
    var dispatcherProvider: (() -> Router?)? = null

    fun tryDispatch() {
        if (popUpShowing) return
        showNextPopUp(0)
    }

    /**
     * index counts pop-ups in the current chain. tryDispatch starts at 0 and each callback passes
     * index + 1, so the chain ends at the call with index 51, after at most 51 pop-ups.
     */
    fun showNextPopUp(index: Int) {
        if (index > 50) {
            popUpShowing = false
            return
        }

        if (!resumed) {
            popUpShowing = false
            return
        }

        if (!dispatchEnabled) {
            popUpShowing = false
            return
        }

        if (enabledProvider?.invoke() != true) {
            popUpShowing = false
            return
        }

        // firstElement throws NoSuchElementException on an empty Vector, so an empty queue ends up
        // as null here.
        val pop = try {
            popUpQueue.firstElement()
        } catch (e: Exception) {
            if (DebugFlags.debugEnabled) Log.d(TAG, "get first element is null")
            null
        }

        if (pop == null) {
            popUpShowing = false
            return
        }

        popUpShowing = true

        try {
            popUpQueue.removeAt(0)
        } catch (e: Exception) {
            if (DebugFlags.debugEnabled) Log.d(TAG, "removeFirstPopUps error -> $e ")
        }

        // The pop-up task calls this when it finishes, which continues the chain with the next
        // queued pop-up.
        val callback: (String?) -> Unit = {
            showNextPopUp(index + 1)
        }

        val act = activityProvider?.invoke()
        val router = dispatcherProvider?.invoke()

        if (act != null) {
            act.postDelayed(500L) { PopUpShowTask(router, pop, callback, act).invoke() }
        } else {
            // Without an activity the pop-up goes back to the front of the queue, so it is not
            // lost, and the chain stops until the next dispatch.
            popUpQueue.add(0, pop)
            popUpShowing = false
        }
    }

    fun enqueuePopUp(popUp: PopUpBase) {
        // A pop-up with the same id is replaced by the new one.
        val elements = popUpQueue.elements()
        // Only the first entry with a matching id is removed. The new pop-up always goes to the
        // front, so it is shown before older entries.
        var old: PopUpBase? = null
        while (elements.hasMoreElements()) {
            val element = try {
                elements.nextElement()
            } catch (e: NoSuchElementException) {
                if (DebugFlags.debugEnabled) Log.d(TAG, "next element is null")
                null
            }
            if (element?.id == popUp.id) {
                old = element
                break
            }
        }
        old?.let {
            try {
                popUpQueue.removeElement(it)
            } catch (e: Exception) {
                if (DebugFlags.debugEnabled) Log.d(TAG, "removeElement catch e -> $e")
            }
        }
        popUpQueue.add(0, popUp)
        tryDispatch()
    }

    fun enableDispatch() {
        if (DebugFlags.debugEnabled) Log.d(TAG, "enable dispatch")
        dispatchEnabled = true
        val act = activityProvider?.invoke() ?: return
        // Dispatch is retried 100 ms later. Without an activity the flag is still set, and the
        // next onResume retries.
        act.postDelayed(100L) {
            tryDispatch()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        val act = activityProvider?.invoke() ?: return
        act.postDelayed(100L) {
            tryDispatch()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Clearing resumed makes the next showNextPopUp step end the chain. A pop-up that is
        // already posted still runs.
        resumed = false
    }

    /**
     * Returns without waiting for the fetch. The launched job has NonCancellable as its Job, so it
     * is not a child of this scope, and cancelling the caller does not stop it.
     */
    suspend fun tryGetNeedShowPopUps() = withContext(q0_2.b_3) {
        if (showJob?.isActive == true) return@withContext
        showJob = launch(NonCancellable) {
            val items = fetchItemList() ?: return@launch
            // Ids are uploaded in a separate child coroutine, so building and dispatching the
            // pop-ups does not wait for the upload.
            launch {
                uploadListInBatches(items.map { it.id })
            }

            val newPopUps = items.map { item ->
                val type = item.type

                // Types not listed here get an empty alert type. When popUpParams is present, such
                // items get an empty params map.
                val alertType = when (type) {
                    "grow_level_upgrade" -> "levelUp"
                    "reward" -> "redPackage"
                    "user_avatar_auth_pass" -> "commonAlert"
                    "user_name_auth_audit" -> "commonAlert"
                    else -> ""
                }

                // params is null whenever the item has no popUpParams, whatever its type.
                val params = item.popUpParams?.let {
                    when (alertType) {
                        "redPackage" -> {
                            mapOf(
                                "type" to type,
                                "title" to (it.title ?: ""),
                                "content" to (it.reward ?: ""),
                                "desc" to (it.subtitle ?: ""),
                            )
                        }
                        "levelUp" -> {
                            mapOf(
                                "type" to type,
                                "new_level" to it.newLevel,
                                "next_level" to it.futureLevel,
                                "next_func" to ArrayList(it.futureRightList ?: emptyList()),
                                "current_level" to it.newLevel,
                                "current_func" to ArrayList(it.openRightList ?: emptyList()),
                            )
                        }
                        "commonAlert" -> mapOf(
                            "alertInfo" to AlertInfo(
                                "", it.content ?: "",
                                it.btnText ?: "",
                                it.btnPath ?: "",
                                when (type) {
                                    "user_name_auth_audit" -> 2131231854
                                    "user_avatar_auth_pass" -> 2131231850
                                    else -> 0
                                }
                            ),
                            "type" to type
                        )
                        else -> emptyMap()
                    }
                }

                PopUpBase(
                    item.id,
                    type,
                    alertType,
                    params,
                    null,
                )
            }
            // The existing queue comes first, and the new pop-ups are added by id through
            // addAllNoDuplicated.
            val merged = popUpQueue.toMutableList()
            merged.addAllNoDuplicated(newPopUps, PopUpBaseIdMapper.INSTANCE::invoke)

            // Only the latest level-up pop-up is kept in the queue.
            val hasLevelUpPopUp = merged.any { it.isLevelUp() }
            if (hasLevelUpPopUp) {
                // For example, with level-up entries A, B and C in that order, only C remains. All
                // other entries keep their order.
                val latestLevelUpPopUp = merged.findLast { it.isLevelUp() }
                merged.removeAll { it.isLevelUp() && it != latestLevelUpPopUp }
            }

            // The queue's contents are replaced as a whole with the merged list.
            popUpQueue.removeAllElements()
            popUpQueue.addAll(merged)
            tryDispatch()
            tryDispatch()
        }
    }
}
