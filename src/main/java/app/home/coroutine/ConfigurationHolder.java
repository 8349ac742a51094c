package app.home.coroutine;

import android.content.res.Configuration;

public final class ConfigurationHolder {
  /**
   * Mutable and static with no initial value, so it is null until assigned.
   */
  public static Configuration configuration;
}
