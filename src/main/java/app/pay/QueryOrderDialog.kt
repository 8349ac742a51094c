/*
 * Polls the payment status of one order in a dialog that cannot be dismissed while a query runs.
 * startQuery locks the buttons, cancels any earlier poll and collects queryFlow. It shows a
 * success text on a true value, or a waiting text with dots on each false one. When the flow ends,
 * a success shows Done and closes the dialog after one second with true; otherwise Retry and
 * Cancel are enabled again. onViewCreated wires every button and starts the first query.
 */
package app.pay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import app.core.ViewIds
import app.util.setVisible
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class QueryOrderDialog : BaseDialogFragment() {

    override val themeResId: Int get() = R.style.DialogTheme
    override val layoutId: Int get() = R.layout.dialog_query_order

    /**
     * Both arguments must be present: the first poll reads orderId and sid and throws if either is
     * missing.
     */
    private val orderId by lazy { requireArguments().getString("orderId")!! }
    private val sid by lazy { requireArguments().getString("sid")!! }
    var retryCount: Int = 0
    /**
     * Stays null until a poll reports success and is only ever set to true, so null means the
     * payment was not confirmed; it is both the default result and the value the buttons pass to
     * finishWith.
     */
    private var querySucceeded: Boolean? = null

    private var pollJob: Job? = null

    override fun getDefaultResult(): Any? = querySucceeded

    private fun startQuery() {
        requireView().findViewById<TextView>(ViewIds.content)!!.setText(R.string.query_order_query)
        requireView().findViewById<TextView>(ViewIds.retry)!!.isEnabled = false
        requireView().findViewById<TextView>(ViewIds.cancel)!!.isEnabled = false
        requireView().findViewById<TextView>(ViewIds.done)!!.isGone = true

        // Cancelling the previous job keeps two polls from writing to the same views when Retry
        // starts a new one.
        pollJob?.cancel()
        pollJob = launchInScope {
            queryFlow(QUERY_RETRIES, orderId, sid).collect {
                if (it) {
                    view?.findViewById<TextView>(ViewIds.content)?.setText(R.string.query_order_success)
                    querySucceeded = true
                } else {
                    view?.findViewById<TextView>(ViewIds.content)?.setText(R.string.query_order_query)
                    // Append a waiting dot every 250 ms, four times
                    var count = 0
                    // count goes from 0 to 3 adding a dot each time and breaks at 4, so the
                    // collector stays here about one second per false result.
                    do {
                        if (count > 3) break
                        delay(250)
                        view?.findViewById<TextView>(ViewIds.content)?.text =
                            buildString { append(requireView().findViewById<TextView>(ViewIds.content)!!.text).append('.') }
                        count++
                    } while (true)
                }
            }
            // Reached only after queryFlow completes; a single true emission is enough, even if
            // later ones were false.
            if (querySucceeded != true) {
                view?.findViewById<TextView>(ViewIds.retry)?.isEnabled = true
                view?.findViewById<TextView>(ViewIds.cancel)?.isEnabled = true
            } else {
                // Unlocking back press and outside taps lets the user leave during the one-second
                // pause before the dialog closes itself.
                isCancelable = true
                dialog?.setCanceledOnTouchOutside(true)
                view?.findViewById<TextView>(ViewIds.retry)?.setVisible(false)
                view?.findViewById<TextView>(ViewIds.cancel)?.setVisible(false)
                view?.findViewById<TextView>(ViewIds.done)?.fadeIn()
                isCancelable = true
                delay(1000)
                finishWith(querySucceeded)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts locked so back press and outside taps cannot close the dialog; only a successful
        // poll unlocks it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        listOf(
            view.findViewById<TextView>(ViewIds.cancel),
            view.findViewById<ImageView>(ViewIds.close)
        ).forEach { it -> it?.setOnClickListener {
            // Each button disables itself and re-enables 500 ms later, so a double tap in that
            // window triggers one action.
            it.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                // Before success, Cancel and Close ask for confirmation, and Back returns
                // querySucceeded, which is null unless a poll succeeded meanwhile.
                if (querySucceeded == true) {
                    finishWith(true)
                } else {
                    MaterialAlertDialogBuilder(it.context).apply {
                        setCancelable(false)
                        setTitle(R.string.alert_title_notice)
                        setMessage(R.string.query_order_cancel_confirm)
                        setNegativeButton(app.core.R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setPositiveButton(R.string.back) { dialog, _ ->
                            dialog.dismiss()
                            finishWith(querySucceeded)
                        }
                    }.show()
                }
            }
            it.postDelayed({ it.isClickable = true }, 500)
        } }
        view.findViewById<TextView>(ViewIds.retry)?.setOnClickListener {
            it.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                startQuery()
            }
            it.postDelayed({ it.isClickable = true }, 500)
        }
        view.findViewById<TextView>(ViewIds.done)?.setOnClickListener {
            it.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                finishWith(querySucceeded)
            }
            it.postDelayed({ it.isClickable = true }, 500)
        }
        // Tapping the card closes the dialog only after success; before that the tap does nothing.
        view.findViewById<MaterialCardView>(ViewIds.container)?.setOnClickListener {
            it.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                if (querySucceeded == true) {
                    finishWith(querySucceeded)
                }
            }
            it.postDelayed({ it.isClickable = true }, 500)
        }
        startQuery()
    }

    /** Closes the dialog and answers the opener with paid (true only when the server confirmed it). */
    private fun finishWith(paid: Boolean?) {
        routerHost.dismissWithResult(this, paid)
    }

    /** Shows the view, fading it in. */
    private fun View.fadeIn() {
        // Alpha is zeroed before the view is shown so it never flashes at full opacity ahead of
        // the 300 ms fade.
        alpha = 0f
        setVisible(true)
        animate().alpha(1f).setDuration(300L).start()
    }

    companion object {
        /** Queries after the first one before the poll gives up (queryFlow makes count + 1). */
        const val QUERY_RETRIES = 2
    }

}
