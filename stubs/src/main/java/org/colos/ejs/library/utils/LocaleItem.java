// Stand-in for the EJS runtime's LocaleItem: one item per locale name, no translation files.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gives null unless the name is the default or begins with an ISO language code before any
 * underscore. One item is shared per name.
 */
public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private static final Map<String,LocaleItem> items = new HashMap<String,LocaleItem>();
  private final String name;

  private LocaleItem(String name) { this.name = name; }

  public static LocaleItem getLocaleItem(String name) {
    String language = name.split("_")[0];
    if (!DEFAULT.equals(name) && !Arrays.asList(Locale.getISOLanguages()).contains(language)) return null;
    return items.computeIfAbsent(name, LocaleItem::new);
  }

  public boolean isDefaultItem() { return DEFAULT.equals(name); }
}
