/*
 * Checks that ConversionUnit renders a consumption given in µA and a frequency given in Hz as
 * text, choosing the unit that keeps the number between 1 and 1000 and printing no trailing zeros.
 */
package com.st.microxplorer.plugins.power.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConversionUnitTest {

  @Test
  public void consumptionTakesTheUnitThatKeepsItBetweenOneAndAThousand() {
    assertEquals("3 mA", ConversionUnit.consumptionStringConversion(3000f));
    assertEquals("1 mA", ConversionUnit.consumptionStringConversion(1000f));
    // Just below the boundary the value stays in µA with its fraction kept.
    assertEquals("999.5 µA", ConversionUnit.consumptionStringConversion(999.5f));
    assertEquals("1 µA", ConversionUnit.consumptionStringConversion(1f));
    assertEquals("1.5 µA", ConversionUnit.consumptionStringConversion(1.5f));
    // Below 1 µA it moves down to nA: 0.3 × 1000 gives 300.
    assertEquals("300 nA", ConversionUnit.consumptionStringConversion(0.3f));
    // Zero stays in µA rather than dropping to nA.
    assertEquals("0 µA", ConversionUnit.consumptionStringConversion(0f));
    assertEquals("2 A", ConversionUnit.consumptionStringConversion(2000000f));
  }

  @Test
  public void frequencyTakesTheUnitThatKeepsItBetweenOneAndAThousand() {
    assertEquals("48 MHz", ConversionUnit.frequencyStringConversion(48000000));
    // 32768 / 1000 keeps all three decimals.
    assertEquals("32.768 kHz", ConversionUnit.frequencyStringConversion(32768));
    assertEquals("1 kHz", ConversionUnit.frequencyStringConversion(1000));
    assertEquals("999 Hz", ConversionUnit.frequencyStringConversion(999));
    assertEquals("0 Hz", ConversionUnit.frequencyStringConversion(0));
  }
}
