package com.st.microxplorer.plugins.power.subghz.model;

import java.util.Objects;

/** One row of the Rx table: the settings and the current they draw
 * 
 */
public class RxEntry {

  private Float vdd;
  private Integer temperature;
  private String band;
  private String smps;
  private String modulation;
  private boolean rxBoosted;
  /** Current in amps */
  private String current;

  public RxEntry(Float vdd, Integer temperature, String band, String smps, String modulation,
      boolean rxBoosted) {
    this.vdd = vdd;
    this.temperature = temperature;
    this.band = band;
    this.smps = smps;
    this.modulation = modulation;
    this.rxBoosted = rxBoosted;
  }

  /**
   * Entries are equal when all their settings are; the current is left out.
   */
  @Override
  public boolean equals(Object object) {
    if (!(object instanceof RxEntry)) {
      return false;
    }
    RxEntry other = (RxEntry) object;
    return Objects.equals(vdd, other.vdd) && Objects.equals(temperature, other.temperature)
        && Objects.equals(band, other.band) && Objects.equals(smps, other.smps)
        && Objects.equals(modulation, other.modulation) && rxBoosted == other.rxBoosted;
  }

  @Override
  public int hashCode() {
    return Objects.hash(vdd, temperature, band, smps, modulation, rxBoosted);
  }

  public String getCurrent() {
    return current;
  }
}
