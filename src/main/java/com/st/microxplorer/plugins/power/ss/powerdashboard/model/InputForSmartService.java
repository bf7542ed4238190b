package com.st.microxplorer.plugins.power.ss.powerdashboard.model;

/**
 * Inputs that the power dashboard computes from a use case.
 */
public final class InputForSmartService {

  private static final int ONE_MHZ = 1000000;

  private static final float DMIPS_PER_MHZ_FROM_RAM = 1.25F;

  private static final float DMIPS_PER_MHZ_FROM_FLASH = 1.0F;

  private InputForSmartService() {
  }

  /**
   * Calculate the core's DMIPS
   * @param cpuFrequency CPU frequency in Hz
   * @param memory Memory the code runs from, RAM or Flash
   * @return DMIPS at that frequency, rounded
   */
  public static int calculateDmips(int cpuFrequency, String memory) {
    float dmipsPerMhz = "RAM".equalsIgnoreCase(memory) ? DMIPS_PER_MHZ_FROM_RAM : DMIPS_PER_MHZ_FROM_FLASH;
    return Math.round(cpuFrequency / (float) ONE_MHZ * dmipsPerMhz);
  }
}
