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
import app.util.getValueOrNull

import java.io.Serializable

/**
 * Each pair is passed to setCustomAnimations in order as (enter, exit) followed by (popEnter,
 * popExit).
 */
val modalAnimations = Transition(
  enter = R.anim.slide_in_up to R.anim.fade_out,
  exit = R.anim.fade_in to R.anim.slide_out_down,
)

val slideAnimations = Transition(
  enter = R.anim.slide_in_right to R.anim.slide_out_left,
  exit = R.anim.slide_in_left to R.anim.slide_out_right,
)

val fadeAnimations = Transition(
  enter = R.anim.fast_fade_in to R.anim.fast_fade_out,
  exit = R.anim.fast_fade_in to R.anim.fast_fade_out,
)

fun Fragment.bindPath(path: String) {
  mergeArgs(Bundle().also {
    it.putString("__path", path)
  })
}

fun Fragment.bindRoutes(routes: List<String>?) {
  mergeArgs(Bundle().also {
    // A null list is stored as empty, so routes never has to deal with a missing list.
    it.putStringArrayList("__routes", ArrayList(routes ?: emptyList()))
  })
}

val Fragment.path: String?
  get() = g_3?.getString("__path")

/**
 * Returns an empty list when the fragment has no arguments or no routes key.
 */
val Fragment.routes: List<String>
  get() = g_3?.getStringArrayList("__routes") ?: emptyList()

/**
 * Throws NullPointerException if bindPath was never called on this fragment.
 */
val Fragment.requiredPath: String
  get() = o1().getString("__path")!!

fun <T : DialogFragment> FragmentTransaction.commitModal(
  modal: T,
  tag: String,
  transition: Transition? = null
) {
  // Modals always get a back-stack entry named by their tag.
  addStack(true, tag)

  if (transition != null) {
    // The four arguments follow the library's order: enter, exit, popEnter, popExit.
    setCustomAnimations(
      transition.enter.first,
      transition.enter.second,
      transition.exit.first,
      transition.exit.second,
    )
  }

  modal.s0 = false
  modal.t0 = true

  g(
    0,
    modal,
    tag,
    1
  )

  modal.r0 = false
  modal.n0 = c()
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

  if (addToStack) {

    if (transition != null) {
      setCustomAnimations(
        transition.enter.first,
        transition.enter.second,
        transition.exit.first,
        transition.exit.second,
      )
    }

    j(
      containerId,
      fragment,
      tag
    )

  } else {

    // Snapshot of the fragments currently held by the manager, taken before this transaction
    // changes anything.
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
        if (oldFragment.D0()) {
          h(oldFragment)
        }
      }
    }

    // The fragment is added only if the manager does not already hold it. Reusing an existing
    // instance therefore never adds it twice.
    if (!containsFragment) {
      g(
        containerId,
        fragment,
        tag,
        1
      )
    }

    n(fragment)

  }
}

fun <T : PodalFragment> FragmentTransaction.commitPodal(
  fm: FragmentManager,
  containerId: Int,
  fragment: T,
  tag: String,
  transition: Transition? = null
) {
  // Podal fragments always get a back-stack entry, unlike pages, where it is optional.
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

  // As with pages, an instance already held by the manager is not added again.
  if (!containsFragment) {
    g(
      containerId,
      fragment,
      tag,
      1
    )
  }

  n(fragment)
}

fun FragmentTransaction.addStack(
  add: Boolean,
  backStackEntryName: String
) {
  if (add) {
    // Requesting a back-stack entry on a transaction that forbids one throws. When add is false,
    // this function does nothing.
    if (!h) {
      throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
    }
    g = true
    i = backStackEntryName
  }
}

fun <T : Fragment> ParseResult<T>.createStack(
  arguments: Map<String, Any?>?,
  stackTag: String?,
  transition: Transition?,
): NavStack<*> {
  val stack = when (route) {
    is PageHostRoute -> {
      PageHostStack(
        path = path,
        route = route,
        arguments = arguments?.toBundle(),
        subRoutes = subRoutes,
      ).apply {
        // A null or empty tag leaves the stack's default tag in place.
        if (!stackTag.isNullOrEmpty()) {
          tag = stackTag
        }
      }
    }

    is PageRoute -> {
      PageStack(
        path = path,
        route = route,
        arguments = arguments?.toBundle(),
      ).apply {
        if (!stackTag.isNullOrEmpty()) {
          tag = stackTag
        }
      }
    }

    is ModalRoute -> {
      ModalStack(
        path = path,
        route = route,
        arguments = arguments?.toBundle(),
      ).apply {
        if (!stackTag.isNullOrEmpty()) {
          tag = stackTag
        }
      }
    }

    is EmptyRoute -> {
      // No arguments or tag are kept here, but the transition below still applies.
      NoRouteFoundStack(
        path = path,
      )
    }

    else -> {
      // Any route type other than these four fails fast instead of producing a stack.
      throw IllegalStateException("unhandled route type: ${route::javaClass} of ${route.pageType}")
    }
  }

  stack.transition = transition

  return stack
}

fun <T : Fragment> ParseResult<T>.createSubStack(
  arguments: Map<String, String>?,
  stackTag: String?,
  transition: Transition?,
  index: Int,
): NavStack<*> {
  val stack = when (route) {

    is PageHostRoute -> {
      PageHostStack(
        path = path,
        route = route,
        arguments = null,
        subRoutes = subRoutes,
      )
    }

    is PageRoute -> {
      PageStack(
        path = path,
        route = route,
        arguments = null,
      )
    }

    is ModalRoute -> {
      // Modal routes cannot be nested as sub-routes.
      throw IllegalArgumentException("illegal! modal route for $path")
    }

    is EmptyRoute -> {
      NoRouteFoundStack(
        path = path,
      )
    }

    else -> {
      throw IllegalStateException("unhandled route type: ${route::javaClass} of ${route.pageType}")
    }
  }

  // Sub-stacks never carry a transition or arguments.
  stack.transition = null

  return stack
}

// Converts string values to the argument types the route declares
internal fun Map<String, String>.smartCast(
  route: Route<*>,
) = mapValues { (key, value) ->
  var finalValue: Any? = value

  // Keys with no declared type keep their raw string. Numeric conversions throw
  // NumberFormatException on bad input, e.g. "abc" for an Int. toBoolean yields true only for
  // "true" in any letter case; anything else becomes false.
  when (route.arguments?.getValueOrNull(key)) {
    Int::class.javaPrimitiveType,
    Int::class.javaObjectType,
      -> {
      finalValue = value.toInt()
    }

    Boolean::class.javaPrimitiveType,
    Boolean::class.javaObjectType,
      -> {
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
      // Types without a built-in case need a converter registered in RouterHolder.args. A missing
      // or non-function entry fails with IllegalArgumentException("unknown argument type").
      val primitiveType = route.arguments!!.getValueOrNull(key)!!

      finalValue =
        RouterHolder
          .args[primitiveType]
          .let {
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
  // The Bundle is pre-sized to the map's entry count.
  val destinationBundle = Bundle(size)

  forEach {
    val key = it.key
    val value = it.value

    when (value) {
      // A null value still creates the key, stored as a null String.
      null -> {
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
        // Array values are routed by their runtime component type. Parcelable is tested first and
        // String before CharSequence, because String is also a CharSequence. For example, an
        // Array<String> goes to putStringArray, not putCharSequenceArray.
        @Suppress("UNCHECKED_CAST")
        val valueType = value.javaClass.componentType as Class<*>
        when {
          Parcelable::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putParcelableArray(
              key,
              value as Array<out Parcelable?>
            )
          }

          String::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putStringArray(key, value as Array<out String?>)
          }

          CharSequence::class.java.isAssignableFrom(valueType) -> {
            destinationBundle.putCharSequenceArray(
              key,
              value as Array<out CharSequence?>
            )
          }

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
        throw IllegalArgumentException(
          "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
        )
      }
    }

  }

  return destinationBundle
}
