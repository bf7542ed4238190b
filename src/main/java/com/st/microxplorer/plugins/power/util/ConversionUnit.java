package com.st.microxplorer.plugins.power.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns consumptions and frequencies into readable strings with the fitting unit.
 */
public final class ConversionUnit {

  private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);

  private static final String[] CURRENT_UNITS = {"nA", "µA", "mA", "A"};

  private static final String[] FREQUENCY_UNITS = {"Hz", "kHz", "MHz", "GHz"};

  private ConversionUnit() {
  }

  /**
   * Convert a consumption to a string
   * @param consumption Consumption in µA
   * @return e.g. "3 mA" for 3000, "300 nA" for 0.3
   */
  public static String consumptionStringConversion(float consumption) {
    return withUnit(new BigDecimal(Float.toString(consumption)), 1, CURRENT_UNITS);
  }

  /**
   * Convert a frequency to a string
   * @param frequency Frequency in Hz
   * @return e.g. "48 MHz" for 48000000, "32.768 kHz" for 32768
   */
  public static String frequencyStringConversion(int frequency) {
    return withUnit(BigDecimal.valueOf(frequency), 0, FREQUENCY_UNITS);
  }

  /**
   * Moves the value to the unit, a thousand apart from the next, that gives it between 1 and 999.
   */
  private static String withUnit(BigDecimal value, int unitIndex, String[] units) {
    while (unitIndex < units.length - 1 && value.abs().compareTo(THOUSAND) >= 0) {
      value = value.movePointLeft(3);
      unitIndex++;
    }
    while (unitIndex > 0 && value.signum() != 0 && value.abs().compareTo(BigDecimal.ONE) < 0) {
      value = value.movePointRight(3);
      unitIndex--;
    }
    return value.setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + " " + units[unitIndex];
  }
}
