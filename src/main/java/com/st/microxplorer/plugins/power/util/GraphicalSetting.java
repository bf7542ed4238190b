package com.st.microxplorer.plugins.power.util;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Graphical settings shared by the plug-in's views.
 */
public final class GraphicalSetting {

  private static final float LARGE_FONT_SIZE = 14f;

  private GraphicalSetting() {
  }

  /**
   * Create a dark blue label with a plain large font, aligned on the leading edge
   * @param text Text of the label
   * @return The label
   */
  public static JLabel createDarkBluePlainFontLeadingLargeLabel(String text) {
    JLabel label = new JLabel(text, SwingConstants.LEADING);
    label.setFont(label.getFont().deriveFont(Font.PLAIN, LARGE_FONT_SIZE));
    label.setForeground(STGraphicChart.DarkBlue.getColor());
    return label;
  }
}
