package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Controller for setting the RxBoosted value
 * 
 */
public class RxBoostedController extends SubGhzConfigController implements ActionListener {

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public RxBoostedController(final SubGhzConfigView subGhzConfigView) {
    super(subGhzConfigView);
  }

  /**
   * An action fires once per click; the model takes the view's current state rather than flipping
   * its own flag.
   */
  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Set Boolean Rx Boosted
    super.getSubGhzConfigModel().setRxBoosted(subGhzConfigView.getRxBoosted());

    // Update the Rx Current Value
    super.getSubGhzConfigModel().updateRxCurrentValues();
    subGhzConfigView.updateRxCurrentValues();
  }
}
