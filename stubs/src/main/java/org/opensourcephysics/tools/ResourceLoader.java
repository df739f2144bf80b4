// Stand-in for Open Source Physics' ResourceLoader: finds a file in folders, URLs and the classpath; no zips, no cache.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * getURL strips a leading ./ and tries the search paths first, where a hit must open. It then
 * tries the applet prefixes and the classpath root, taking the first match.
 */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();
  private static final List<String> appletSearchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

  public static void addAppletSearchPath(String prefix) { if (!appletSearchPaths.contains(prefix)) appletSearchPaths.add(prefix); }

  public static URL getURL(String name) {
    if (name.startsWith("./")) name = name.substring(2);
    for (String path : searchPaths) {
      URL url = find(path, name);
      if (url != null) return url;
    }
    for (String prefix : appletSearchPaths) {
      URL url = ResourceLoader.class.getResource(prefix + name);
      if (url != null) return url;
    }
    return ResourceLoader.class.getResource("/" + name);
  }

  private static URL find(String path, String name) {
    try {
      URL base = path.contains(":/") ? new URL(path) : new File(path).toURI().toURL();
      URL url = new URL(base, name.replace(" ", "%20"));
      url.openStream().close();
      return url;
    } catch (IOException exc) { return null; }
  }
}
