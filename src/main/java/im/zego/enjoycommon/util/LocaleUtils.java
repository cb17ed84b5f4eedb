/*
 * Reports whether the default locale's language code ends with "zh".
 */
package im.zego.enjoycommon.util;

import java.util.Locale;

public class LocaleUtils {
  public static boolean isZh() {
    String language = Locale.getDefault().getLanguage();
    return language.endsWith("zh");
  }
}
