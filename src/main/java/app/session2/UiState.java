/*
 * Exposes two SDK identity strings as interface constants, each built once by a static method.
 */
package app.session2;

import app.text.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract interface UiState
{
  /**
   * Both values are computed when the interface is initialized, in declaration order.
   */
  public static final String sdkId = buildSdkId();
  public static final String sdkVersion = buildSdkVersion();
  
  static String buildSdkVersion()
  {
    Locale locale = Locale.US;
    int i = SdkUtils.flags;
    // The build stamp is formatted but not part of the returned value
    StringHelper.concat("2591e41b.master; ",
      new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z").format(Long.valueOf(1695816051078L)));
    return "Singular/v12.3.0";
  }
  
  static String buildSdkId()
  {
    return "Singular/SDK-v12.3.0.PROD";
  }
}
