package app.util

import android.content.Context
import androidx.fragment.app.Fragment

// Short forms of showToast and showError that pages call as toast(...).

/** Shows text as a toast on the page's context; null or empty text shows nothing. */
fun Fragment.toast(text: String?) = context.showToast(text.orEmpty())

/** Shows the error's message as a toast unless it is one the app keeps quiet about. */
fun Fragment.toast(error: Throwable?) = error.showError()

fun Context?.toast(text: Int) = showToast(text)

fun Throwable?.toast() = showError()

fun toast(context: Context?, text: String?) = context.showToast(text.orEmpty())
