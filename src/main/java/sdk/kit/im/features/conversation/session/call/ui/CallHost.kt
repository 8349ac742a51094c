package sdk.kit.im.features.conversation.session.call.ui

/** The activity that shows the floating in-call button while the call page is hidden. */
interface CallHost {
    fun isCallFabShowing(): Boolean

    fun showCallFab()

    fun dismissCallFab()
}
