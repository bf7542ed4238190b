package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;
import com.st.microxplorer.plugins.power.util.Traces;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Controller for setting SMPS 
 * 
 */
public class SmpsController extends SubGhzConfigController implements ItemListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public SmpsController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  @Override
  public void itemStateChanged(ItemEvent itemEvent) {
    // Only the SELECTED half of the item event pair is handled, so the update runs once.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
      // Set the smps
      Traces.debugTrace("[SmpsController/itemStateChanged] smps: " + subGhzConfigView.getSelectedSmps());
      super.getSubGhzConfigModel().setSmps(subGhzConfigView.getSelectedSmps());

      // Update the power Amplifier Values
      super.getSubGhzConfigModel().updateTxPowerAmplifierValues();
      subGhzConfigView.updatePowerAmplifierComboBoxValues();

      // Update the Output Power Values.
      super.getSubGhzConfigModel().updateTxOutputPowerValues();
      subGhzConfigView.updateOutputPowerComboBoxValues();

      // Update the Tx Current Value
      super.getSubGhzConfigModel().updateTxCurrentValues();
      subGhzConfigView.updateTxCurrentvalues();

      // Update the Rx Current Value
      super.getSubGhzConfigModel().updateRxCurrentValues();
      subGhzConfigView.updateRxCurrentValues();
    }
  }
}
