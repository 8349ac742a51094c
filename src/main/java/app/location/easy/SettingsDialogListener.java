/*
 * A shared, stateless listener that, for any button, dismisses the dialog and opens this app's
 * details page in system settings.
 */
package app.location.easy;

import android.content.DialogInterface;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
   public static final SettingsDialogListener instance = new SettingsDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
   }
}
