package app.route.tag

import androidx.fragment.app.Fragment

/**
 * Names pages for the router: a page keeps one name for its life (its class and identity), which
 * is the fragment tag and the back-stack entry name of the stack entry that shows it.
 */
object PageTagResolver : NameProvider, TagResolver {
  override fun provideName(page: Fragment): String = resolveTag(page)

  override fun <T : Fragment> resolveName(page: T): String = page.javaClass.simpleName

  override fun <T : Fragment> resolveTag(page: T): String =
    "${resolveName(page)}@${Integer.toHexString(System.identityHashCode(page))}"
}
