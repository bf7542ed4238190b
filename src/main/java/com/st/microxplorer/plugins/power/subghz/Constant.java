/*
 * Enum whose constants each carry a display text or file name returned by toString: pane labels,
 * units, the selectable band, SMPS, amplifier and modulation values, and the Tx and Rx JSON file
 * names.
 */
package com.st.microxplorer.plugins.power.subghz;

/**
 * Class contains the constants used in subghz package
 * 
 */
public enum Constant {

  PANE_TITLE("SUBGHZ Configuration"),

  BAND("Frequency Band"), HIGH("High"), LOW("Low"),

  CYCLE_TIME("Cycle Time (s)"),

  SMPS("SMPS"), SMPS_OFF("Off"), SMPS_ON("On"),

  CONFIGURABLE_PARAMETERS("Configurable Parameters"),
  TX_PARAMETERS("Tx Parameters"), RX_PARAMETERS("Rx Parameters"),

  HTML_START("<html>"), HTML_END("</html>"), AT("at"), 
  DEGREE_UNIT("°C"), VOLT_UNIT("V"),
  POWER_AMPLIFIER("Power Amplifier"), HIGH_POWER("High Power"), LOW_POWER("Low Power"),
  OUTPUT_POWER("Output Power"), DBM_UNIT("dBm"),
  MILLIAMP_UNIT("mA"),
  OPTIMAL_SETTINGS("Optimal Settings"),
  MODULATION("Modulation"), FSK("FSK"), LORA("LORA"), LORAWAN("LORAWAN"),
  RX_BOOSTED("Rx Boosted"),

  TX_CURRENT("Tx Current"), RX_CURRENT("Rx Current"),

  /**
   * The model appends these names to the subghz folder path and parses each file with Gson.
   */
  TX_FILE("tx_subghz.json"),
  RX_FILE("rx_subghz.json");

  /**
   * The model multiplies a parsed current string by this factor before passing it to PowerInfo.
   */
  public final static int ONE_MILLION = 1000000;

  private final String name;

  private Constant(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }

}
