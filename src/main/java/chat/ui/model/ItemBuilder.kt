package chat.ui.model

import android.content.Context
import app.acl.GiftSpec
import com.airbnb.epoxy.EpoxyController

/**
 * Turns the messages of a list into Epoxy item models on a controller. The controller calls setup
 * before each build, then bindMessage for every message of insertTimeSlices(data).
 */
interface ItemBuilder<T> {
    fun setup(
        controller: EpoxyController,
        renderContext: RenderContext<T>,
        giftSpecs: List<GiftSpec>,
        context: Context,
        filter: ((T) -> Boolean)?,
        onItemClick: ((T) -> Unit)?
    )

    /** The list's data changed; isInitData is true for the first data the list gets. */
    fun onDataChanged(data: List<T>, isInitData: Boolean)

    /** The data with time tips put in where they belong. */
    fun insertTimeSlices(data: List<T>): List<T>

    /** Adds the model(s) of message to the controller; false when the message shows nothing. */
    fun bindMessage(message: T): Boolean
}
