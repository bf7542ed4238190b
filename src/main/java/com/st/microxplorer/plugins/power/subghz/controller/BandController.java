package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Controller for setting the Selected Band
 * 
 */
public class BandController extends SubGhzConfigController implements ItemListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public BandController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  @Override
  public void itemStateChanged(ItemEvent itemEvent) {
    // An item change fires once for the deselected item and once for the new one; acting only on
    // SELECTED runs the updates once per change.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
      // Set the Frequency Band
      super.getSubGhzConfigModel().setBand(subGhzConfigView.getSelectedBand());

      // Update the Output Power Values
      super.getSubGhzConfigModel().updateTxOutputPowerValues();
      subGhzConfigView.updateOutputPowerComboBoxValues();

      // Update the Tx Current value
      super.getSubGhzConfigModel().updateTxCurrentValues();
      subGhzConfigView.updateTxCurrentvalues();

      // Update the Rx Current Value
      super.getSubGhzConfigModel().updateRxCurrentValues();
      subGhzConfigView.updateRxCurrentValues();

      // Update the view on frequency band change
      super.getSubGhzConfigModel().getSelectedFrequencyBand();
      subGhzConfigView.updateOnFrequencyBandChange();
    }
  }
}
