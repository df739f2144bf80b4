// Stand-in for Open Source Physics' OSPRuntime: the tool flags and the look and feel; there is no OSP Launcher.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true;
  public static boolean loadFourierTool = true, loadExportTool = true;

  public static void setLookAndFeel(boolean decorateWindows, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
      JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    } catch (Exception exc) { System.err.println("Look and feel not found: " + name); }
  }

  public static boolean isLauncherMode() { return false; }
}
