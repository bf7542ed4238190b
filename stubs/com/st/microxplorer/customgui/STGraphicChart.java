package com.st.microxplorer.customgui;

import java.awt.Color;

/**
 * Stand-in for the host application's chart colours.
 */
public enum STGraphicChart {

  DarkBlue(new Color(3, 35, 75));

  private final Color color;

  private STGraphicChart(Color color) {
    this.color = color;
  }

  public Color getColor() {
    return color;
  }
}
