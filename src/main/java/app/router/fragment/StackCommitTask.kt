/*
 * Gets a page per stack from the first interceptor whose peekPage is non-null, else createPage,
 * then applies them as one diff; each committed page becomes current and its stack is appended
 * under the stack lock.
 */
package app.router.fragment

import app.router.NavStack
import androidx.fragment.app.Fragment

// commit stack
internal class StackCommitTask(
        val controller: FragmentRouter,
        val stacks: List<NavStack<Fragment>>
) : Runnable {
    override fun run() {
        controller.navigator.applyStackDiff(stacks.map { stack ->
            controller.interceptors.firstNotNullOfOrNull { it.peekPage(stack, controller) }
                ?: controller.navigator.createPage(stack)
        }.zip(stacks)) { fm, page, stack ->
            synchronized(controller.stack) {
                controller.currentFragment = page
                controller.stack.addLast(stack)
            }
        }
    }
}
