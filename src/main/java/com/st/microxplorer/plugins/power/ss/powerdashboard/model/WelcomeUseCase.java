/*
 * Holds one use case row: memory, core voltage, oscillator, mode, consumption, frequencies,
 * category, sub-modes and a secondary Idd. Fields are set only by the two constructors and then
 * read through getters, which WelcomeSection uses to fill its lists and the parameters of the
 * chosen use case. toString formats the consumption through ConversionUnit and is used in
 * WelcomeSection's debug traces.
 */
package com.st.microxplorer.plugins.power.ss.powerdashboard.model;

import com.st.microxplorer.plugins.power.util.ConversionUnit;

import java.util.List;

/**
 * Class used to store informations about the use case, storing in the database.
 *
 */
public class WelcomeUseCase {
	
	// use case description
	private  String memory;
	
	private  String vcore;
	
	private  String oscillator;
	
	private  String mode;	
	
	
	private  Float consumption;
	
	private  int frequency;	
	
	private  int oscillatorFrequency; 
	
	private  String category;
	
	private int cpu2Frequency;

	private List<String > subModes;
	
	private Float secondaryIdd;
	 
	//constructor use for ST use case
	public WelcomeUseCase(String memory, String vcore, String oscillator,String mode, Float consumption, int frequency,
			int oscillatorFrequency, String category) {
		
		// With this constructor cpu2Frequency stays 0 and subModes and secondaryIdd stay null, so
		// WelcomeSection's reads of getCpu2Frequency, getSubModes and getSecondaryIdd get those
		// defaults.
		this.memory = memory;
		this.vcore = vcore;
		this.oscillator = oscillator;
		this.mode = mode;
		this.consumption = consumption;
		this.frequency = frequency;
		this.oscillatorFrequency = oscillatorFrequency;
		this.category = category;
	}

	public WelcomeUseCase(String memory, String vcore, String oscillator,
			String mode, Float iddValue, int clockFrequency,
			int oscillatorFrequency, String category,
			int cpu2Frequency, List<String > subModes, Float secondaryIdd) {
		super();
		this.memory = memory;
		this.vcore = vcore;
		this.oscillator = oscillator;
		this.mode = mode;
		// iddValue is stored as consumption, the value that getConsumption returns and
		// WelcomeSection puts in its consumption list.
		this.consumption = iddValue;
		this.frequency = clockFrequency;
		this.oscillatorFrequency = oscillatorFrequency;
		this.category = category;
		this.cpu2Frequency = cpu2Frequency;
		this.subModes = subModes;
		//LD use case case
		this.secondaryIdd=secondaryIdd;
	}
	public String getMode() {
		return mode;
	}
		public Float getConsumption() {
		return consumption;
	}

	public int getFrequency() {
		return frequency;
	}

	public String getMemory() {
		return memory;
	}

	public String getVcore() {
		return vcore;
	}

	public String getOscillator() {
		return oscillator;
	}

	public int getOscillatorFrequency() {
		return oscillatorFrequency;
	}

	public String getCategory() {
		return category;
	}

	public int getCpu2Frequency() {
		return cpu2Frequency;
	}

	public List<String > getSubModes() {
		return subModes;
	}

	public Float getSecondaryIdd() {
		return secondaryIdd;
	}

	@Override
	public String toString() {
		// consumption.floatValue() unboxes the Float, so a use case built with a null consumption
		// throws NullPointerException here when it is traced.
		return "[consumption="+ConversionUnit.consumptionStringConversion(consumption.floatValue())+", frequency=" + frequency + ", mode=" + mode +", memory="+memory+", vcore="+vcore+", oscillator="+oscillator+", oscillatorFrequency="+oscillatorFrequency+", category="+category+", cpu2Frequency="+cpu2Frequency+", subModes="+subModes+", secondaryIdd="+secondaryIdd+"]";
	}

}
