package sdk.kit.im.features.conversation.session.call

import app.router.NavStack

/** Picks the call page's stack (by its tag) for the navigator's dismiss. */
class CallPageFilter(private val tag: String?) : (NavStack<*>) -> Boolean {
    override fun invoke(stack: NavStack<*>): Boolean = stack.getTag() == tag
}
