package com.st.microxplorer.plugins.power.ss.util;

/**
 * Constants of the power dashboard.
 */
public final class SsConstant {

  /** Default duration of the power sequence, in ms */
  public static final float TOTAL_TIME_SEQUENCE = 1000F;

  public static final float ZERO_FLOAT = 0.0F;

  private SsConstant() {
  }
}
