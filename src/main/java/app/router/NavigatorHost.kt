package app.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.route.tag.NameProvider

/**
 * Operations the router needs from its host (FragmentNavigator over the activity's fragment
 * manager). Each generic method ties a page type to a stack of the same type.
 */
interface NavigatorHost {
    val classLoader: ClassLoader

    val tagManager: NameProvider

    fun getStackSize(): Int

    /** Pops the back stack to the entry named name; flag 1 pops that entry too. */
    fun popBackStack(name: String, flag: Int, immediate: Boolean): Boolean

    /** The live page of a stack entry, or null once it is gone. */
    fun <T : Fragment> resolvePage(stack: NavStack<T>): T?

    fun <T : Fragment> createPage(stack: NavStack<T>): T

    /** Shows the pages of a change in one transaction; a modal may only come last. */
    fun applyStackDiff(
        actions: List<Pair<Fragment, NavStack<Fragment>>>,
        onPageCommit: ((FragmentTransaction, Fragment, NavStack<Fragment>) -> Unit)?
    )

    fun <T : Fragment> navigateTo(fragment: T, stack: NavStack<T>, runnable: Runnable?)

    fun <T : Fragment> showFragment(
        fragment: T,
        stack: NavStack<T>,
        onFragmentCommit: ((FragmentTransaction, Fragment, NavStack<T>) -> Unit)?,
        onTransactionCommit: Runnable?
    )
}
