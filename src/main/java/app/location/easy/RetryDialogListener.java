/*
 * Dismisses the clicked dialog and then runs onConfirm, whichever button was pressed.
 */
package app.location.easy;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
   public final Function0 onConfirm;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.onConfirm.invoke();
   }

   /**
    * The message argument is not stored.
    */
   public RetryDialogListener(String message, Function0 onConfirm) {
      this.onConfirm = onConfirm;
   }
}
