/*
 * Checks the sub-GHz table rows and the model's behavior when no tables exist. TxEntry comparisons
 * are tried level by level, RxEntry equality is checked against a row parsed by Gson, and a model
 * is built in an empty working directory.
 */
package com.st.microxplorer.plugins.power.subghz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.StringWriter;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SubGhzEntriesTest {

  @Rule
  public TemporaryFolder workingDirectory = new TemporaryFolder();

  @Test
  public void txEntriesMatchOnMoreSettingsAtEachLevel() {
    TxEntry selection = new TxEntry(3.3f, 25, "High", "Off", "Low Power", "14", false);

    assertTrue(selection.equalsFull(new TxEntry(3.3f, 25, "High", "Off", "Low Power", "14", false)));
    assertFalse(selection.equalsFull(new TxEntry(3.3f, 25, "High", "Off", "Low Power", "10", false)));
    assertTrue(selection.equalsWithoutPower(new TxEntry(3.3f, 25, "High", "Off", "Low Power", "10", false)));
    assertFalse(selection.equalsWithoutPower(new TxEntry(3.3f, 25, "High", "Off", "High Power", "14", false)));
    assertTrue(selection.equalsWithoutPowerAmplifier(new TxEntry(3.3f, 25, "High", "Off", "High Power", "22", false)));
    assertFalse(selection.equalsWithoutPowerAmplifier(new TxEntry(3.3f, 25, "High", "Off", true)));
    assertFalse(selection.equalsWithoutPowerAmplifier(new TxEntry(1.8f, 25, "High", "Off", false)));
    assertFalse(selection.equalsWithoutPowerAmplifier(new TxEntry(3.3f, 85, "High", "Off", false)));
    assertFalse(selection.equalsWithoutPowerAmplifier(new TxEntry(3.3f, 25, "Low", "Off", false)));
    assertFalse(selection.equalsWithoutPowerAmplifier(new TxEntry(3.3f, 25, "High", "On", false)));
  }

  @Test
  public void rxEntriesAreEqualOnTheirSettingsWhateverTheCurrent() {
    RxEntry selection = new RxEntry(3.3f, 25, "High", "Off", "FSK", false);
    // Gson fills the current field, which no constructor sets. Equality and hash still match
    // because both leave the current out.
    RxEntry tableRow = new Gson().fromJson("{\"vdd\": 3.3, \"temperature\": 25, \"band\": \"High\", "
        + "\"smps\": \"Off\", \"modulation\": \"FSK\", \"rxBoosted\": false, \"current\": \"0.0048\"}", RxEntry.class);

    assertEquals(selection, tableRow);
    assertEquals(selection.hashCode(), tableRow.hashCode());
    assertNotEquals(selection, new RxEntry(3.3f, 25, "High", "Off", "FSK", true));
    assertNotEquals(selection, new RxEntry(3.3f, 25, "High", "Off", "LORA", false));
  }

  @Test
  public void missingTableFolderLeavesEmptyListsAndLogsAnError() {
    // Collects the model's log4j output in memory so the error message can be checked.
    StringWriter log = new StringWriter();
    WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
    SubGhzConfigModel.LOGGER.addAppender(appender);
    String projectDirectory = System.getProperty("user.dir");
    // Points user.dir at an empty temporary folder, so the table paths built by SharedServices
    // lead to missing files.
    System.setProperty("user.dir", workingDirectory.getRoot().getPath());
    try {
      SubGhzConfigModel model = new SubGhzConfigModel(3.3f, 25);

      assertTrue(model.getTxPowerAmplifierValues().isEmpty());
      assertTrue(model.getTxOutputPowerValues().isEmpty());
      assertNull(model.getTxCurrentValue());
      assertNull(model.getRxCurrentValue());
    } finally {
      // Restores the directory and detaches the appender even when an assertion fails, so later
      // tests read the real tables.
      System.setProperty("user.dir", projectDirectory);
      SubGhzConfigModel.LOGGER.removeAppender(appender);
    }
    // Checked after the finally block, once the appender has been detached; the message was
    // already written during construction.
    assertTrue(log.toString().contains("Error reading Json file"));
  }
}
