package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Controller for setting Power amplifier
 * 
 */
public class PowerAmplifierController extends SubGhzConfigController implements ItemListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public PowerAmplifierController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  @Override
  public void itemStateChanged(final ItemEvent itemEvent) {
    // Only the SELECTED half of the item event pair is handled, so the update runs once.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
      // Set the Power Amplifier
      super.getSubGhzConfigModel().setTxPowerAmplifier(subGhzConfigView.getSelectedPowerAmplifier());

      // Update the Output Power Values.
      super.getSubGhzConfigModel().updateTxOutputPowerValues();
      subGhzConfigView.updateOutputPowerComboBoxValues();

      // Update the Txcurrent Value
      super.getSubGhzConfigModel().updateTxCurrentValues();
      subGhzConfigView.updateTxCurrentvalues();
    }
  }
}
