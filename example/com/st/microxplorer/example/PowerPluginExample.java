/*
 * Runs the plug-in outside the host application, doing only the host's part. It reads Vdd and
 * temperature from the first two arguments and adds a LoRaWAN IP to the host MCU. It then fills a
 * WelcomeSection with the remaining arguments as selected modes and prints its use cases and the
 * selected values. The same Vdd and temperature then build the SubGhzConfigModel, whose view is
 * shown in a window on the Swing event thread.
 */
package com.st.microxplorer.example;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.power.ss.powerdashboard.model.WelcomeSection;
import com.st.microxplorer.plugins.power.ss.powerdashboard.model.WelcomeUseCase;
import com.st.microxplorer.plugins.power.subghz.Constant;
import com.st.microxplorer.plugins.power.subghz.model.SubGhzConfigModel;
import com.st.microxplorer.plugins.power.subghz.view.SubGhzConfigView;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example start: does the host application's part and no more. It prints the welcome section for
 * the modes and Vdd given, then shows the sub-GHz panel in a window.
 */
public class PowerPluginExample {

  public static void main(String[] args) {
    // With fewer than two arguments only the usage line is printed, and no data is loaded.
    if (args.length < 2) {
      System.out.println("Arguments: vdd temperature [mode ...], e.g. 3.3 25 Run Sleep");
      return;
    }
    // A non-numeric argument makes valueOf throw NumberFormatException and ends the run; "3.3"
    // gives 3.3f and "25" gives 25.
    final Float vdd = Float.valueOf(args[0]);
    final Integer temperature = Integer.valueOf(args[1]);

    // The host's MCU with a LoRaWAN stack
    MxSystem.getMxMcu().getListOfIP().add(new IP(Constant.LORAWAN.toString()));

    WelcomeSection welcomeSection = new WelcomeSection();
    System.out.println("Modes of the device: " + welcomeSection.getAllModesList());
    // subList(2, length) is empty when only Vdd and temperature are given, so no mode is selected;
    // "3.3 25 Run Sleep" selects Run and Sleep. The modes go in before setWelcomeSection, which
    // reads them.
    welcomeSection.getSelectedModesList().addAll(Arrays.asList(args).subList(2, args.length));
    welcomeSection.setVdd(vdd);
    welcomeSection.setTemperature(temperature);
    // Called only after modes, Vdd and temperature are in place, so the use case list printed next
    // matches this selection.
    welcomeSection.setWelcomeSection();
    System.out.println("Use cases of " + welcomeSection.getSelectedModesList() + " at " + vdd + " V: "
        + welcomeSection.getWelcomeUsecasesList().size());
    for (WelcomeUseCase welcomeUseCase : welcomeSection.getWelcomeUsecasesList()) {
      System.out.println("  " + welcomeUseCase);
    }
    // With no matching use case there is no step to fill, so only the consumption is printed.
    if (welcomeSection.getWelcomeUsecasesList().isEmpty()) {
      System.out.println("Selected use case: consumption " + welcomeSection.getConsumptionString());
    } else {
      // The step spans the whole power sequence
      welcomeSection.setStepTime(String.valueOf(welcomeSection.getSequenceDuration()));
      welcomeSection.setTimeInWelcomeStep();
      System.out.println("Selected use case: consumption " + welcomeSection.getConsumptionString()
          + ", mode " + welcomeSection.getMode() + ", CPU frequency " + welcomeSection.getCpuFrequencyString()
          + ", memory " + welcomeSection.getMemory() + ", DMIPS " + welcomeSection.getDmips()
          + ", oscillator " + welcomeSection.getOscillator() + ", step " + welcomeSection.getStep());
    }

    // Swing components are built on the event dispatch thread. main returns at once and the window
    // stays open; DISPOSE_ON_CLOSE releases only the frame when it is closed.
    SwingUtilities.invokeLater(() -> {
      SubGhzConfigModel subGhzConfigModel = new SubGhzConfigModel(vdd, temperature);
      SubGhzConfigView subGhzConfigView = new SubGhzConfigView(subGhzConfigModel);
      JFrame frame = new JFrame(Constant.PANE_TITLE.toString());
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.add(subGhzConfigView.getMainPane());
      // pack sizes the frame to the panel's preferred size before it is shown.
      frame.pack();
      frame.setVisible(true);
    });
  }
}
