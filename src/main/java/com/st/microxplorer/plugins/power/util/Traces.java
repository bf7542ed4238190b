package com.st.microxplorer.plugins.power.util;

import org.apache.log4j.Logger;

/**
 * Debug traces of the plug-in, written through log4j at DEBUG level.
 */
public final class Traces {

  private static final Logger LOGGER = Logger.getLogger(Traces.class.getName());

  private Traces() {
  }

  /**
   * Writes a debug trace
   * @param message Trace to write
   */
  public static void debugTrace(String message) {
    LOGGER.debug(message);
  }
}
