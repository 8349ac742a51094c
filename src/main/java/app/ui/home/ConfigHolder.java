/*
 * Holds one Configuration in a public static field, null until assigned.
 */
package app.ui.home;

import android.content.res.Configuration;

public final class ConfigHolder {
  public static Configuration configuration;
}
