/*
 * Turns parsed routes into navigation stacks and applies them to Android fragment transactions.
 * Route parsing yields a ParseResult; createStack or createSubStack picks the stack type from the
 * route's runtime type, and smartCast and toBundle turn argument maps into typed Bundle values.
 * The commit functions then stage a page, a dialog or a podal on a caller-supplied
 * FragmentTransaction. Only commitModal commits, through DialogFragment.show; after commitPage or
 * commitPodal the caller still has to commit. The path and routes are stored in each fragment's
 * arguments under fixed keys so they can be read back later.
 */
@file:JvmName("FragmentNavigationKt")

package app.router

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.chat.message.mergeArgs
import app.route.parse.ParseResult
import app.route.ui.PodalFragment
import com.alreria.android.R

import java.io.Serializable

/**
 * The commit functions pass the first pair as the enter and exit animations and the second pair as
 * the popEnter and popExit animations of setCustomAnimations.
 */
val modalAnimations = Transition(
  R.anim.slide_in_up to R.anim.fade_out,
  R.anim.fade_in to R.anim.slide_out_down,
)

val slideAnimations = Transition(
  R.anim.slide_in_right to R.anim.slide_out_left,
  R.anim.slide_in_left to R.anim.slide_out_right,
)

/**
 * The same fast fade runs both forward and on pop.
 */
val fadeAnimations = Transition(
  R.anim.fast_fade_in to R.anim.fast_fade_out,
  R.anim.fast_fade_in to R.anim.fast_fade_out,
)

/** The transition of top-level pages (PageRegistry). */
@JvmField
val pageTransition = slideAnimations

/** The transition of tab pages (PageRegistry). */
@JvmField
val tabTransition = fadeAnimations

fun Fragment.bindPath(path: String) {
  mergeArgs(Bundle().also {
    it.putString("__path", path)
  })
}

/**
 * A null list is stored as an empty list, so routes cannot tell null apart from empty.
 */
fun Fragment.bindRoutes(routes: List<String>?) {
  mergeArgs(Bundle().also {
    it.putStringArrayList("__routes", ArrayList(routes ?: emptyList()))
  })
}

val Fragment.path: String?
  get() = arguments?.getString("__path")

/**
 * This is empty both when the fragment has no arguments and when "__routes" was never bound.
 */
val Fragment.routes: List<String>
  get() = arguments?.getStringArrayList("__routes") ?: emptyList()

/**
 * requireArguments throws IllegalStateException when there are no arguments, and the !! throws
 * NullPointerException when bindPath was never called.
 */
val Fragment.requiredPath: String
  get() = requireArguments().getString("__path")!!

fun <T : DialogFragment> FragmentTransaction.commitModal(
  modal: T,
  tag: String,
  transition: Transition? = null
) {
  // A modal is always added to the back stack, so back pops it by tag.
  addStack(true, tag)

  if (transition != null) {
    setCustomAnimations(
      transition.enter.first,
      transition.enter.second,
      transition.exit.first,
      transition.exit.second,
    )
  }

  // show() adds the dialog under tag and commits, keeping the back-stack id the dialog pops by.
  modal.show(this, tag)
}

fun <T : Fragment> FragmentTransaction.commitPage(
  fm: FragmentManager,
  containerId: Int,
  addToStack: Boolean,
  fragment: T,
  tag: String,
  transition: Transition? = null
) {
  addStack(addToStack, tag)

  // With the back stack, replace removes whatever is in the container, so a pop restores the
  // previous page.
  if (addToStack) {

    if (transition != null) {
      setCustomAnimations(
        transition.enter.first,
        transition.enter.second,
        transition.exit.first,
        transition.exit.second,
      )
    }

    replace(
      containerId,
      fragment,
      tag
    )

  } else {

    // Without the back stack, pages are kept alive and switched by hide and show. For example,
    // with A visible and B already added, passing B hides A, skips add and shows B. This list is
    // read now, before the transaction runs.
    val oldStack = fm.fragments

    var containsFragment = false

    if (transition != null) {
      setCustomAnimations(
        transition.enter.first,
        transition.enter.second,
        transition.exit.first,
        transition.exit.second,
      )
    }

    for (oldFragment in oldStack) {
      if (oldFragment == fragment) {
        containsFragment = true
      }

      if (oldFragment != fragment) {
        if (oldFragment.isVisible) {
          hide(oldFragment)
        }
      }
    }

    // Adding a fragment that the manager already holds would register it twice, so it is only
    // shown.
    if (!containsFragment) {
      add(
        containerId,
        fragment,
        tag
      )
    }

    show(fragment)

  }
}

/**
 * Unlike commitPage, this always adds to the back stack and hides no other fragment, so earlier
 * pages stay visible under the podal.
 */
fun <T : PodalFragment> FragmentTransaction.commitPodal(
  fm: FragmentManager,
  containerId: Int,
  fragment: T,
  tag: String,
  transition: Transition? = null
) {
  addStack(true, tag)

  val oldStack = fm.fragments

  var containsFragment = false

  if (transition != null) {
    setCustomAnimations(
      transition.enter.first,
      transition.enter.second,
      transition.exit.first,
      transition.exit.second,
    )
  }

  for (oldFragment in oldStack) {
    if (oldFragment == fragment) {
      containsFragment = true
    }
  }

  if (!containsFragment) {
    add(
      containerId,
      fragment,
      tag
    )
  }

  show(fragment)
}

fun FragmentTransaction.addStack(
  add: Boolean,
  backStackEntryName: String
) {
  if (add) {
    // When add is false, this function does nothing.
    // addToBackStack throws IllegalStateException when the transaction does not allow it.
    addToBackStack(backStackEntryName)
  }
}

/**
 * The argument map becomes a Bundle, and a null map yields a null Bundle. A stack keeps its own
 * tag unless stackTag is non-empty. NoRouteFoundStack gets neither arguments nor a tag but still
 * takes the transition.
 */
fun <T : Fragment> ParseResult<T>.createStack(
  arguments: Map<String, Any?>?,
  stackTag: String?,
  transition: Transition?,
): NavStack<*> {
  val stack = when (route) {
    is PageHostRoute -> {
      PageHostStack(path, route, arguments?.toBundle(), subRoutes).apply {
        if (!stackTag.isNullOrEmpty()) {
          tag = stackTag
        }
      }
    }

    is PageRoute -> {
      PageStack(path, route, arguments?.toBundle()).apply {
        if (!stackTag.isNullOrEmpty()) {
          tag = stackTag
        }
      }
    }

    is ModalRoute -> {
      ModalStack(path, route, arguments?.toBundle()).apply {
        if (!stackTag.isNullOrEmpty()) {
          tag = stackTag
        }
      }
    }

    is EmptyRoute -> {
      NoRouteFoundStack(path)
    }

    else -> {
      // Any route type other than these four fails here at runtime.
      throw IllegalStateException("unhandled route type: ${route::javaClass} of ${route.pageType}")
    }
  }

  stack.transition = transition

  return stack
}

fun <T : Fragment> ParseResult<T>.createSubStack(
  arguments: Map<String, String>? = null,
  stackTag: String? = null,
  transition: Transition? = null,
  index: Int = 0,
): NavStack<*> {
  // Nested stacks are built without an argument Bundle. Modal routes cannot appear in them and
  // throw IllegalArgumentException.
  val stack = when (route) {

    is PageHostRoute -> {
      PageHostStack(path, route, null, subRoutes)
    }

    is PageRoute -> {
      PageStack(path, route, null)
    }

    is ModalRoute -> {
      throw IllegalArgumentException("illegal! modal route for $path")
    }

    is EmptyRoute -> {
      NoRouteFoundStack(path)
    }

    else -> {
      throw IllegalStateException("unhandled route type: ${route::javaClass} of ${route.pageType}")
    }
  }

  // A sub-stack always ends up with no transition of its own.
  stack.transition = null

  return stack
}

// Converts string values to the argument types the route declares
internal fun Map<String, String>.smartCast(
  route: Route<*>,
) = mapValues { (key, value) ->
  var finalValue: Any? = value

  // The declared class for the key picks the parse. For example, with "id" declared as
  // Int::class.java, "42" becomes 42 and "abc" throws NumberFormatException. When route.arguments
  // is null or lacks the key, the value stays a String.
  when (route.arguments?.get(key)) {
    Int::class.javaPrimitiveType,
    Int::class.javaObjectType,
      -> {
      finalValue = value.toInt()
    }

    Boolean::class.javaPrimitiveType,
    Boolean::class.javaObjectType,
      -> {
      // toBoolean yields true only for "true" in any letter case; every other string becomes false
      // without an error.
      finalValue = value.toBoolean()
    }

    Long::class.javaPrimitiveType,
    Long::class.javaObjectType,
      -> {
      finalValue = value.toLong()
    }

    Double::class.javaPrimitiveType,
    Double::class.javaObjectType,
      -> {
      finalValue = value.toDouble()
    }

    Float::class.javaPrimitiveType,
    Float::class.javaObjectType,
      -> {
      finalValue = value.toFloat()
    }

    String::class.java -> {
      // Do nothing
    }

    null -> {
      // no argument type set
    }

    else -> {
      // Types without a built-in case need a converter registered in RouterHolder.args under the
      // type's class name. A missing or non-function entry fails with
      // IllegalArgumentException("unknown argument type").
      val primitiveType = route.arguments!!.get(key)!!

      // The !! cannot fail here, because a null lookup is handled by the null branch.
      finalValue =
        RouterHolder
          .getArgs()[primitiveType.name]
          .let {
            @Suppress("UNCHECKED_CAST")
            val block = it as? (String?) -> Any?

            requireNotNull(block) {
              "unknown argument type"
            }

            block(value)
          }
    }

  }

  finalValue
}

fun Map<String, Any?>.toBundle(): Bundle {
  // The map size is given as the Bundle's initial capacity.
  val destinationBundle = Bundle(size)

  forEach {
    val key = it.key
    val value = it.value

    when (value) {
      null -> {
        // A null value still creates the key, with a null String stored under it.
        destinationBundle.putString(key, null)
      }

      is Boolean -> {
        destinationBundle.putBoolean(key, value)
      }

      is Byte -> {
        destinationBundle.putByte(key, value)
      }

      is Char -> {
        destinationBundle.putChar(key, value)
      }

      is Double -> {
        destinationBundle.putDouble(key, value)
      }

      is Float -> {
        destinationBundle.putFloat(key, value)
      }

      is Int -> {
        destinationBundle.putInt(key, value)
      }

      is Long -> {
        destinationBundle.putLong(key, value)
      }

      is Short -> {
        destinationBundle.putShort(key, value)
      }

      is Bundle -> {
        destinationBundle.putBundle(key, value)
      }

      is CharSequence -> {
        destinationBundle.putCharSequence(key, value)
      }

      is Parcelable -> {
        destinationBundle.putParcelable(key, value)
      }

      is BooleanArray -> {
        destinationBundle.putBooleanArray(key, value)
      }

      is ByteArray -> {
        destinationBundle.putByteArray(key, value)
      }

      is CharArray -> {
        destinationBundle.putCharArray(key, value)
      }

      is DoubleArray -> {
        destinationBundle.putDoubleArray(key, value)
      }

      is FloatArray -> {
        destinationBundle.putFloatArray(key, value)
      }

      is IntArray -> {
        destinationBundle.putIntArray(key, value)
      }

      is LongArray -> {
        destinationBundle.putLongArray(key, value)
      }

      is ShortArray -> {
        destinationBundle.putShortArray(key, value)
      }

      is Array<*> -> {
        @Suppress("UNCHECKED_CAST")
        val valueType = value.javaClass.componentType as Class<*>
        when {
          Parcelable::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putParcelableArray(
              key,
              value as Array<out Parcelable?>
            )
          }

          // String is checked before CharSequence so that string arrays use putStringArray.
          String::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putStringArray(key, value as Array<out String?>)
          }

          CharSequence::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putCharSequenceArray(
              key,
              value as Array<out CharSequence?>
            )
          }

          // Other arrays whose component type is Serializable are stored whole as one Serializable
          // value.
          Serializable::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putSerializable(key, value as Serializable)
          }

          else -> {
            throw IllegalArgumentException(
              "Illegal value array type ${valueType.canonicalName} for key \"$key\""
            )
          }
        }
      }

      is Serializable -> {
        // This comes after the array branches so typed arrays keep their typed puts, and after the
        // boxed primitives, which are also Serializable.
        destinationBundle.putSerializable(key, value)
      }

      is IBinder -> {
        destinationBundle.putBinder(key, value)
      }

      is Size -> {
        destinationBundle.putSize(key, value)
      }

      is SizeF -> {
        destinationBundle.putSizeF(key, value)
      }

      else -> {
        // Anything else, such as a Map or a plain object, is rejected rather than dropped.
        throw IllegalArgumentException(
          "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
        )
      }
    }

  }

  return destinationBundle
}
