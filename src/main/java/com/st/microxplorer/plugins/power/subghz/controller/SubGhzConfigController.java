package com.st.microxplorer.plugins.power.subghz.controller;

import com.st.microxplorer.plugins.power.subghz.model.SubGhzConfigModel;
import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

/** Base of the sub-GHz controllers: each reads the user's choice from the view and updates its
 * model.
 */
public abstract class SubGhzConfigController {

  protected final SubGhzConfigView subGhzConfigView;

  /** Constructor
   * @param subGhzConfigView View to interact with
   */
  public SubGhzConfigController(final SubGhzConfigView subGhzConfigView) {
    this.subGhzConfigView = subGhzConfigView;
  }

  /**
   * Get the model of the view
   * @return The view's SubGhzConfigModel
   */
  protected SubGhzConfigModel getSubGhzConfigModel() {
    return subGhzConfigView.getSubGhzConfigModel();
  }
}
