/*
 * Creates fragments for sub-route stacks and swaps them into one container. `peekTop` builds or
 * reuses a fragment for a stack, records its tag on the stack and binds the stack's path to it.
 * `pushStack` then commits one transaction that removes the other added fragments, adds the target
 * if the manager lacks it, applies the route's animations and runs `onDispose` after the commit.
 * The private `instantiate` extension creates pages through the manager's fragment factory or,
 * with caching on, reuses an existing one.
 */
package app.route.stack

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.chat.message.mergeArgs
import app.route.tag.NameProvider
import app.router.ModalStack
import app.router.NavStack
import app.router.NoRouteFoundStack
import app.router.PageHostStack
import app.router.PageStack
import app.router.addStack
import app.router.bindPath
import app.router.bindRoutes

class FragmentSubNavigator(
  private val fragmentManager: FragmentManager,
  @IdRes private val containerId: Int,
  private val tagManager: NameProvider,
  private val classLoader: ClassLoader
) : StackOperator {
  /**
   * Page stacks get a new or cached fragment with no extra setup, page-host stacks also get their
   * sub-routes bound, and modal or no-route stacks are rejected.
   */
  override fun <T : Fragment> peekTop(stack: NavStack<T>): T {
    val f = when (stack) {
      is PageStack -> stack.instantiate(null)
      is ModalStack -> throw IllegalArgumentException("no support for modal type sub route: ${stack.path}")
      is PageHostStack -> stack.instantiate {
        it.bindRoutes(stack.subRoutes)
      }
      is NoRouteFoundStack -> throw IllegalArgumentException("sub route config empty for ${stack.path}")
      else -> throw IllegalStateException("unhandled stack type: ${stack.javaClass}")
    }
    // This also covers a cached fragment from `instantiate`, whose cache path never sets the
    // stack's tag.
    stack.tag = tagManager.provideName(f)

    // bind template path to fragment
    f.bindPath(stack.path)

    return f
  }

  override fun <T : Fragment> pushStack(
    fragment: T,
    stack: NavStack<T>,
    stateSafe: Boolean,
    onCommit: (FragmentTransaction, T, NavStack<T>) -> Unit,
    onDispose: Runnable
  ) {
    require(!stack.route.inStack) { "inStack == true && null != onCommit" }

    val isModalType = fragment is DialogFragment
    require(!(isModalType && stack is ModalStack)) { "no support for modal type sub route: ${fragment::class.java.simpleName}" }

    val transaction = fragmentManager.beginTransaction()
    val inStack = stack.route.inStack
    val tag = stack.tag
    val transition = stack.route.transition
    require(!isModalType) { "no support for modal type sub route: ${fragment::class.java.simpleName}" }
    transaction.addStack(inStack, tag)
    transition?.let {
      transaction.setCustomAnimations(
        it.enter.first,
        it.enter.second,
        it.exit.first,
        it.exit.second
      )
    }
    var isResume = false
    // Other added fragments are removed, not hidden, so the container holds one page, and
    // `BackHandler` fragments are told they left view. If the target is already in the manager,
    // `isResume` becomes true and it is only shown, not added a second time.
    for (f in fragmentManager.fragments) {
      if (f != fragment && f.isAdded) {
        transaction.remove(f)
        (f as? StackListener.BackHandler)?.onHidden()
      }
      if (f == fragment) {
        isResume = true
      }
    }
    if (!isResume) {
      transaction.add(containerId, fragment, tag)
    }
    transaction.show(fragment)
    onCommit(transaction, fragment, stack)
    // `onDispose` runs only once the transaction has actually committed, which is when `SubRouter`
    // records its new current route.
    transaction.runOnCommit(onDispose)
    // With `stateSafe` false the commit goes ahead even after the host state is saved, and that
    // change may be lost on restore.
    if (stateSafe) {
      transaction.commit()
    } else {
      transaction.commitAllowingStateLoss()
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T : Fragment> NavStack<T>.instantiate(initializer: ((T) -> Unit)?): T {
    val pageClass = route.pageType
    val useCache = route.useCache
    val fargs = args

    // Builds a new instance by class name, records its tag, merges the stack args into it, then
    // applies the caller's initializer.
    val lambda = { (fragmentManager.fragmentFactory.instantiate(classLoader, pageClass.name) as T).also { f ->
      tag = tagManager.provideName(f)
      fargs?.let { f.mergeArgs(it) }
      initializer?.invoke(f)
    } }

    // With caching on, the last fragment of that page class in this manager is returned as it is,
    // so args and the initializer are not applied to it again.
    return if (useCache) {
      fragmentManager.fragments.filterIsInstance(pageClass).run {
        if (isEmpty()) lambda() else last()
      }
    } else lambda()
  }
}
