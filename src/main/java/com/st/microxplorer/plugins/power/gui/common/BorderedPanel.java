package com.st.microxplorer.plugins.power.gui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Title bar of a section: a panel whose titled line border shows the section's title.
 */
public class BorderedPanel {

  /** Room that TitledBorder keeps on each side of the title, beyond its minimum size */
  private static final int TITLE_INSET = 8;

  private final JPanel panel;
  private final TitledBorder titleBorder;

  /**
   * Creates a new BorderedPanel
   * @param title Title of the section
   */
  public BorderedPanel(String title) {
    this.titleBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.GRAY), title);
    this.panel = new JPanel() {
      private static final long serialVersionUID = 1L;

      // Wide enough for the whole title, which the border alone does not ask for.
      @Override
      public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = Math.max(size.width, titleBorder.getMinimumSize(this).width + 2 * TITLE_INSET);
        return size;
      }
    };
    this.panel.setBorder(titleBorder);
  }

  public JPanel getPanel() {
    return panel;
  }

  public TitledBorder getTitleBorder() {
    return titleBorder;
  }

  public void setLineBorderColor(Color color) {
    titleBorder.setBorder(BorderFactory.createLineBorder(color));
    panel.repaint();
  }

  public void setTitleFont(Font font) {
    titleBorder.setTitleFont(font);
    panel.repaint();
  }

  public void setTitle(String title) {
    titleBorder.setTitle(title);
    panel.repaint();
  }
}
