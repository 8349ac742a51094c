/*
 * Provides a shared click listener whose clicks have no effect.
 */
package app.chat.session2

import android.view.View

val NoOpClickListener = View.OnClickListener { /*NO-OP*/ }
