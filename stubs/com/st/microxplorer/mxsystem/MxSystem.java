package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.MxMcu;

/**
 * Stand-in for the host application's system entry point: it gives the current MCU.
 */
public class MxSystem {

  private static final MxMcu MX_MCU = new MxMcu();

  private MxSystem() {
  }

  public static MxMcu getMxMcu() {
    return MX_MCU;
  }
}
