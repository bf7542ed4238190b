package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Controller for setting modulation
 * 
 */
public class ModulationController extends SubGhzConfigController implements ItemListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public ModulationController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  @Override
  public void itemStateChanged(ItemEvent itemEvent) {
    // Only the SELECTED half of the item event pair is handled, so the update runs once.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
      // Set the Modulation
      super.getSubGhzConfigModel().setModulation(subGhzConfigView.getSelectedModulation());

      // Update the Rx Current Value
      super.getSubGhzConfigModel().updateRxCurrentValues();
      subGhzConfigView.updateRxCurrentValues();
    }
  }
}
