package sdk.kit.im.host

/**
 * Tells an IMViewModel when the app goes to the foreground or the background
 * (IMLifecycleObserver calls every registered callback).
 */
class ViewModelLifecycleCallback(private val viewModel: IMViewModel) {
    fun onForeground() = viewModel.onForeground()

    fun onBackground() = viewModel.onBackground()

    override fun equals(other: Any?) = other is ViewModelLifecycleCallback && other.viewModel === viewModel

    override fun hashCode() = System.identityHashCode(viewModel)
}
