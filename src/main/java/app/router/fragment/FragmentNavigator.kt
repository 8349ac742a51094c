/*
 * Drives a FragmentManager for the router, turning nav stacks into fragments and committing them
 * into one container. createPage resolves the fragment for a stack and assigns the stack its tag.
 * It reuses a cached instance when the route asks for one, and otherwise instantiates through the
 * fragment factory. applyStackDiff, showFragment and navigateTo then commit those fragments, and
 * resolvePage finds them again by that tag. showRoute sends dialogs, podal fragments and plain
 * pages to different commit helpers, while back navigation and stack size read the manager's back
 * stack directly.
 */
package app.router.fragment

import android.os.Bundle
import app.chat.message.checkModalRoute
import app.chat.message.mergeArgs
import app.route.tag.NameProvider
import app.route.ui.PodalFragment
import app.router.ModalStack
import app.router.NavStack
import app.router.NavigatorHost
import app.router.NoRouteFoundStack
import app.router.PageHostStack
import app.router.PageStack
import app.router.Transition
import app.router.bindPath
import app.router.bindRoutes
import app.router.commitModal
import app.router.commitPage
import app.router.commitPodal
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

internal class FragmentNavigator(
    override val classLoader: ClassLoader,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    override val tagManager: NameProvider,
    private val routeConfigProvider: ((String) -> Fragment)?
) : NavigatorHost {

    override fun getStackSize(): Int = fragmentManager.backStackEntryCount

    /**
     * When immediate is false and the named entry is the bottom one, flag is replaced by 0 so only
     * entries above it pop; e.g. with entries [home, a, b] and name home, a and b go and home
     * stays. An empty back stack returns false without popping.
     */
    override fun popBackStack(name: String, flag: Int, immediate: Boolean): Boolean =
            if (immediate) {
                fragmentManager.popBackStackImmediate(name, flag)
            } else if (fragmentManager.backStackEntryCount == 0) {
                false
            } else {
                val entryName = fragmentManager.getBackStackEntryAt(0).name
                // popping to the root entry keeps the root entry
                if (entryName != name) {
                    fragmentManager.popBackStackImmediate(name, flag)
                } else {
                    fragmentManager.popBackStackImmediate(name, 0)
                }
            }

    /**
     * Returns null for a missing or empty tag, and also when the tagged fragment is not a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Fragment> resolvePage(stack: NavStack<T>): T? =
            stack.tag?.takeIf { it.isNotEmpty() }?.let { fragmentManager.findFragmentByTag(it) as? T }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Fragment> createPage(stack: NavStack<T>): T {
        // Only NoRouteFoundStack falls back to routeConfigProvider, throwing when there is no
        // provider or it yields no fragment.
        val fragment: T = when (stack) {
            is PageStack -> createFragment(stack)
            is ModalStack -> {
                stack.route.pageType.checkModalRoute()
                createFragment(stack)
            }
            is PageHostStack -> createFragment(stack) { fragment: T ->
                fragment.bindRoutes(stack.subRoutes)
            }
            is NoRouteFoundStack -> (routeConfigProvider?.invoke(stack.path) as? T)?.also {
                stack.tag = tagManager.provideName(it)
            } ?: throw IllegalArgumentException("no route config for [${stack.path}]")
            else -> throw IllegalStateException("unhandled stack type: ${stack.javaClass}")
        }
        // A reused singleton never went through create(), so its stack is tagged here too.
        stack.tag = tagManager.provideName(fragment)
        fragment.bindPath(stack.path)
        return fragment
    }

    private fun <T : Fragment> createFragment(
            stack: NavStack<T>,
            onCreated: ((T) -> Unit)? = null
    ): T {
        @Suppress("UNCHECKED_CAST")
        val clazz = stack.route.pageType as Class<T>
        val isSingleton = stack.route.useCache
        val args = stack.args
        // With useCache, the first fragment of this class already held by the manager is reused as
        // is; args and onCreated are applied only when no such fragment exists.
        val fragment = if (isSingleton) fragmentManager.fragments.filterIsInstance(clazz)
                .firstOrNull() ?: create(clazz, args, onCreated, stack) else {
            create(clazz, args, onCreated, stack)
        }

        return fragment
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> create(
            clazz: Class<T>,
            args: Bundle?,
            onCreated: ((T) -> Unit)?,
            stack: NavStack<T>
    ): T {
        // Instantiates by class name through the manager's fragment factory and tags the stack
        // before args are merged and onCreated runs, e.g. bindRoutes for a PageHostStack.
        return (fragmentManager.fragmentFactory.instantiate(classLoader, clazz.name) as T).also { fragment ->
            stack.tag = tagManager.provideName(fragment)
            args?.run {
                fragment.mergeArgs(this)
            }
            onCreated?.invoke(fragment)
        }
    }

    override fun applyStackDiff(
            actions: List<Pair<Fragment, NavStack<Fragment>>>,
            onPageCommit: ((FragmentTransaction, Fragment, NavStack<Fragment>) -> Unit)?
    ) {
        // a dialog may only be the last action; it is shown after the pages in its own transaction
        val dialogIndex = actions.indexOfFirst { (_, stack) ->
            stack is ModalStack
        }
        // indexOfFirst finds the first modal, so a second modal also makes this throw. With [A, B,
        // C] where only C is modal, A and B commit in one transaction and C is then shown alone; a
        // modal at index 1 throws.
        if (dialogIndex >= 0) {
            if (dialogIndex != actions.size - 1) {
                throw IllegalArgumentException("dialog in the middle of pages, " +
                                                   actions.joinToString("/") { (_, stack) -> stack.path })
            }
            val newActions = actions.toMutableList()
            val (dialog, stack) = newActions.removeAt(dialogIndex)
            applyActions(newActions, onPageCommit)
            showFragment(dialog, stack, onPageCommit, null)
        } else {
            applyActions(actions, onPageCommit)
        }
    }

    /**
     * Uses commit() rather than commitAllowingStateLoss(), so calling it after the host state is
     * saved throws; runnable runs once this transaction commits.
     */
    override fun <T : Fragment> navigateTo(fragment: T, stack: NavStack<T>, runnable: Runnable?) {
        fragmentManager.beginTransaction()
            .apply { runnable?.let { runOnCommit(it) } }
            .replace(containerId, fragment, stack.tag)
            .commit()
    }

    private fun applyActions(
            fragments: List<Pair<Fragment, NavStack<Fragment>>>,
            onPageCommit: ((FragmentTransaction, Fragment, NavStack<Fragment>) -> Unit)?
    ) {
        // Avoids opening and committing an empty transaction.
        if (fragments.isEmpty()) return
        fragmentManager.beginTransaction()
            .run {
                fragments.forEach { (page, pageStack) ->
                    showRoute(page, pageStack.route.inStack, pageStack.tag, pageStack.transition ?: pageStack.route.transition)
                    // The callback gets the still-open transaction, so anything it adds commits
                    // together with the pages.
                    onPageCommit?.invoke(this, page, pageStack)
                }
                commitAllowingStateLoss()
            }
    }

    override fun <T : Fragment> showFragment(
            fragment: T,
            stack: NavStack<T>,
            onFragmentCommit: ((FragmentTransaction, Fragment, NavStack<T>) -> Unit)?,
            onTransactionCommit: Runnable?
    ) {
        if (stack.route.inStack && null != onTransactionCommit)
            throw IllegalArgumentException("inStack == true && null != onCommit")
        // Dialogs take a separate path where onTransactionCommit is never registered.
        if (fragment is DialogFragment) {
            fragmentManager.beginTransaction()
                .run {
                    commitModal(fragment, stack.tag, stack.transition ?: stack.route.transition)
                    onFragmentCommit?.invoke(this, fragment, stack)
                }
            return
        }
        fragmentManager.beginTransaction()
            .run {
                showRoute(fragment, stack.route.inStack, stack.tag, stack.transition ?: stack.route.transition)
                onFragmentCommit?.invoke(this, fragment, stack)
                onTransactionCommit?.also { runOnCommit(it) }
                commitAllowingStateLoss()
            }
    }

    /**
     * DialogFragment is tested before PodalFragment; anything else becomes a page whose back stack
     * use follows isShowRoute.
     */
    fun <T : Fragment> FragmentTransaction.showRoute(
            fragment: T,
            isShowRoute: Boolean,
            tag: String,
            transition: Transition?
    ) =
            when (fragment) {
                is DialogFragment -> commitModal(fragment, tag, transition)
                is PodalFragment -> commitPodal(fragmentManager, containerId, fragment, tag, transition)
                else -> commitPage(fragmentManager, containerId, isShowRoute, fragment, tag, transition)
            }
}
