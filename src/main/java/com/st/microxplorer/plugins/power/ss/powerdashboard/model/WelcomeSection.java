package com.st.microxplorer.plugins.power.ss.powerdashboard.model;

import com.st.microxplorer.plugins.power.mcu.PowerInfo;
import com.st.microxplorer.plugins.power.ss.powerdashboard.model.stepproperty.StepProperty;
import com.st.microxplorer.plugins.power.ss.util.SsConstant;
import com.st.microxplorer.plugins.power.util.ConversionUnit;
import com.st.microxplorer.plugins.power.util.Traces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class represents the welcome section:
 * you choose the Vdd, one or more mode(s) and it displays 
 * a corresponding use case. Also, you can edit the current use case in 
 * this section.
 *
 */

public class WelcomeSection {
	
	// Cache for device parameters
	protected PowerInfo powerInfo;

	// List of modes on which use cases matches
	protected List<String> modesList;

	// List of JAVA objects from database with consumption and all other information
	protected List<WelcomeUseCase> welcomeUsecasesList;

	// Welcome's rows displayed in consumption comparison table
	protected List<Float> consumptionList; // as Float
	// used for use case selection when clicking on the cross
	protected List<Float> sortedConsumptionList;

	// Frequency
	protected List<Float> cpuFrequencyList;
	// sorted list used for the plot sequence
	protected List<Float> sortedCpuFrequencyList;

	// Welcome 
	/**
	 * Use to show all the mode in the combobox
	 */
	protected  List<String> allModesList;

	/**
	 * selected mode when clicking on the use case
	 */
	protected List<String> selectedModesList;

	protected  String mode;

	protected  Float consumptionValue;

	protected  String consumptionString;

	protected  String memory;

	protected  String vcore;

	protected  String oscillator;

	protected  int oscillatorFrequency;

	protected  String oscillatorFrequencyString;

	protected  int cpuFrequency;

	protected  String cpuFrequencyString;

	protected int dmips;

	protected  String category;
	
    protected StepProperty stepProperty = null;

	// Step timing
	protected int percentageInActiveMode;

	protected String stepTime;

	protected String stepTimeUnit;

	protected float sequenceDuration;

    // THRESHOLD and ERROR MANAGEMENT 
	//==========================================================
	// result of select VDD checkbox 
	protected Float vdd = 0.0F;

	// value of temperature slider
	protected int temperature = 0;

	// Use case 
	//==========================================================

	// index of the welcome use case and initialized to 0
	protected int indexOfWelcomeUseCase;

	protected List<String> subModes;

	// CPU2 power sequence
	protected String cpu2FrequencyString;

	// Whether the selected use case has been changed
	protected boolean isUseCaseHasBeenChanged;
	
	// LD use case 
	protected Float secondaryIdd;

	//==========================================================		
	public WelcomeSection() {

		// Shared data
		selectedModesList  = new ArrayList<String>();

		// Cache for device parameters
		powerInfo=PowerInfo.getPowerInfo();

		// All modes of the device
		allModesList=powerInfo.getModeList();

		// Init time and duration of the power sequence
		sequenceDuration = SsConstant.TOTAL_TIME_SEQUENCE;

		// init the cpu frequency list for plot sequence
		cpuFrequencyList = new ArrayList<Float>();

		// init sorted list for sequence computation
		sortedCpuFrequencyList = new ArrayList<Float>();

		// default step time unit
		stepTimeUnit = "ms";
	}

	//==================================================================
	//    WELCOME PANEL  ++++
	//==================================================================

	// Called when:
	// - One mode is clicked
	// - STEP 1 selected listSelectedModes
	public void setWelcomeSection() {
		
		Traces.debugTrace("[WelcomeSection/setWelcomeSection] selectedModesList: "+selectedModesList);
		Traces.debugTrace("[WelcomeSection/setWelcomeSection] vdd: "+vdd);
		
		//Retrieve data and the database
		welcomeUsecasesList = powerInfo.getWelcomeUseCasesInOneModeWithVdd(selectedModesList,vdd);
		
		Traces.debugTrace("[WelcomeSection/setWelcomeSection] Start...");
		Traces.debugTrace("[WelcomeSection/setWelcomeParameters] welcomeUsecasesList.size: "+welcomeUsecasesList.size());

		// ZERO VALUE,default
		consumptionValue=SsConstant.ZERO_FLOAT;
		consumptionString = "n/a";

		// On an empty result only consumptionValue and consumptionString are reset; mode, the
		// frequencies, the lists and stepProperty keep the values of the last non-empty selection.
		if (!isWelcomeUseCasesListEmpty()) {

			// This must run before setOtherUsecasesInformations, which copies consumptionList into
			// the sorted list; on the first call consumptionList would otherwise still be null.
			setConsumptionListAndIndex();
			Traces.debugTrace("[WelcomeSection/setWelcomeParameters] indexOfWelcomeUseCase: "+indexOfWelcomeUseCase);
			setOtherUsecasesInformations();
			setWelcomeParameters();
		}

		displayWelcomeUsecasesList();
	}


	private boolean isWelcomeUseCasesListEmpty() {
		
		//test if the list is empty
		boolean isEmpty=false;

		if (welcomeUsecasesList.isEmpty()) {
			
			Traces.debugTrace("[WelcomeSection/isWelcomeUseCasesListEmpty] welcomeUsecasesList is empty.");
			isEmpty=true;
		}
		return isEmpty;
	}
	
	/**
	 * Rebuilds consumptionList in the same order as welcomeUsecasesList, so index i in either list
	 * refers to the same use case.
	 */
	public void setConsumptionListAndIndex() {
		
		consumptionList=new ArrayList<Float>();
		for (WelcomeUseCase welcomeUsecase : welcomeUsecasesList) {

			consumptionList.add(welcomeUsecase.getConsumption());
		}
		// The picked index is kept while it is within the new list, else the first use case is taken.
		if (indexOfWelcomeUseCase >= welcomeUsecasesList.size()) {
			indexOfWelcomeUseCase = 0;
		}

	}

	private void displayWelcomeUsecasesList() {	
		
		int counter=0;
		for (WelcomeUseCase welcomeUseCase : welcomeUsecasesList) {
			Traces.debugTrace("[WelcomeSection/displayWelcomeUsecasesList]"+"["+counter+"]"+welcomeUseCase);		
			counter++;
		}
	}


	/**
	 * store format and value of the selected use case
	 */
	protected void setWelcomeParameters() {

		// setConsumptionListAndIndex has already brought indexOfWelcomeUseCase within the newly
		// queried list.
		consumptionValue = welcomeUsecasesList.get(indexOfWelcomeUseCase).getConsumption();
		consumptionString = ConversionUnit.consumptionStringConversion(consumptionValue);
		mode = welcomeUsecasesList.get(indexOfWelcomeUseCase).getMode();
		cpuFrequency = welcomeUsecasesList.get(indexOfWelcomeUseCase).getFrequency();
		cpuFrequencyString = ConversionUnit.frequencyStringConversion(cpuFrequency);
		memory = welcomeUsecasesList.get(indexOfWelcomeUseCase).getMemory();

		// This depends on cpuFrequency and memory, so it has to follow their assignment.
		dmips = InputForSmartService.calculateDmips(cpuFrequency, memory);

		oscillator = welcomeUsecasesList.get(indexOfWelcomeUseCase).getOscillator();
		vcore = welcomeUsecasesList.get(indexOfWelcomeUseCase).getVcore();
		oscillatorFrequency = welcomeUsecasesList.get(indexOfWelcomeUseCase).getOscillatorFrequency();
		oscillatorFrequencyString = ConversionUnit.frequencyStringConversion(oscillatorFrequency);
		// -------------------------------------------
		category = "In DS Table";

		subModes = welcomeUsecasesList.get(indexOfWelcomeUseCase).getSubModes();
		cpu2FrequencyString = ConversionUnit.frequencyStringConversion(welcomeUsecasesList.get(indexOfWelcomeUseCase).getCpu2Frequency());

		// LDs
		secondaryIdd = welcomeUsecasesList.get(indexOfWelcomeUseCase).getSecondaryIdd();

		// It is created last, so the section it receives already holds every value of the selected
		// use case.
		stepProperty = new StepProperty(this);
	}

	private void setOtherUsecasesInformations() {

		setCpuFrequencyList();

		setSortedCpuFrequencyList();

		setSortedConsumptionList();
	}
	
	/**
	 * Returns false only for 0; any other value, negative ones included, gives true.
	 */
	protected boolean isTemperatureNotZero(int temperatureValue_) {

		boolean isTemperatureNotZero = true;

		if (temperatureValue_==0) {
			isTemperatureNotZero=false;
		}
		return isTemperatureNotZero;
	}

	/**
	 * Returns false only for null; 0.0F gives true.
	 */
	protected boolean isVddNotNull(Float vddValue_) {

		boolean isVddNotNull = true;

		if (vddValue_ == null) {
			isVddNotNull=false;
		}
		return isVddNotNull;
	}

	// Getter 
	//==========================================================

	public String getMemory() {


		return memory;
	}

	public String getVcore() {
		return vcore;
	}

	public String getOscillator() {

		return oscillator;
	}

	//return the string format
	public String getCpuFrequencyString() {

		return cpuFrequencyString;
	}

	//return the int format
	public Integer getCpuFrequencyInt() {

		// The int field is autoboxed, so this never returns null; it is 0 before any use case has
		// been selected.
		return cpuFrequency;
	}

	public int getDmips() {
		return dmips;
	}
	public String getOscillatorFrequencyString() {

		return oscillatorFrequencyString;
	}
	// Step
	public StepProperty getStep() {
		return stepProperty;
	}

	public List<String> getModesList() {
		return modesList;
	}

	public Float getVdd() {

		return vdd;
	}

	public int getTemperature() {

		return temperature;
	}

	public List<WelcomeUseCase> getWelcomeUsecasesList() {

		return welcomeUsecasesList;
	}

	public List<Float> getConsumptionList() {

		return consumptionList;
	}
	public Float getConsumptionValue() {

		return consumptionValue;
	}


	public String getConsumptionString() {

		return consumptionString;
	}


	public String getMode() {

		return mode;
	}
	public List<String> getAllModesList() {

		return allModesList;
	}

	public List<String> getSelectedModesList() {

		return selectedModesList;
	}


	public float getSequenceDuration() {

		return sequenceDuration;
	}

	public String getStepTime() {

		return stepTime;
	}

	public int getPercentageInActiveMode() {

		return percentageInActiveMode;
	}

	public String getStepTimeUnit() {

		return stepTimeUnit;
	}

	public String getCategory() {
		return category;
	}

	public List<String> getSubModes() {
		return subModes;
	}

	public String getCpu2FrequencyString() {
		return cpu2FrequencyString;
	}

	public int getIndexOfWelcomeUseCase() {

		return indexOfWelcomeUseCase;
	}

	public List<Float> getSortedConsumptionList() {
		return sortedConsumptionList;
	}
	public List<Float> getCpuFrequencyList() {
		return cpuFrequencyList;
	}

	public List<Float> getSortedCpuFrequencyList() {
		return sortedCpuFrequencyList;
	}

	public boolean isConsumptionHasBeenChanged() {
		return isUseCaseHasBeenChanged;
	}

	public Float getSecondaryIdd() {
		return secondaryIdd;
	}

	// Setter 
	//==========================================================

	public void setVdd(Float vdd_) {

		vdd=vdd_;
	}

	public void setTemperature(int temperature_) {

		temperature=temperature_;
	}

	// use for use case selection when clicking on the cross
	public void setIndexOfWelcomeUseCase(int indexOfWelcomeUseCase) {
		// The index is only stored here; the displayed values change when setWelcomeSection or
		// setWelcomeParameters runs next. It refers to welcomeUsecasesList order, not to the
		// sorted lists.
		this.indexOfWelcomeUseCase = indexOfWelcomeUseCase;
	}

	/**
	 * stepProperty stays null until setWelcomeParameters has run on a non-empty list, so calling
	 * this earlier throws NullPointerException.
	 */
	public void setTimeInWelcomeStep() {
		stepProperty.setTime(stepTime);		
	}
	public void setStepTime(String stepTime) {

		this.stepTime = stepTime;
	}

	public void setSequenceDuration(Float sequenceDuration) {

		this.sequenceDuration = sequenceDuration;
	}

	public void setPercentageInActiveMode(int percentageInActiveMode) {

		this.percentageInActiveMode = percentageInActiveMode;
	}

	public void setStepTimeUnit(String stepTimeUnit) {

		this.stepTimeUnit = stepTimeUnit;
	}
	public void setUseCaseHasBeenChanged(boolean isUseCaseHasBeenChanged) {
		this.isUseCaseHasBeenChanged = isUseCaseHasBeenChanged;
	}


	//====================================================================================
	// SORTED LIST - Private methods
	//====================================================================================

	private void setSortedConsumptionList(){

		// This is a sorted copy, so consumptionList keeps the use case order. Float values sort
		// ascending, and a null consumption would throw NullPointerException.
		sortedConsumptionList=new ArrayList<Float>(consumptionList);
		Collections.sort(sortedConsumptionList);
	}

	/**
	 * Get cpu frequency values in the database according to the selected modes
	 * 
	 */
	private void setCpuFrequencyList() {

		cpuFrequencyList = new ArrayList<Float>();

		for (WelcomeUseCase welcomeUsecase : welcomeUsecasesList) {

			// An int to float conversion is exact only up to 16,777,216; above that values round,
			// e.g. 16,777,217 becomes 16,777,216.
			cpuFrequencyList.add((float) welcomeUsecase.getFrequency());
		}
	}	

	private void setSortedCpuFrequencyList(){

		// This sorted copy is for the plot sequence; cpuFrequencyList keeps the use case order.
		sortedCpuFrequencyList=new ArrayList<Float>(cpuFrequencyList);
		Collections.sort(sortedCpuFrequencyList);
	}
}
