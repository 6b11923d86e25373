/*
 * Produces a short label from a class's simple name.
 */
package com.oblevex.justinmobile.obscured;

import app.util.NullChecks;

public final class NameUtils {

  public static final NameUtils instance = new NameUtils();

  public static final String shortName(Class<?> cls) {
    NullChecks.checkNotNullParameter("cls", cls);
    return truncateName(cls.getSimpleName());
  }

  /**
   * Names of up to 23 characters pass unchanged; longer ones are cut to their first 22, so a
   * 30-character name yields 22.
   */
  public static final String truncateName(String str) {
    NullChecks.checkNotNullParameter("str", str);
    if (str.length() > 23) {
      str = str.substring(0, 22);
      NullChecks.checkNotNullExpressionValue("this as java.lang.String\u2026ing(startIndex, endIndex)", str);
    }
    return str;
  }
}
