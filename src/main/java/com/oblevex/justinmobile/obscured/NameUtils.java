package com.oblevex.justinmobile.obscured;

import c6.y_2;

/**
 * Holds helpers that shorten class names to a bounded length.
 */
public final class NameUtils {

  public static final NameUtils instance = new NameUtils();

  public static final String shortName(Class<?> cls) {
    y_2.j("cls", cls);
    return truncateName(cls.getSimpleName());
  }

  public static final String truncateName(String str) {
    y_2.j("str", str);
    // A name of up to 23 characters is kept whole; a longer one is cut to its first 22.
    if (str.length() > 23) {
      str = str.substring(0, 22);
      y_2.i("this as java.lang.String\u2026ing(startIndex, endIndex)", str);
    }
    return str;
  }
}
