package com.st.microxplorer.plugins.power.mcu;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.st.microxplorer.plugins.power.ss.powerdashboard.model.WelcomeUseCase;
import com.st.microxplorer.plugins.power.util.SharedServices;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Cache of the device's power parameters, shared by the parts of the plug-in.
 */
public class PowerInfo {

  static final Logger LOGGER = Logger.getLogger(PowerInfo.class.getName());

  private static final String WELCOME_USE_CASES_FILE = "welcome_usecases.json";

  private static PowerInfo powerInfo;

  /** Welcome use cases of the device, grouped by Vdd, in file order */
  private final Map<Float, List<WelcomeUseCase>> welcomeUseCasesByVdd;

  /** Sub-GHz consumptions in µA */
  private float subghzConsumptionWithTx;
  private float subghzConsumptionWithRx;
  private boolean smpsForSubGhz;

  private PowerInfo() {
    welcomeUseCasesByVdd = readWelcomeUseCases();
  }

  /**
   * Get the PowerInfo, loading the device's use cases on first use
   * @return The single PowerInfo
   */
  public static synchronized PowerInfo getPowerInfo() {
    if (powerInfo == null) {
      powerInfo = new PowerInfo();
    }
    return powerInfo;
  }

  private Map<Float, List<WelcomeUseCase>> readWelcomeUseCases() {
    String jsonFile = SharedServices.getPowerFolderPath() + File.separator + WELCOME_USE_CASES_FILE;
    try (JsonReader jsonReader = new JsonReader(new FileReader(jsonFile))) {
      Type useCasesType = new TypeToken<LinkedHashMap<Float, List<WelcomeUseCase>>>(){}.getType();
      return new Gson().fromJson(jsonReader, useCasesType);
    } catch (IOException e) {
      LOGGER.error("Error reading Json file: " + e);
      return new LinkedHashMap<>();
    }
  }

  /**
   * Get the modes of the device
   * @return The distinct modes of the use cases, in file order
   */
  public List<String> getModeList() {
    List<String> modes = new ArrayList<>();
    for (List<WelcomeUseCase> welcomeUseCases : welcomeUseCasesByVdd.values()) {
      for (WelcomeUseCase welcomeUseCase : welcomeUseCases) {
        if (!modes.contains(welcomeUseCase.getMode())) {
          modes.add(welcomeUseCase.getMode());
        }
      }
    }
    return modes;
  }

  /**
   * Get the use cases of some modes at a Vdd
   * @param modes Modes to keep
   * @param vdd Vdd of the use cases
   * @return The matching use cases in file order, empty when none
   */
  public List<WelcomeUseCase> getWelcomeUseCasesInOneModeWithVdd(List<String> modes, Float vdd) {
    List<WelcomeUseCase> welcomeUseCases = new ArrayList<>();
    List<WelcomeUseCase> welcomeUseCasesWithVdd = welcomeUseCasesByVdd.get(vdd);
    if (welcomeUseCasesWithVdd != null) {
      for (WelcomeUseCase welcomeUseCase : welcomeUseCasesWithVdd) {
        if (modes.contains(welcomeUseCase.getMode())) {
          welcomeUseCases.add(welcomeUseCase);
        }
      }
    }
    return welcomeUseCases;
  }

  public void setSubghzConsumptionWithTx(float subghzConsumptionWithTx) {
    this.subghzConsumptionWithTx = subghzConsumptionWithTx;
  }

  public void setSubghzConsumptionWithRx(float subghzConsumptionWithRx) {
    this.subghzConsumptionWithRx = subghzConsumptionWithRx;
  }

  public void setSmpsForSubGhz(boolean smpsForSubGhz) {
    this.smpsForSubGhz = smpsForSubGhz;
  }
}
