/*
 * Holds one step of the power sequence as a snapshot of a WelcomeSection. The constructor copies
 * the section's mode, consumption, CPU frequency, memory, Vcore, oscillator, time and unit. After
 * that, only setTime changes the step, so later changes to the section do not reach it.
 */
package com.st.microxplorer.plugins.power.ss.powerdashboard.model.stepproperty;

import com.st.microxplorer.plugins.power.ss.powerdashboard.model.WelcomeSection;
import com.st.microxplorer.plugins.power.util.ConversionUnit;

/**
 * One step of the power sequence, made from the welcome section's selected use case.
 */
public class StepProperty {

	private String mode;

	private Float consumption;

	private int cpuFrequency;

	private String memory;

	private String vcore;

	private String oscillator;

	private String time;

	private String timeUnit;

	public StepProperty(WelcomeSection welcomeSection) {
		this.mode = welcomeSection.getMode();
		this.consumption = welcomeSection.getConsumptionValue();
		this.cpuFrequency = welcomeSection.getCpuFrequencyInt();
		this.memory = welcomeSection.getMemory();
		this.vcore = welcomeSection.getVcore();
		this.oscillator = welcomeSection.getOscillator();
		this.time = welcomeSection.getStepTime();
		this.timeUnit = welcomeSection.getStepTimeUnit();
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// A null consumption makes floatValue throw NullPointerException. For example, 3450 µA
		// prints "3.45 mA" and 48000000 Hz prints "48 MHz".
		return "[mode=" + mode + ", consumption=" + ConversionUnit.consumptionStringConversion(consumption.floatValue())
				+ ", cpuFrequency=" + ConversionUnit.frequencyStringConversion(cpuFrequency) + ", memory=" + memory
				+ ", vcore=" + vcore + ", oscillator=" + oscillator + ", time=" + time + " " + timeUnit + "]";
	}
}
