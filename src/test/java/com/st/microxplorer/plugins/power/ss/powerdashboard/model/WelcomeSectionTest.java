/*
 * Checks WelcomeSection against the shipped use-case file. Each test starts with Run and Sleep
 * selected at 3.3 V, calls setWelcomeSection, then reads the lists and the selected use case's
 * values. The tests also cover a Vdd with no rows, a picked use case index, carrying the step time
 * into the step, and the DMIPS formula.
 */
package com.st.microxplorer.plugins.power.ss.powerdashboard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the welcome section on the shipped use cases, db/power/welcome_usecases.json.
 */
public class WelcomeSectionTest {

  private WelcomeSection welcomeSection;

  /**
   * Runs before every test, so each test gets a fresh section with no index or step time left over
   * from another.
   */
  @Before
  public void selectRunAndSleepAt3V3() {
    welcomeSection = new WelcomeSection();
    welcomeSection.getSelectedModesList().addAll(Arrays.asList("Run", "Sleep"));
    welcomeSection.setVdd(3.3f);
  }

  @Test
  public void listsTheModesOfTheDataFile() {
    assertEquals(Arrays.asList("Run", "Sleep", "Stop", "Standby", "Shutdown"), welcomeSection.getAllModesList());
  }

  @Test
  public void showsTheUseCasesOfTheChosenModesAndTheFirstOnesValues() {
    welcomeSection.setWelcomeSection();

    // Run and Sleep at 3.3 V give seven use cases. The plain lists keep file order, and the sorted
    // lists are ascending.
    assertEquals(7, welcomeSection.getWelcomeUsecasesList().size());
    assertEquals(Arrays.asList(3450f, 2950f, 2400f, 1010f, 182.5f, 1050f, 360f), welcomeSection.getConsumptionList());
    assertEquals(Arrays.asList(182.5f, 360f, 1010f, 1050f, 2400f, 2950f, 3450f), welcomeSection.getSortedConsumptionList());
    assertEquals(Arrays.asList(48e6f, 48e6f, 32e6f, 16e6f, 2e6f, 48e6f, 16e6f), welcomeSection.getCpuFrequencyList());
    assertEquals(Arrays.asList(2e6f, 16e6f, 16e6f, 32e6f, 48e6f, 48e6f, 48e6f), welcomeSection.getSortedCpuFrequencyList());
    // The default index 0 takes the first use case: 3450 µA shows as "3.45 mA", and 48 MHz running
    // from Flash gives 48 × 1.0 = 48 DMIPS.
    assertEquals("3.45 mA", welcomeSection.getConsumptionString());
    assertEquals("Run", welcomeSection.getMode());
    assertEquals("48 MHz", welcomeSection.getCpuFrequencyString());
    assertEquals("Flash", welcomeSection.getMemory());
    assertEquals(48, welcomeSection.getDmips());
    assertEquals("MSI", welcomeSection.getOscillator());
    assertEquals("Range 1", welcomeSection.getVcore());
    assertEquals(Collections.emptyList(), welcomeSection.getSubModes());
    assertTrue(welcomeSection.getStep().toString().startsWith("[mode=Run, consumption=3.45 mA"));
  }

  @Test
  public void noUseCaseGivesNotAvailable() {
    // The file has no rows at 2.5 V, so the list is empty and the consumption reads "n/a".
    welcomeSection.setVdd(2.5f);
    welcomeSection.setWelcomeSection();

    assertTrue(welcomeSection.getWelcomeUsecasesList().isEmpty());
    assertEquals("n/a", welcomeSection.getConsumptionString());
  }

  @Test
  public void pickedUseCaseGivesItsValues() {
    // The index is set before setWelcomeSection. Use case 4 runs from RAM at 2 MHz, so 2 × 1.25 =
    // 2.5, which Math.round turns into 3.
    welcomeSection.setIndexOfWelcomeUseCase(4);
    welcomeSection.setWelcomeSection();

    assertEquals("182.5 µA", welcomeSection.getConsumptionString());
    assertEquals("2 MHz", welcomeSection.getCpuFrequencyString());
    assertEquals("RAM", welcomeSection.getMemory());
    assertEquals(3, welcomeSection.getDmips());
    assertEquals(Arrays.asList("Low-power run"), welcomeSection.getSubModes());
  }

  @Test
  public void stepHoldsTheStepTime() {
    welcomeSection.setWelcomeSection();
    // The step time is set after the use case is chosen and reaches the step only through
    // setTimeInWelcomeStep, with the unit ms.
    welcomeSection.setStepTime("250");
    welcomeSection.setTimeInWelcomeStep();

    assertTrue(welcomeSection.getStep().toString().endsWith("time=250 ms]"));
  }

  @Test
  public void pickedIndexIsKeptWithinANewQueryElseTheFirstUseCaseIsTaken() {
    // Index 4 does not exist at 1.8 V, so it falls back to 0, whose use case is 3.32 mA. At 3.3 V,
    // index 1 exists and is kept: 2950 µA shows as "2.95 mA".
    welcomeSection.setIndexOfWelcomeUseCase(4);
    welcomeSection.setWelcomeSection();
    welcomeSection.setVdd(1.8f);
    welcomeSection.setWelcomeSection();

    assertEquals(0, welcomeSection.getIndexOfWelcomeUseCase());
    assertEquals("3.32 mA", welcomeSection.getConsumptionString());

    welcomeSection.setIndexOfWelcomeUseCase(1);
    welcomeSection.setVdd(3.3f);
    welcomeSection.setWelcomeSection();

    assertEquals(1, welcomeSection.getIndexOfWelcomeUseCase());
    assertEquals("2.95 mA", welcomeSection.getConsumptionString());
  }

  @Test
  public void dmipsFollowFrequencyAndMemory() {
    // 48 MHz from RAM gives 48 × 1.25 = 60, and 1 MHz gives 1.25, rounded to 1. A zero frequency
    // gives 0 whatever the memory string is.
    assertEquals(60, InputForSmartService.calculateDmips(48000000, "RAM"));
    assertEquals(48, InputForSmartService.calculateDmips(48000000, "Flash"));
    assertEquals(1, InputForSmartService.calculateDmips(1000000, "RAM"));
    assertEquals(0, InputForSmartService.calculateDmips(0, "n/a"));
  }
}
