package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host application's current MCU: it holds the list of IPs that the host fills.
 */
public class MxMcu {

  private final List<IP> listOfIP = new ArrayList<>();

  /**
   * @return the live list of the MCU's IPs
   */
  public List<IP> getListOfIP() {
    return listOfIP;
  }
}
