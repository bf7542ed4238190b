package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Controller for setting Output Power
 * 
 */
public class OutputPowerController extends SubGhzConfigController implements ItemListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public OutputPowerController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  @Override
  public void itemStateChanged(final ItemEvent itemEvent) {
    // Only the SELECTED half of the item event pair is handled, so the update runs once.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
      // Set the output power
      super.getSubGhzConfigModel().setTxOutputPower(subGhzConfigView.getSelectedOutputPower());

      // Update the Txcurrent Value
      super.getSubGhzConfigModel().updateTxCurrentValues();
      subGhzConfigView.updateTxCurrentvalues();

      // Update the Rx Current Value
      super.getSubGhzConfigModel().updateRxCurrentValues();
      subGhzConfigView.updateRxCurrentValues();
    }
  }
}
