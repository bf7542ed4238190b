/*
 * Drives SubGhzConfigView with a real SubGhzConfigModel at 3.3 V and 25 °C. Tests set combo boxes,
 * check boxes and a spinner, found by component name, then check the model's selections, the
 * choice lists and the current labels. Changes are also pushed the other way, from model setters
 * or the view's update methods into the controls. Controls are found by a depth-first walk of the
 * main pane, and section titles are read from the TitledBorders found on that walk.
 */
package com.st.microxplorer.plugins.power.subghz.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.power.subghz.Constant;
import com.st.microxplorer.plugins.power.subghz.model.SubGhzConfigModel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real panel headless, through the controls named by setComponentsNameForTests. The
 * expected currents are those of the tables in db/power/subghz, shown in mA.
 */
public class SubGhzConfigViewTest {

  private SubGhzConfigModel model;
  private SubGhzConfigView view;

  /**
   * A fresh model and view are built for each test, so selections do not carry over.
   */
  @Before
  public void openPanel() {
    model = new SubGhzConfigModel(3.3f, 25);
    view = new SubGhzConfigView(model);
  }

  /**
   * The host MCU's IP list is static and shared, so a LoRaWAN IP added by one test would otherwise
   * list LORA in later tests.
   */
  @After
  public void removeIps() {
    MxSystem.getMxMcu().getListOfIP().clear();
  }

  @Test
  public void openingShowsTheModelsChoicesAndTheirCurrents() {
    // Index 0 is the first titled component met in depth-first order.
    assertEquals("Configurable Parameters at 25 °C / 3.3 V", titles().get(0));
    assertEquals("High", combo(Constant.BAND).getSelectedItem());
    assertEquals("Off", combo(Constant.SMPS).getSelectedItem());
    assertEquals(model.getSelectedTxPowerAmplifier(), combo(Constant.POWER_AMPLIFIER).getSelectedItem());
    // The output power combo shows the model's value followed by " dBm", while the model stores
    // only the number.
    assertEquals(model.getSelectedTxOutputPower() + " dBm", combo(Constant.OUTPUT_POWER).getSelectedItem());
    assertEquals("Low Power", model.getSelectedTxPowerAmplifier());
    assertEquals("14", model.getSelectedTxOutputPower());
    // The label shows the table current converted to mA.
    assertEquals("23.5 mA", label(Constant.TX_CURRENT));
    assertEquals("4.8 mA", label(Constant.RX_CURRENT));
  }

  @Test
  public void bandChangeUpdatesOutputPowersAndCurrents() {
    // setSelectedItem fires the combo's listeners, as a user pick would.
    combo(Constant.BAND).setSelectedItem("Low");

    assertEquals("Low", model.getSelectedFrequencyBand());
    // Compared as sets, so the order of the items does not matter.
    assertEquals(set("10 dBm", "15 dBm"), items(Constant.OUTPUT_POWER));
    assertEquals("15 dBm", combo(Constant.OUTPUT_POWER).getSelectedItem());
    // On the Low band, 15 dBm becomes the selected power, and its row gives 24.5 mA for Tx; Rx
    // also changes, to 4.5 mA.
    assertEquals("24.5 mA", label(Constant.TX_CURRENT));
    assertEquals("4.5 mA", label(Constant.RX_CURRENT));
  }

  @Test
  public void smpsChangeUpdatesAmplifiersOutputPowersAndCurrents() {
    // Turning SMPS on changes the amplifiers, the output powers and both currents.
    combo(Constant.SMPS).setSelectedItem("On");

    assertEquals("On", model.getSelectedSmps());
    assertEquals(set("Low Power", "High Power"), items(Constant.POWER_AMPLIFIER));
    assertEquals(set("10 dBm", "14 dBm"), items(Constant.OUTPUT_POWER));
    assertEquals("14.57 mA", label(Constant.TX_CURRENT));
    assertEquals("3.36 mA", label(Constant.RX_CURRENT));
  }

  @Test
  public void amplifierChangeUpdatesOutputPowersAndTxCurrent() {
    // Switching to High Power reloads the output powers, and its 22 dBm selection draws 118 mA.
    combo(Constant.POWER_AMPLIFIER).setSelectedItem("High Power");

    assertEquals("High Power", model.getSelectedTxPowerAmplifier());
    assertEquals(set("17 dBm", "22 dBm"), items(Constant.OUTPUT_POWER));
    assertEquals("22 dBm", combo(Constant.OUTPUT_POWER).getSelectedItem());
    assertEquals("118 mA", label(Constant.TX_CURRENT));
  }

  @Test
  public void outputPowerChangeUpdatesTxCurrent() {
    // The unit is stripped before the value reaches the model.
    combo(Constant.OUTPUT_POWER).setSelectedItem("10 dBm");

    assertEquals("10", model.getSelectedTxOutputPower());
    assertEquals("15.5 mA", label(Constant.TX_CURRENT));
  }

  @Test
  public void optimalSettingsUpdateOutputPowersAndTxCurrent() {
    // doClick toggles the box and fires its listeners.
    checkBox(Constant.OPTIMAL_SETTINGS).doClick();

    assertTrue(model.getTxOptimalSettings());
    assertEquals(set("10 dBm", "14 dBm"), items(Constant.OUTPUT_POWER));
    assertEquals("21.15 mA", label(Constant.TX_CURRENT));
  }

  @Test
  public void loraIsListedWithALorawanIpAndItsChoiceUpdatesRxCurrent() {
    // Without a LoRaWAN IP on the MCU, FSK is the only modulation listed.
    assertArrayEquals(new Object[] {"FSK"}, items(combo(Constant.MODULATION)).toArray());

    MxSystem.getMxMcu().getListOfIP().add(new IP(Constant.LORAWAN.toString()));
    // The IP must be added before the panel is built, so openPanel replaces the model and view
    // that the test started with.
    openPanel();
    combo(Constant.MODULATION).setSelectedItem("LORA");

    assertEquals("LORA", model.getSelectedRxModulation());
    assertEquals("4.6 mA", label(Constant.RX_CURRENT));
  }

  @Test
  public void rxBoostedUpdatesRxCurrent() {
    // Only the Rx current is checked here after the boosted box is clicked.
    checkBox(Constant.RX_BOOSTED).doClick();

    assertTrue(model.getRxBoosted());
    assertEquals("5.5 mA", label(Constant.RX_CURRENT));
  }

  @Test
  public void hostVddAndTemperatureChangesReachTitleAndCurrents() {
    // Only the model is changed here, yet the title and labels follow, so the view updates on its
    // own from model changes.
    model.setVdd(1.8f);

    assertEquals("Configurable Parameters at 25 °C / 1.8 V", titles().get(0));
    assertEquals(model.getSelectedTxOutputPower() + " dBm", combo(Constant.OUTPUT_POWER).getSelectedItem());
    assertEquals("30.55 mA", label(Constant.TX_CURRENT));
    assertEquals("5.28 mA", label(Constant.RX_CURRENT));

    model.setVdd(3.3f);
    model.setTemperature(85);

    assertEquals("Configurable Parameters at 85 °C / 3.3 V", titles().get(0));
    assertEquals("24.91 mA", label(Constant.TX_CURRENT));
    assertEquals("5.184 mA", label(Constant.RX_CURRENT));

    // The tables hold no row at 3.0 V, so no current is kept from 3.3 V.
    model.setVdd(3.0f);

    // With no row at 3.0 V, both currents become null instead of keeping their 3.3 V values.
    assertNull(model.getTxCurrent());
    assertNull(model.getRxCurrent());
  }

  @Test
  public void hostPushesModelValuesIntoTheControls() {
    // Each model setter is followed by the matching view update, which copies the value into the
    // control.
    model.setBand("Low");
    view.updateOnFrequencyBandChange();
    model.setTxOutputPower("10");
    view.updateOnOutputPowerChange();
    model.setTxOptimalSettings(true);
    view.updateOnOptimalSettingsChange();
    model.setRxBoosted(true);
    view.updateOnRxBoostedChange();

    assertEquals("Low", combo(Constant.BAND).getSelectedItem());
    assertEquals("10 dBm", combo(Constant.OUTPUT_POWER).getSelectedItem());
    assertTrue(checkBox(Constant.OPTIMAL_SETTINGS).isSelected());
    assertTrue(checkBox(Constant.RX_BOOSTED).isSelected());

    // A power that the list does not hold selects no entry that merely contains its digits.
    model.setTxOutputPower("5");
    // The earlier 10 dBm selection must survive this update.
    view.updateOnOutputPowerChange();

    assertEquals("10 dBm", combo(Constant.OUTPUT_POWER).getSelectedItem());
  }

  @Test
  public void cycleTimeIsReadInSeconds() {
    ((JSpinner) find(view.getMainPane(), Constant.CYCLE_TIME.toString())).setValue(2.5);

    // The spinner value comes back unchanged, so the comparison allows no tolerance.
    assertEquals(2.5, view.getDutyCycle(), 0.0);
  }

  private static Set<String> set(String... values) {
    Set<String> set = new HashSet<>();
    for (String value : values) {
      set.add(value);
    }
    return set;
  }

  /**
   * Converted to a set so tests can compare the items without depending on their order.
   */
  private Set<String> items(Constant name) {
    return new HashSet<>(items(combo(name)));
  }

  private static List<String> items(JComboBox<String> comboBox) {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < comboBox.getItemCount(); i++) {
      items.add(comboBox.getItemAt(i));
    }
    return items;
  }

  @SuppressWarnings("unchecked")
  private JComboBox<String> combo(Constant name) {
    // find returns a plain Component, hence the unchecked cast. If no control has the name, null
    // is returned and the caller's use of it throws.
    return (JComboBox<String>) find(view.getMainPane(), name.toString());
  }

  private JCheckBox checkBox(Constant name) {
    return (JCheckBox) find(view.getMainPane(), name.toString());
  }

  private String label(Constant name) {
    return ((JLabel) find(view.getMainPane(), name.toString())).getText();
  }

  private static Component find(Container container, String name) {
    for (Component component : components(container)) {
      // Returns the first match in depth-first order, or null if none matches.
      if (name.equals(component.getName())) {
        return component;
      }
    }
    return null;
  }

  private List<String> titles() {
    List<String> titles = new ArrayList<>();
    for (Component component : components(view.getMainPane())) {
      // Only components whose border is a TitledBorder give a title.
      if (component instanceof JComponent && ((JComponent) component).getBorder() instanceof TitledBorder) {
        titles.add(((TitledBorder) ((JComponent) component).getBorder()).getTitle());
      }
    }
    return titles;
  }

  /** All the components below the container, depth first. */
  private static List<Component> components(Container container) {
    List<Component> components = new ArrayList<>();
    for (Component component : container.getComponents()) {
      components.add(component);
      // Every Swing component is a Container, so the walk descends into every control, not just
      // the panels.
      if (component instanceof Container) {
        components.addAll(components((Container) component));
      }
    }
    return components;
  }
}
