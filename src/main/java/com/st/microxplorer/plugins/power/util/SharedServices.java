package com.st.microxplorer.plugins.power.util;

import java.io.File;

/**
 * Services shared by the parts of the plug-in.
 */
public final class SharedServices {

  private SharedServices() {
  }

  /**
   * Get the folder of the power data files
   * @return db/power under the working directory
   */
  public static String getPowerFolderPath() {
    return System.getProperty("user.dir") + File.separator + "db" + File.separator + "power";
  }

  /**
   * Get the folder of the sub-GHz tables
   * @return Folder that holds the Tx and Rx JSON tables
   */
  public static String getPowerSubghzFolderPath() {
    return getPowerFolderPath() + File.separator + "subghz";
  }
}
