/*
 * Reacts to the Optimal Settings action by copying the view's flag into the shared model, then
 * recomputing and showing the output power set and the Tx current. Unlike the item listeners, it
 * acts on every event, with no selection check.
 */
package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;
import com.st.microxplorer.plugins.power.util.Traces;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Controller for Optimal Settings
 * 
 */
public class OptimalSettingsController extends SubGhzConfigController implements ActionListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public OptimalSettingsController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    Traces.debugTrace("[OptimalSettingsController/actionPerformed] subGhzConfigView.getOptimalSettings(): "
        + subGhzConfigView.getOptimalSettings());
    // Store the flag first: the output power set and the Tx current lookup both build their match
    // key from it.
    super.getSubGhzConfigModel().setTxOptimalSettings(subGhzConfigView.getOptimalSettings());

    // Update the Output Power Values
    super.getSubGhzConfigModel().optimizeTxOutputPowerValues();
    subGhzConfigView.updateOutputPowerComboBoxValues();

    // Update the Tx Current Value
    super.getSubGhzConfigModel().updateTxCurrentValues();
    subGhzConfigView.updateTxCurrentvalues();
  }
}
