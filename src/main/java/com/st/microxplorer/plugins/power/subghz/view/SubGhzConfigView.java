/*
 * Shows a form of sub-GHz radio settings: frequency band, SMPS and cycle time, then transmit and
 * receive choices with their computed currents. The view and SubGhzConfigModel feed each other.
 * Controllers registered on the controls read the selections through the public getters, and the
 * model notifies this Observer so update() can re-read it. The Tx lists and current labels are
 * rebuilt from the model's value sets. Output power entries hold a unit suffix that the model's
 * values lack, so every lookup or read adds or strips " " plus DBM_UNIT. Callers place the pane
 * returned by getMainPane rather than this panel.
 */
package com.st.microxplorer.plugins.power.subghz.view;

import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.plugins.power.gui.common.BorderedPanel;
import com.st.microxplorer.plugins.power.subghz.Constant;
import com.st.microxplorer.plugins.power.subghz.controller.BandController;
import com.st.microxplorer.plugins.power.subghz.controller.ModulationController;
import com.st.microxplorer.plugins.power.subghz.controller.OptimalSettingsController;
import com.st.microxplorer.plugins.power.subghz.controller.OutputPowerController;
import com.st.microxplorer.plugins.power.subghz.controller.PowerAmplifierController;
import com.st.microxplorer.plugins.power.subghz.controller.RxBoostedController;
import com.st.microxplorer.plugins.power.subghz.controller.SmpsController;
import com.st.microxplorer.plugins.power.subghz.model.SubGhzConfigModel;
import com.st.microxplorer.plugins.power.util.GraphicalSetting;
import com.st.microxplorer.plugins.power.util.Traces;

import java.awt.Font;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.swingx.JXTaskPane;

public class SubGhzConfigView extends JPanel implements Observer{

	private static final long serialVersionUID = 1L;
	private SubGhzConfigModel subGhzConfigModel;
	private JXTaskPane mainPane;
	private JPanel contentPanel;
	private JComboBox<String> bandComboBox;
	private JComboBox<String> smpsComboBox;
	private JSpinner cycleTimeSpinner; 
	private String vdd;
	private String temperature;
	private BorderedPanel generalParametersTitle;
	private JComboBox<String> powerAmplifierComboBox;
	private JComboBox<String> outputPowerComboBox;
	private JCheckBox optimalSettingsCheckBox;
	private JComboBox<String> modulationComboBox;
	private JCheckBox rxBoostedCheckBox;
	private JLabel txResultCurrentLabel;
	private JLabel rxResultCurrentLabel;
	
	/**
	 * Temperature and vdd are read before buildPanel because the general-parameters title embeds
	 * them. The Observer is registered before any control exists.
	 */
	public SubGhzConfigView(SubGhzConfigModel subGhzConfigModel) {
		this.subGhzConfigModel = subGhzConfigModel;
		this.temperature = subGhzConfigModel.getTemperature().toString();
		this.vdd = subGhzConfigModel.getVdd().toString();
		subGhzConfigModel.addObserver(this);
		initComponents();
		setComponentsNameForTests();
		buildPanel();
		// With the controllers registered, this refresh makes the model take the shown amplifier,
		// output power and their Tx current.
		updatePowerAmplifierComboBoxValues();
	}

	private void initComponents() {
		this.generalParametersTitle = new BorderedPanel("");
		this.powerAmplifierComboBox = new JComboBox<> ();
		this.outputPowerComboBox = new JComboBox<> ();
		this.bandComboBox = new JComboBox<>(subGhzConfigModel.getFrequencyBandValues());
		this.smpsComboBox = new JComboBox<>(subGhzConfigModel.getSmpsValues());
		// Starts at 1.0 and steps by 1.0 within 0.0 to 86400.0. The values are Doubles, which
		// getDutyCycle relies on when it casts.
		this.cycleTimeSpinner = new JSpinner(new SpinnerNumberModel(1.0, 0.0, 86400.0, 1.0));
		this.optimalSettingsCheckBox = new JCheckBox();
		this.txResultCurrentLabel = new JLabel("");
		this.modulationComboBox =  new JComboBox<>(subGhzConfigModel.getRxModulationValues());
		this.rxResultCurrentLabel = new JLabel("");
		this.rxBoostedCheckBox = new JCheckBox();
	}
	
	/**
	 * Each call creates a new task pane and content panel and registers one more controller on
	 * each shared control.
	 */
	public void buildPanel(){
		mainPane = new JXTaskPane();
		mainPane.setTitle(Constant.PANE_TITLE.toString());
		contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		// General parameter configuration
		buildGeneralParametersPanel();
		// Transmission configuration
		buildTxConfigPanel();
		// Reception configuration
		buildRxConfigPanel();
		mainPane.add(contentPanel);

	}
	
	private void buildGeneralParametersPanel() {
		// This replaces the empty title made in initComponents, and updateGeneralParametersTitle
		// edits this instance, so both must build the same text. For example, temperature "25" and
		// vdd "3.3" give the CONFIGURABLE_PARAMETERS text, AT, "25", DEGREE_UNIT, "/", "3.3",
		// VOLT_UNIT, joined by spaces.
		generalParametersTitle = new BorderedPanel(Constant.CONFIGURABLE_PARAMETERS.toString()+ " " 
				+ Constant.AT.toString() + " " + temperature + " " + Constant.DEGREE_UNIT.toString() + " / " + vdd + " " + Constant.VOLT_UNIT.toString());
		generalParametersTitle.setLineBorderColor(STGraphicChart.DarkBlue.getColor());
		Font font = generalParametersTitle.getTitleBorder().getTitleFont();
		// OR-ing in BOLD keeps any italic already in the border font's style.
		generalParametersTitle.setTitleFont(font.deriveFont(font.getStyle() | Font.BOLD));
		
		JPanel generalParametersPanel = new JPanel();
		// Three label/control rows. The row counts here and in the Tx and Rx panels must match the
		// number of pairs added, or GridLayout adds extra columns.
		generalParametersPanel.setLayout(new GridLayout(3, 2));
		// add band combo box
		addBandComboBox(generalParametersPanel);
		// add SMPS combo box
		addSmpsComboBox(generalParametersPanel);
		// add cycle time spinner
		addCycleTimeSpinner(generalParametersPanel);
		
		contentPanel.add(generalParametersTitle.getPanel());
		contentPanel.add(generalParametersPanel);
		
	}
	
	private void addBandComboBox(JPanel generalParametersPanel) {
		JLabel bandLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.BAND.toString());
		BandController bandController = new BandController(this);
		bandComboBox.addItemListener(bandController);
		generalParametersPanel.add(bandLabel);
		generalParametersPanel.add(bandComboBox);		
	}
	
	private void addSmpsComboBox(JPanel generalParametersPanel) {
		JLabel smpsLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.SMPS.toString());
		SmpsController smpsController = new SmpsController(this);
		smpsComboBox.addItemListener(smpsController);
		generalParametersPanel.add(smpsLabel);
		generalParametersPanel.add(smpsComboBox);	
	}
	
	/**
	 * No listener is added here, so the cycle time is only seen by code that calls getDutyCycle.
	 */
	private void addCycleTimeSpinner(JPanel generalParametersPanel) {
		JLabel cycleTimeLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.CYCLE_TIME.toString());
		generalParametersPanel.add(cycleTimeLabel);
		generalParametersPanel.add(cycleTimeSpinner);
	}
	
	private void buildTxConfigPanel() {
		BorderedPanel txSectionTitle = new BorderedPanel(Constant.TX_PARAMETERS.toString());
		txSectionTitle.setLineBorderColor(STGraphicChart.DarkBlue.getColor());
		contentPanel.add(txSectionTitle.getPanel());
		
		JPanel txConfigPanel = new JPanel();
		// Four label/control rows: amplifier, output power, optimal settings and the Tx current
		// readout.
		txConfigPanel.setLayout(new GridLayout(4, 2));
		// add power amplifier combo box
		addPowerAmplifierComboBox(txConfigPanel);
		// add output power combo box
		addOutputPowerComboBox(txConfigPanel);
		// add optimal settings check box
		addOptimalSettingsCheckBox(txConfigPanel);
		// add TX current label
		addTxCurrentLabel(txConfigPanel);
    	contentPanel.add(txConfigPanel);
	}

	private void addPowerAmplifierComboBox(JPanel txConfigPanel) {
		JLabel powerAmplifierLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.POWER_AMPLIFIER.toString());
		// The list is filled before the controller is attached, so filling it does not reach the
		// controller.
		buildPowerAmplifierValues(subGhzConfigModel.getTxPowerAmplifierValues());
		PowerAmplifierController powerAmplifierController = new PowerAmplifierController(this);
		powerAmplifierComboBox.addItemListener(powerAmplifierController);
		txConfigPanel.add(powerAmplifierLabel);
		txConfigPanel.add(powerAmplifierComboBox);
	}
	
	private void addOutputPowerComboBox(JPanel txConfigPanel) {
		JLabel outputPowerLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.OUTPUT_POWER.toString());
		// The list is filled before the controller is attached. Each model value gets the unit
		// suffix that getSelectedOutputPower later strips.
		buildOutputPowerValuesWithUnit(subGhzConfigModel.getTxOutputPowerValues());
		OutputPowerController outputPowerController = new OutputPowerController(this);
		outputPowerComboBox.addItemListener(outputPowerController);
		txConfigPanel.add(outputPowerLabel);
		txConfigPanel.add(outputPowerComboBox);
	}
	
	private void addOptimalSettingsCheckBox(JPanel txConfigPanel) {
		JLabel optimalSettingsLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.OPTIMAL_SETTINGS.toString());
		optimalSettingsCheckBox.setSelected(subGhzConfigModel.getTxOptimalSettings());
		OptimalSettingsController optimalSettingsController = new OptimalSettingsController(this);
		// Check boxes use an action listener, which fires on user clicks but not on setSelected.
		// The model-driven updates in updateOnOptimalSettingsChange therefore do not echo back.
		optimalSettingsCheckBox.addActionListener(optimalSettingsController);
		txConfigPanel.add(optimalSettingsLabel);
		txConfigPanel.add(optimalSettingsCheckBox);
	}

	private void addTxCurrentLabel(JPanel txConfigPanel) {
		JLabel txCurrentLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.TX_CURRENT.toString());
		// Shows the model's current in amps as milliamps followed by MILLIAMP_UNIT.
		txResultCurrentLabel.setText(toMilliamps(subGhzConfigModel.getTxCurrentValue()) + " " + Constant.MILLIAMP_UNIT);
		txConfigPanel.add(txCurrentLabel);
		txConfigPanel.add(txResultCurrentLabel);
	}

	
	/**
	 * Empties the list and appends each value plus " " and DBM_UNIT, in the Set's iteration order.
	 * Adding the first item to an empty DefaultComboBoxModel selects it, so listeners can see that
	 * first entry selected. Callers then set the real selection.
	 */
	private void buildOutputPowerValuesWithUnit(Set<String> outputPowerValues) {
		DefaultComboBoxModel outputPowerModel = (DefaultComboBoxModel) outputPowerComboBox.getModel();
		outputPowerModel.removeAllElements();	
		for (String outputPowerValue : outputPowerValues) {
			outputPowerComboBox.addItem(outputPowerValue + " " + Constant.DBM_UNIT.toString());
		}
	}
	
	/**
	 * Same rebuild as the output power list, without a suffix. The cast holds because the combo
	 * box was made with the no-argument constructor, which uses a DefaultComboBoxModel.
	 */
	private void buildPowerAmplifierValues(Set<String> powerAmplifierValues) {
		DefaultComboBoxModel powerAmplifierModel = (DefaultComboBoxModel) powerAmplifierComboBox.getModel();
		powerAmplifierModel.removeAllElements();
		for (String powerAmplifierValue : powerAmplifierValues) {
			powerAmplifierComboBox.addItem(powerAmplifierValue);
		}
	}
	
	private void buildRxConfigPanel() {
		BorderedPanel rxSectionTitle = new BorderedPanel(Constant.RX_PARAMETERS.toString());
		rxSectionTitle.setLineBorderColor(STGraphicChart.DarkBlue.getColor());
		contentPanel.add(rxSectionTitle.getPanel());
		
		JPanel rxConfigurablePanel = new JPanel();
		// Three label/control rows: modulation, Rx boosted and the Rx current readout.
		rxConfigurablePanel.setLayout(new GridLayout(3, 2));
		// add modulation combo box
		addModulationComboBox(rxConfigurablePanel);
		// add rxBoosted check box
		addRxBoostedCheckBox(rxConfigurablePanel);
		// add RX current label
		addRxCurrentLabel(rxConfigurablePanel);
    	contentPanel.add(rxConfigurablePanel);
	}

	private void addModulationComboBox(JPanel rxConfigurablePanel) {
		JLabel modulationLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.MODULATION.toString());
    	ModulationController modulationController = new ModulationController(this);
		modulationComboBox.addItemListener(modulationController);
		rxConfigurablePanel.add(modulationLabel);
		rxConfigurablePanel.add(modulationComboBox);
	}
	
	private void addRxBoostedCheckBox(JPanel rxConfigurablePanel) {
		JLabel rxBoostedLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.RX_BOOSTED.toString());
		rxBoostedCheckBox.setSelected(subGhzConfigModel.getRxBoosted());
		RxBoostedController rxBoostedController = new RxBoostedController(this);
		// This is an action listener, so updateOnRxBoostedChange calling setSelected does not
		// trigger it.
		rxBoostedCheckBox.addActionListener(rxBoostedController);
		rxConfigurablePanel.add(rxBoostedLabel);
		rxConfigurablePanel.add(rxBoostedCheckBox);
	}
	
	public void addRxCurrentLabel(JPanel rxConfigurablePanel) {
		JLabel rxCurrentLabel = GraphicalSetting.createDarkBluePlainFontLeadingLargeLabel(Constant.RX_CURRENT.toString());
		rxResultCurrentLabel.setText(toMilliamps(subGhzConfigModel.getRxCurrentValue()) + " " + Constant.MILLIAMP_UNIT);
		rxConfigurablePanel.add(rxCurrentLabel);
		rxConfigurablePanel.add(rxResultCurrentLabel);
	}
	
	@Override
	public void update(Observable o, Object arg) {
		temperature = subGhzConfigModel.getTemperature().toString();
		vdd = subGhzConfigModel.getVdd().toString();
		updateGeneralParametersTitle();
		updateOnFrequencyBandChange();
		updateOutputPowerComboBoxValues();
		updatePowerAmplifierComboBoxValues();
		updateTxCurrentvalues();
		updateRxCurrentValues();
		subGhzConfigModel.setChanged(true);
		
	}

	public void updateOnFrequencyBandChange() {
		Traces.debugTrace("[SubGhzConfigView/updateOnFrequencyBandChange] subGhzConfigModel.getSelectedBand(): " + subGhzConfigModel.getSelectedFrequencyBand());
		// On a non-editable JComboBox, an item that is not in the list leaves the selection as it
		// was.
		bandComboBox.setSelectedItem(subGhzConfigModel.getSelectedFrequencyBand());
	}
	
	public void updateOnSmpsChange() {
		Traces.debugTrace("[SubGhzConfigView/updateOnSmpsChange] subGhzConfigModel.getSelectedSMPS(): " + subGhzConfigModel.getSelectedSmps());
		smpsComboBox.setSelectedItem(subGhzConfigModel.getSelectedSmps());
	}
	
	public void updateOnPowerAmplifierChange() {
		Traces.debugTrace("[SubGhzConfigView/updateOnPowerAmplifierChange] >>>>>>>>> 2 >>>>>>> : " + subGhzConfigModel.getSelectedTxPowerAmplifier());
		powerAmplifierComboBox.setSelectedItem(subGhzConfigModel.getSelectedTxPowerAmplifier());
	}
	
	public void updateOnOutputPowerChange() {
		// Goes through getOutputPowerSelection because the entries carry the unit suffix and the
		// model's value does not.
		outputPowerComboBox.setSelectedItem(getOutputPowerSelection());
	}
	
	public void updateOnOptimalSettingsChange() {
		optimalSettingsCheckBox.setSelected(subGhzConfigModel.getTxOptimalSettings());
	}
	
	public void updateOnModulationChange() {
		modulationComboBox.setSelectedItem(subGhzConfigModel.getSelectedRxModulation());
	}
	
	public void updateOnRxBoostedChange() {
		rxBoostedCheckBox.setSelected(subGhzConfigModel.getRxBoosted());
	}
	
	
	public void updateOutputPowerComboBoxValues() {
		buildOutputPowerValuesWithUnit(subGhzConfigModel.getTxOutputPowerValues());
		Traces.debugTrace("[SubGhzConfigView/updateTxPowerComboBoxValues] txPowerComboBox.getSelectedItem(): " + outputPowerComboBox.getSelectedItem());
		// After the rebuild the first entry is selected. This moves the selection to the entry for
		// the model's output power, or leaves it on the first entry if none matches.
		outputPowerComboBox.setSelectedItem(getOutputPowerSelection());
	}

	public void updatePowerAmplifierComboBoxValues() {
		buildPowerAmplifierValues(subGhzConfigModel.getTxPowerAmplifierValues());
		Traces.debugTrace("[SubGhzConfigView/updatePowerAmplifierComboBoxValues] >>>>>>>>>> 1 >>>>>>>>>>: " + getPowerAmplifierSelection());
		// A "" result is not in the list, so the auto-selected first entry stays.
		powerAmplifierComboBox.setSelectedItem(getPowerAmplifierSelection());
		Traces.debugTrace("[SubGhzConfigView/updateTxPowerAmplifierComboBoxValues] txPowerAmplifierComboBox.getSelectedItem(): " + powerAmplifierComboBox.getSelectedItem());
	}
	
	public void updateTxCurrentvalues() {
		txResultCurrentLabel.setText(toMilliamps(subGhzConfigModel.getTxCurrentValue()) + " " + Constant.MILLIAMP_UNIT);
		Traces.debugTrace("[SubGhzConfigView/updateTxCurrentvalues] subGhzConfigModel.getTxCurrentValue(): " + subGhzConfigModel.getTxCurrentValue());
	}
	
	public void updateRxCurrentValues() {
		rxResultCurrentLabel.setText(toMilliamps(subGhzConfigModel.getRxCurrentValue()) + " " + Constant.MILLIAMP_UNIT);
		Traces.debugTrace("[SubGhzConfigView/updateRxCurrentValues] subGhzConfigModel.getRxCurrentValue(): " + subGhzConfigModel.getRxCurrentValue());
	}
	
	/**
	 * Returns the entry that is the model's output power followed by the unit suffix that
	 * buildOutputPowerValuesWithUnit adds. Returns "" when no entry matches.
	 */
	private String getOutputPowerSelection () {
		int sizeOutputPowerComboBox = outputPowerComboBox.getItemCount();
		for (int i=0; i< sizeOutputPowerComboBox; i++) {
			String currentPower = outputPowerComboBox.getItemAt(i);
			// The match is exact after adding the suffix. For example, the model value "14"
			// matches only the entry "14", " " and DBM_UNIT.
			if  (currentPower.equals(subGhzConfigModel.getSelectedTxOutputPower() + " " + Constant.DBM_UNIT.toString())) {
				return currentPower;
			}	
		}
		return "";
	}
	
	/**
	 * Returns the first power amplifier entry whose text contains the model's power amplifier, or
	 * "" when no entry matches.
	 */
	private String getPowerAmplifierSelection () {
		int sizePowerAmplifierComboBox = powerAmplifierComboBox.getItemCount();
		for (int i=0; i< sizePowerAmplifierComboBox; i++) {
			String currentPowerAmplifier = powerAmplifierComboBox.getItemAt(i);
			// This is a substring match, so the result depends on the Set's order whenever the
			// model's value appears inside more than one entry.
			if  (currentPowerAmplifier.contains(subGhzConfigModel.getSelectedTxPowerAmplifier())) {
				return currentPowerAmplifier;
			}	
		}
		return "";
	}
	
	/**
	 * The tables give the currents in amps; the labels show them in milliamps.
	 */
	private static String toMilliamps(String currentInAmps) {
		// Gives the decimal point three places and drops trailing zeros. toPlainString prevents an
		// exponent. For example, "0.0045" gives "4.5", and "0.010" gives 10.0, which is stripped
		// to 1E+1 and printed as "10". Text that is not a number throws NumberFormatException.
		return currentInAmps == null ? null : new BigDecimal(currentInAmps).movePointRight(3).stripTrailingZeros().toPlainString();
	}
	
	private void updateGeneralParametersTitle() {
		generalParametersTitle.setTitle(Constant.CONFIGURABLE_PARAMETERS.toString()+ " " 
				+ Constant.AT.toString() + " " + temperature + " " + Constant.DEGREE_UNIT.toString() 
				+ " / " + vdd + " " + Constant.VOLT_UNIT.toString());	
	}
	
	public SubGhzConfigModel getSubGhzConfigModel() {
		return subGhzConfigModel;
	}
	
	public JXTaskPane getMainPane() {
		return mainPane;
	}

	public String getSelectedBand() {
		// Calls toString on the selection, so an item must be selected. The same holds for the
		// other combo box getters below.
		return bandComboBox.getSelectedItem().toString();
	}
	
	public String getSelectedSmps() {
		return smpsComboBox.getSelectedItem().toString();
	}
	
	public double getDutyCycle() {
		// The cast holds because the SpinnerNumberModel was built with double values.
		return (Double) cycleTimeSpinner.getValue();
	}
	
	public String getSelectedPowerAmplifier () {
		return powerAmplifierComboBox.getSelectedItem().toString();
	}
	
	public String getSelectedOutputPower () {
		// Removes the trailing " " and DBM_UNIT by length. The entry "14", " " and DBM_UNIT gives
		// back "14". Every entry must end in that suffix, because a shorter string would give a
		// negative index.
		String outputPowerSelected = outputPowerComboBox.getSelectedItem().toString();
		String outputPowerUnit =  " " + Constant.DBM_UNIT.toString();
		int endIndex = outputPowerSelected.length() - outputPowerUnit.length();
		return outputPowerSelected.substring(0, endIndex);
	}
	
	public Boolean getOptimalSettings() {
		return optimalSettingsCheckBox.isSelected();
	}
	
	public String getSelectedModulation() {
		return modulationComboBox.getSelectedItem().toString();
	}
	
	public Boolean getRxBoosted() {
		return rxBoostedCheckBox.isSelected();
	}
	
	/**
	 * Gives each control the same Constant text as its caption label, so it can be found by
	 * component name. The result labels take the TX_CURRENT and RX_CURRENT names, and the spinner
	 * takes CYCLE_TIME.
	 */
	public void setComponentsNameForTests() {
		bandComboBox.setName(Constant.BAND.toString());
		smpsComboBox.setName(Constant.SMPS.toString());
		cycleTimeSpinner.setName(Constant.CYCLE_TIME.toString());
		powerAmplifierComboBox.setName(Constant.POWER_AMPLIFIER.toString());
		txResultCurrentLabel.setName(Constant.TX_CURRENT.toString());
		outputPowerComboBox.setName(Constant.OUTPUT_POWER.toString());
		optimalSettingsCheckBox.setName(Constant.OPTIMAL_SETTINGS.toString());
		modulationComboBox.setName(Constant.MODULATION.toString());
		rxBoostedCheckBox.setName(Constant.RX_BOOSTED.toString());
		rxResultCurrentLabel.setName(Constant.RX_CURRENT.toString());
	}
	
}
