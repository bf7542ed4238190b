package com.st.microxplorer.plugins.power.subghz.model;

import java.util.Objects;

/** One row of the Tx table: the settings and the current they draw
 * 
 */
public class TxEntry {

  private Float vdd;
  private Integer temperature;
  private String band;
  private String smps;
  private String powerAmplifier;
  /** Output power in dBm, without the unit */
  private String power;
  private boolean optimalSettings;
  /** Current in amps */
  private String current;

  public TxEntry(Float vdd, Integer temperature, String band, String smps, boolean optimalSettings) {
    this(vdd, temperature, band, smps, null, null, optimalSettings);
  }

  public TxEntry(Float vdd, Integer temperature, String band, String smps, String powerAmplifier,
      boolean optimalSettings) {
    this(vdd, temperature, band, smps, powerAmplifier, null, optimalSettings);
  }

  public TxEntry(Float vdd, Integer temperature, String band, String smps, String powerAmplifier,
      String power, boolean optimalSettings) {
    this.vdd = vdd;
    this.temperature = temperature;
    this.band = band;
    this.smps = smps;
    this.powerAmplifier = powerAmplifier;
    this.power = power;
    this.optimalSettings = optimalSettings;
  }

  /**
   * @param other Entry to compare with
   * @return true when vdd, temperature, band, smps and optimal settings are the same
   */
  public boolean equalsWithoutPowerAmplifier(TxEntry other) {
    return Objects.equals(vdd, other.vdd) && Objects.equals(temperature, other.temperature)
        && Objects.equals(band, other.band) && Objects.equals(smps, other.smps)
        && optimalSettings == other.optimalSettings;
  }

  /**
   * @param other Entry to compare with
   * @return true when the power amplifier is the same too
   */
  public boolean equalsWithoutPower(TxEntry other) {
    return equalsWithoutPowerAmplifier(other) && Objects.equals(powerAmplifier, other.powerAmplifier);
  }

  /**
   * @param other Entry to compare with
   * @return true when the output power is the same too
   */
  public boolean equalsFull(TxEntry other) {
    return equalsWithoutPower(other) && Objects.equals(power, other.power);
  }

  public String getPowerAmplifier() {
    return powerAmplifier;
  }

  public String getPower() {
    return power;
  }

  public String getCurrent() {
    return current;
  }
}
