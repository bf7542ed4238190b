package com.st.microxplorer.mcu;

/**
 * Stand-in for the host application's IP class: an IP of the current MCU, known by its instance
 * name.
 */
public class IP {

  private final String instanceName;

  public IP(String instanceName) {
    this.instanceName = instanceName;
  }

  public String getInstanceName() {
    return instanceName;
  }
}
