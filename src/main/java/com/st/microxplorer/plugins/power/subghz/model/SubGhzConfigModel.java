package com.st.microxplorer.plugins.power.subghz.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.power.mcu.PowerInfo;
import com.st.microxplorer.plugins.power.subghz.Constant;
import com.st.microxplorer.plugins.power.util.SharedServices;
import com.st.microxplorer.plugins.power.util.Traces;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import org.apache.log4j.Logger;

/** Subghz config model with the data to display
 * 
 */
public class SubGhzConfigModel extends Observable implements Serializable {

  private static final long serialVersionUID = 1L;

  static final Logger LOGGER = Logger.getLogger(SubGhzConfigModel.class.getName());

  /**
   * Separate from Observable's own flag; only the two setChanged methods write it.
   */
  private boolean changed;
  private String selectedFrequencyBand;
  private String selectedSmps;
  private Float vdd;
  private Integer temperature;
  private String selectedTxPowerAmplifier;
  private Set<String> powerTxAmplifierValues;
  private Set<String> txOutputPowerValues;
  private boolean txOptimalSettings;
  private String selectedRxModulation;
  private boolean rxBoosted;
  private String selectedTxOutputPower;
  private String txCurrent;
  private String rxCurrent; 
  /**
   * Last lookup result; txCurrent and rxCurrent are copied from these by the update methods.
   */
  private String txCurrentValue;
  private String rxCurrentValue;

  /**
   * Loaded once in the constructor; every lookup scans these lists, so edits to the JSON files
   * need a new model.
   */
  private List<TxEntry> allTxEntries;
  private List<RxEntry> allRxEntries;

  /**
   * Creates a new SubGhzConfigModel
   * @param vdd Vdd
   * @param temperature Temperature
   */
  public SubGhzConfigModel(final Float vdd, final Integer temperature) {
    // Get vdd value
    this.vdd = vdd;

    // Get temperature value
    this.temperature = temperature;

    // High Band by default
    this.selectedFrequencyBand = Constant.HIGH.toString();

    // SMPS off by default
    this.selectedSmps = Constant.SMPS_OFF.toString();

    // The optimal settings are not set by default
    this.txOptimalSettings = false;

    // FSK Modulation Rx by default
    this.selectedRxModulation = Constant.FSK.toString();

    // Rx Boosted is false by default
    this.rxBoosted = false;

    // Initialize the TX value sets
    this.powerTxAmplifierValues = new HashSet<>();
    this.txOutputPowerValues = new HashSet<>();

    // Get the entries from the Json files
    this.allTxEntries = getTxEntries();
    this.allRxEntries = getRxEntries();
    
    // Set the values of power amplifier, output power, TX current and RX current
    setTxPowerAmplifierValues();
    setTxOutputPowerValues();
    setTxCurrentValues();
    setRxCurrentValues();

  }

  /**
   * Set Power Amplifier values
   * @return Set with the power amplifier values matching the current settings
   */
  private Set<String> setTxPowerAmplifierValues() {
    TxEntry powerAmplifierConsuption = new TxEntry(vdd, temperature, selectedFrequencyBand, selectedSmps, txOptimalSettings);

    // Cleared and refilled in place, so a set obtained earlier from the getter shows the new
    // choices; entries that share an amplifier give one choice.
    powerTxAmplifierValues.clear();
    for (TxEntry txConsumption: allTxEntries) {
      if(powerAmplifierConsuption.equalsWithoutPowerAmplifier(txConsumption)) {
        powerTxAmplifierValues.add(txConsumption.getPowerAmplifier());
      }
    }

    return powerTxAmplifierValues;
  }

  /**
   * Set Output Power values
   * @return Set with the output power values matching the current settings
   */
  private Set<String> setTxOutputPowerValues() {
    TxEntry outputPowerConsumption = new TxEntry(vdd, temperature, selectedFrequencyBand, selectedSmps, selectedTxPowerAmplifier, txOptimalSettings);

    // Same in-place refill as the amplifier set; output powers repeated across entries appear
    // once.
    txOutputPowerValues.clear();
    for (TxEntry txConsumption: allTxEntries) {
      if(outputPowerConsumption.equalsWithoutPower(txConsumption)) {
        txOutputPowerValues.add(txConsumption.getPower());
      }
    }

    return txOutputPowerValues;
  }

  /**
   * Set TX Current value
   */
  private void setTxCurrentValues(){
    TxEntry txCurrentConsumptionValue = new TxEntry(vdd, temperature, selectedFrequencyBand, 
        selectedSmps, selectedTxPowerAmplifier, selectedTxOutputPower, txOptimalSettings);

    // If several entries match, the last one wins; if none match, txCurrentValue is null.
    txCurrentValue = null;
    for (TxEntry txCurrentConsumption: allTxEntries) {
      if(txCurrentConsumptionValue.equalsFull(txCurrentConsumption)) {
        txCurrentValue = txCurrentConsumption.getCurrent();
      }
    }
    if(txCurrentValue!=null) {
      // convert the current to uA
      PowerInfo.getPowerInfo().setSubghzConsumptionWithTx(Float.parseFloat(txCurrentValue)*Constant.ONE_MILLION);
    }
  }

  /**
   * Set RX Current values
   */
  private void setRxCurrentValues(){
    RxEntry rxCurrentConsumptionValue = new RxEntry(vdd, temperature, selectedFrequencyBand, 
        selectedSmps, selectedRxModulation, rxBoosted);

    // Same rule as the Tx lookup: last match wins, and no match leaves rxCurrentValue null.
    rxCurrentValue = null;
    for (RxEntry currentRxConsumption: allRxEntries) {
      if(rxCurrentConsumptionValue.equals(currentRxConsumption)) {
        rxCurrentValue = currentRxConsumption.getCurrent();
      }
    }

    if(rxCurrentValue!=null) {
    // convert the current to uA
    PowerInfo.getPowerInfo().setSubghzConsumptionWithRx(Float.valueOf(rxCurrentValue)*Constant.ONE_MILLION);
    }
  }
  
  /**
   * Update the TX output values based on Vdd, Temp, Freq band, and Power Amplifier
   */
  public void updateTxOutputPowerValues() {
    // Set the output power values
    setTxOutputPowerValues();
  }

  /**
   * Update the TX output values based on Vdd, Temp, Freq band, and the optimal settings
   */
  public void optimizeTxOutputPowerValues() {
    // Set the output power values
    setTxOutputPowerValues();
  }

  /**
   * Update the TX Power Amplifier values based on Vdd, Temp, Freq band
   */
  public void updateTxPowerAmplifierValues() {
    // Set the power amplifier values
    setTxPowerAmplifierValues();
  }

  /**
   * Update the TX Current values based on Vdd, Temp, Freq band, smps and optimal settings
   */
  public void updateTxCurrentValues() {
    // Set the TxCurrent values
    setTxCurrentValues();
    // txCurrent is copied only after the lookup, so it equals the result just computed.
    this.txCurrent = this.txCurrentValue;
  }

  /**
   * Update the Rx Current values based on Vdd, Temp, Freq band, smps and modulation
   */
  public void updateRxCurrentValues() {
    // Set the RxCurrent values
    setRxCurrentValues();
    this.rxCurrent = this.rxCurrentValue;


  }

  /**
   * Get all the possible RX entry values from the Json file
   * @return List of RxEntries to be used in the Rx current value predicate
   */
  private List<RxEntry> getRxEntries(){
    // List of all rx entries
    List<RxEntry> rxEntries = new ArrayList<RxEntry>();
    String jsonSubghzRxFile = SharedServices.getPowerSubghzFolderPath()+
        File.separator + Constant.RX_FILE.toString();

    // Only IOException is caught: a missing or unreadable file leaves the empty list, so every
    // lookup finds nothing. Malformed JSON raises Gson's unchecked exception out of the
    // constructor.
    try (JsonReader jsonReader = new JsonReader(new FileReader(jsonSubghzRxFile))) {
      // The anonymous TypeToken subclass keeps the element type, so Gson builds RxEntry objects
      // instead of generic maps.
      Type subghzRxListType = new TypeToken<ArrayList<RxEntry>>(){}.getType();
      rxEntries = new Gson().fromJson(jsonReader, subghzRxListType);
    }catch (IOException e) {
      LOGGER.error("Error reading Json file: "+ e);
    }
    return rxEntries;
  }

  /**
   * Get all the possible TX entry values from the Json file
   * @return List of possible TxEntries, to be used in the Predicate for input/output power and current values
   */
  private List<TxEntry> getTxEntries(){
    // List of all tx entries 
    List<TxEntry> txEntries = new ArrayList<TxEntry>();

    String jsonSubghzTxFile = SharedServices.getPowerSubghzFolderPath()+
        File.separator + Constant.TX_FILE.toString();
    try(JsonReader jsonReader = new JsonReader(new FileReader(jsonSubghzTxFile))) {
      // The anonymous TypeToken subclass keeps the element type, so Gson builds TxEntry objects.
      Type subghzTxListType = new TypeToken<ArrayList<TxEntry>>(){}.getType();
      txEntries = new Gson().fromJson(jsonReader, subghzTxListType);
    }catch (IOException e) {
      LOGGER.error("Error reading Json file: "+ e);
    }
    return txEntries;
  }

  /**
   * Set changed for the model
   * @param changed set if true, not if false
   */
  public void setChanged(boolean changed) {
    this.changed = changed;
  }

  /** Set model changed
   * with notified observers
   */
  @Override
  public void setChanged() {
    // Observable only notifies when its own flag is set, so super.setChanged must come before
    // notifyObservers, which clears that flag again.
    super.setChanged();
    notifyObservers();
    changed = true;
  }

  /**
   * Set frequency band
   * @param band Band as String
   */
  public void setBand(String band) {
    this.selectedFrequencyBand = band;
  }

  /**
   * Set smps
   * @param smps Smps Value as String
   */
  public void setSmps(String smps) {
    Traces.debugTrace("[SubGhzConfigModel/setSmps] start: " + smps);
    this.selectedSmps = smps;
    // Only the exact "On" label turns SMPS on for PowerInfo; any other value counts as off.
    PowerInfo.getPowerInfo().setSmpsForSubGhz(Constant.SMPS_ON.toString().equals(this.selectedSmps));
  }

  /** Set Temperature
   * @param temperature Temperature Value
   */
  public void setTemperature(Integer temperature) {
    this.temperature = temperature;
    // Observers are notified, but the value sets and currents are recomputed only when an update
    // method is called.
    setChanged();
  }

  /** Set Vdd
   * @param vdd Vdd Value
   */
  public void setVdd(Float vdd) {
    this.vdd = vdd;
    setChanged();
  }

  /**
   * Get Selected Frequency Band value
   * @return Band value
   */
  public String getSelectedFrequencyBand() {
    return this.selectedFrequencyBand;
  }

  /**
   * Get the selected Smps value
   * @return Selected Smps value
   */
  public String getSelectedSmps() {
    return this.selectedSmps;
  }

  /**
   * Set selected TX power amplifier
   * @param txPowerAmplifier Selected TX power amplifier
   */
  public void setTxPowerAmplifier(String txPowerAmplifier) {
    this.selectedTxPowerAmplifier = txPowerAmplifier;
  }

  /**
   * Set selected TX output power
   * @param txOutputPower Selected TX output power
   */
  public void setTxOutputPower(String txOutputPower) {
    this.selectedTxOutputPower = txOutputPower;
  }

  /**
   * Set the Tx optimal settings Boolean
   * @param txOptimalSettings txOptimalSettings setting
   */
  public void setTxOptimalSettings(Boolean txOptimalSettings) {
    this.txOptimalSettings = txOptimalSettings;
  }

  /**
   * Set the Tx current value
   * @param txCurrentValue TX Current as String
   */
  public void setTxCurrentValue(String txCurrentValue) {
    this.txCurrentValue = txCurrentValue;
  }

  /**
   * Set the Tx current 
   * @param txCurrent Tx current as String
   */
  public void setTxCurrent(String txCurrent) {
    this.txCurrent = txCurrent;
  }
  /**
   * Set the Rx modulation
   * @param rxModulation Rx Modulation Value
   */
  public void setModulation(String rxModulation) {
    this.selectedRxModulation = rxModulation;
  }

  /**
   * Set the Rx Boosted value
   * @param rxBoosted Rx Boosted as boolean
   */
  public void setRxBoosted(boolean rxBoosted) {
    this.rxBoosted = rxBoosted;
  }

  /**
   * Set the Rx current
   * @param rxCurrent Rx current value
   */
  public void setRxCurrent(String rxCurrent) {
    this.rxCurrent = rxCurrent;
  }

  /**
   * Set the Rx current value
   * @param rxCurrentValue Rx current value
   */
  public void setRxCurrentValue(String rxCurrentValue) {
    this.rxCurrentValue = rxCurrentValue;
  }

  /**
   * Get the possible frequency band value
   * @return Get the array of possible band values 
   */
  public String[] getFrequencyBandValues(){
    return new String [] {Constant.HIGH.toString(), Constant.LOW.toString()};
  }

  /**
   * Get the possible SMPS values
   * @return String array with the possible SMPS values
   */
  public String[] getSmpsValues(){
    return new String [] {Constant.SMPS_OFF.toString(), Constant.SMPS_ON.toString()};
  }

  /**
   * Get the temperature
   * @return Integer with the temperature
   */
  public Integer getTemperature() {
    return  this.temperature;
  }

  /**
   * Get the vdd value
   * @return Float with the vdd value
   */
  public Float getVdd() {
    return this.vdd;
  }

  /**
   * Get the power amplifiers range values
   * @return Get set of power amplifier values as String
   */
  public Set<String> getTxPowerAmplifierValues() {
    // Returns the live set that the update methods clear and refill.
    return this.powerTxAmplifierValues;
  }

  /**
   * Get the power amplifier
   * @return String with the selected Power Amplifier value
   */
  public String getSelectedTxPowerAmplifier() {
    return this.selectedTxPowerAmplifier;
  }

  /**
   * Get the Output Power Values
   * @return The Set with the power values
   */
  public Set<String> getTxOutputPowerValues() {
    return this.txOutputPowerValues;
  }

  /**
   * Get the selected power
   * @return String with the selected Power value
   */
  public String getSelectedTxOutputPower() {
    return this.selectedTxOutputPower;
  }

  /**
   * Get the Boolean value of Tx Optimal settings
   * @return True or false, based on Tx optimal settings
   */
  public boolean getTxOptimalSettings() {
    return this.txOptimalSettings;
  }

  /**
   * Get the selected RX Modulation value
   * @return RX Modulation Selected value
   */
  public String getSelectedRxModulation() {
    return this.selectedRxModulation;
  }

  /**
   * Get the supported Rx modulation values
   * @return String array with the possible Rx Modulation values
   */
  public String[] getRxModulationValues() {
    String[] rxModulationValues = new String[] {Constant.FSK.toString(), Constant.LORA.toString()};
    // LoRa is offered only when the MCU has an IP whose instance name equals the LORAWAN label;
    // otherwise FSK is the only choice.
    if(!isLoraSupported()) {
      rxModulationValues = new String[] {Constant.FSK.toString()};
    }
    return rxModulationValues;
  }

  /**
   * Check if LoRa is supported
   * @return boolean, to know if LoRa is supported
   */
  private boolean isLoraSupported() {
    boolean isLoraSupported = false;
    List<IP> iPsList = MxSystem.getMxMcu().getListOfIP();
    for(IP ip : iPsList) {
      if(ip.getInstanceName().equals(Constant.LORAWAN.toString())) {
        isLoraSupported =true;
      }
    }
    return isLoraSupported;
  }

  /**
   * Get the boolean value of the RX boosted
   * @return True or False for Rx boosted
   */
  public boolean getRxBoosted() {
    return this.rxBoosted;
  }

  /**
   * Get the Tx Current value
   * @return String with the TX current value
   */
  public String getTxCurrent() {
    return this.txCurrent;
  }

  /**
   * Get the Tx Current value
   * @return String with the TX current value
   */
  public String getTxCurrentValue() {
    return this.txCurrentValue;
  }

  /**
   * Get the Rx Current value
   * @return String with the RX current value
   */
  public String getRxCurrent() {
    return this.rxCurrent;
  }

  /**
   * Get the Rx Current value
   * @return String with the RX current value
   */
  public String getRxCurrentValue() {
    return this.rxCurrentValue;
  }
}
