// The terms / privacy link text of the privacy and register pages.
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import app.api.ApiHolder
import app.debug.DebugFlags
import sdk.kit.base.nav.host.NavHostActivity

/**
 * Returns text with two link spans, one on the terms phrase and one on the privacy phrase, both
 * taken from string resources. Both actions get both URLs. The default color of -16777216 is
 * 0xFF000000, which is opaque black.
 */
fun buildTermsSpannable(
    context: Context,
    viewModel: NavHostActivity,
    text: String,
    term: String? = null,
    privacy: String? = null,
    color: Int = -16777216
): SpannableStringBuilder {
    // A null argument falls back to a path under ApiHolder.contentHost.
    val termUrl = term ?: "${ApiHolder.contentHost}/term/terms_of_service"
    val privacyUrl = privacy ?: "${ApiHolder.contentHost}/term/privacy_policy"
    if (DebugFlags.verbose) {
        "terms: $termUrl \nprivacy: $privacyUrl".run {
            Log.v("SPAN", toString())
        }
    }
    val spannableStr = SpannableStringBuilder(text)
    val termText = context.getString(2131887236)
    val privacyText = context.getString(2131886851)

    val termLink = LinkSpan(
        color,
        onClick = WebModalAction(context, color, viewModel.router, termUrl, privacyUrl, text)
    )
    val termLinkWithTitle = LinkSpan(
        color,
        onClick = WebModalWithTitleAction(context, color, viewModel.router, termUrl, privacyUrl, text)
    )

    // Link the marked agreement and privacy policy phrases inside the text.
    val termStartIndex = text.indexOf(termText)
    // Each phrase has to be in text, because indexOf gives -1 otherwise and setSpan rejects a
    // negative start. Only the first occurrence gets linked. For example, if "Terms" first appears
    // at index 5, its span is [5, 10).
    val privacyStartIndex = text.indexOf(privacyText)
    val termEndIndex = termStartIndex + termText.length
    val privacyEndIndex = privacyStartIndex + privacyText.length

    spannableStr.setSpan(
        termLink,
        termStartIndex, termEndIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableStr.setSpan(
        termLinkWithTitle,
        privacyStartIndex, privacyEndIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableStr
}
