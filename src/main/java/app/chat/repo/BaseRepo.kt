package app.chat.repo

/**
 * Base of the IM repositories: a data module that knows whether the store's services are ready
 * and holds back work until they are.
 */
abstract class BaseRepo : DataModule.BaseDataModule() {
    /** Runs action now when the services are ready, else when they become ready. */
    fun runWhenReady(action: () -> Any?) {
        val runNow = synchronized(pendingCallbacks) {
            if (ready.get()) {
                true
            } else {
                pendingCallbacks.add { action() }
                false
            }
        }
        if (runNow) action()
    }

    /** Drops what the repository holds; the data layer is going away. */
    open fun release() {
    }
}
