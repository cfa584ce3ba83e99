package UI;

import ini.DimaxImageProcessingTabIni;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import res.Utils;

/**
 * Holds the image processing widgets and pending edits in static fields, so there is one shared
 * set per JVM. Widgets stay null until assigned, which is why the public update methods check for
 * null first.
 */
public class DimaxImageProcessingTab {
	static private boolean m_isDirty = false;
	
	// D2P
	static private JFormattedTextField m_blackValue_D2P = null;
	static private JFormattedTextField m_whiteValue_D2P = null;
	static private JFormattedTextField m_midValue_D2P = null;
	
	static private JTextField m_txtDefaultBrightness_D2P = null;

	static private int m_newBrightness_D2P = 0;
	static private JSpinner m_spinnerBrightness_D2P = null;
	
	// D2B
	static private JFormattedTextField m_whiteValue_D2B = null;
	static private JFormattedTextField m_blackValue_D2B = null;
	static private JFormattedTextField m_midValue_D2B = null;
		
	static private JTextField m_txtDefaultBrightness_D2B = null;

	static private int m_newBrightness_D2B = 0;

	static private JSpinner m_spinnerBrightness_D2B = null;	
	
	//D2T
	static private JFormattedTextField m_whiteValue_D2T = null;
	static private JFormattedTextField m_blackValue_D2T = null;
	static private JFormattedTextField m_midValue_D2T = null;
	
	static private JTextField m_txtDefaultBrightness_D2T = null;

	static private int m_newBrightness_D2T = 0;

	static private JSpinner m_spinnerBrightness_D2T = null;
	
	//PC
	static private JCheckBox m_SoftTissueEnabled_PC = null;
	
	static private JFormattedTextField m_softTissueScale_PC = null;
	static private JFormattedTextField m_whiteValue_PC = null;
	static private JFormattedTextField m_blackValue_PC = null;
	static private JFormattedTextField m_midValue_PC = null;
	
	
	static private JTextField m_txtDefaultBrightness_PC = null;

	static private int m_newBrightness_PC = 0;

	static private JSpinner m_spinnerBrightness_PC = null;
	
	//D2C (Cephalometric)
	static private JCheckBox m_SoftTissueEnabled = null;
	static private JFormattedTextField m_softTissueScale = null;
	static private JCheckBox m_logMap_D2C = null;
	static private JComboBox m_scurveValue_D2C = null;
	
	static private JCheckBox m_chckbxDice_D2C = null;
	static private JCheckBox m_autoLevels_D2C = null;
	static private JFormattedTextField m_whiteValue_D2C = null;
	static private JFormattedTextField m_blackValue_D2C = null;
	static private JFormattedTextField m_midValue_D2C = null;
	
	static private JTextField m_txtDefaultBrightness_D2C = null;

	static private int m_newBrightness_D2C = 0;

	static private JSpinner m_spinnerBrightness_D2C = null;
	
	// D
	static private JCheckBox m_autoLevels_D = null;
	static private JFormattedTextField m_whiteValue_D = null;
	static private JFormattedTextField m_blackValue_D = null;
	static private JFormattedTextField m_midValue_D = null;
	

	/**
	 * Reads the white field into Ini_ClipLowPct_PC and writes the stored value back. A decimal
	 * comma is accepted, so "1,5" is parsed as "1.5". The value goes through Utils.rangeCheck with
	 * 0.0 and 10.0 and is rounded to two decimals, e.g. 1.236 becomes round(123.6) / 100 = 1.24.
	 * Does nothing while the field is still null.
	 */
	static public void updateWhite_PC()
	{
		if( m_whiteValue_PC != null )
		{
			String value = "";
			value = m_whiteValue_PC.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				// Empty or non-numeric text throws here. The catch then stores the default rather
				// than keeping the previous value.
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipLowPct_PC = DimaxImageProcessingTabIni.getDefault_Ini_ClipLowPct_PC();
			}
			
			// Writing the stored value back shows the checked, rounded or default number instead
			// of the typed text.
			m_whiteValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_PC) );
		}
	}
	
	/**
	 * Same steps as updateWhite_PC for Ini_Gamma_PC, with range bounds 0.1 and 2.0.
	 */
	static public void updateMid_PC()
	{
		if( m_midValue_PC != null )
		{
			String value = "";
			value = m_midValue_PC.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_Gamma_PC = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_PC();
			}
			
			m_midValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_PC) );
		}
	}
	
	
	/**
	 * Same steps as updateWhite_PC for Ini_SoftTissueFilterScale_D2C, with range bounds 1.5 and
	 * 10.0. It also sets the checkbox from Ini_SoftTissueFilterEnabled_D2C, a flag this method
	 * only reads.
	 */
	static public void updateSoftTissueScale()
	{
		if( m_softTissueScale != null )
		{
			String value = "";
			value = m_softTissueScale.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(1.5, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C = DimaxImageProcessingTabIni.getDefault_Ini_SoftTissueFilterScale_D2C();
			}
			
			m_softTissueScale.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C) );
		}
		
		if( m_SoftTissueEnabled != null ) {
			m_SoftTissueEnabled.setSelected( DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C );
		}
	}
	
	/**
	 * The dice checkbox reflects Ini_LogFilter_D2C, while the separate log-map checkbox reflects
	 * Ini_UseLogarithm_D2C.
	 */
	static private void updateDice_D2C()
	{
		if( m_chckbxDice_D2C != null ) {
			m_chckbxDice_D2C.setSelected( DimaxImageProcessingTabIni.Ini_LogFilter_D2C );
		}
	}
	
	static private void updateUseLogarithm_D2C()
	{
		if( m_logMap_D2C != null ) {
			m_logMap_D2C.setSelected( DimaxImageProcessingTabIni.Ini_UseLogarithm_D2C );
		}
	}
	
	static private void updateSelectedSCurve_D2C()
	{
		// The index is applied only while it is below Ini_NoSCurves_D2C, so a stored index at or
		// past the curve count leaves the current selection unchanged.
		if( m_scurveValue_D2C != null && DimaxImageProcessingTabIni.Ini_NoSCurves_D2C > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C) {
			m_scurveValue_D2C.setSelectedIndex( DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C );
		}
	}
	
	/**
	 * Sets the checkbox from the stored flag; nothing in this method writes the flag back.
	 */
	static private void updateAutoLevelsEnabled_D2C()
	{
		if( m_autoLevels_D2C != null ) {
			m_autoLevels_D2C.setSelected( DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2C );
		}
	}
	
	/**
	 * The black field feeds Ini_ClipHighPct_D2C, and the white field feeds Ini_ClipLowPct_D2C;
	 * keep this pairing when editing. Both use range bounds 0.0 and 10.0.
	 */
	static public void updateBlack_D2C()
	{
		if( m_blackValue_D2C != null )
		{
			String value = "";
			value = m_blackValue_D2C.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C = DimaxImageProcessingTabIni.getDefault_Ini_ClipHighPct_D2C();
			}
			
			m_blackValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C) );
		}
	}
	
	static public void updateWhite_D2C()
	{
		if( m_whiteValue_D2C != null )
		{
			String value = "";
			value = m_whiteValue_D2C.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C = DimaxImageProcessingTabIni.getDefault_Ini_ClipLowPct_D2C();
			}
			
			m_whiteValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C) );
		}
	}
	
	/**
	 * Gamma for D2C uses range bounds 0.1 and 2.0, the same as the other gamma fields.
	 */
	static public void updateMid_D2C()
	{
		if( m_midValue_D2C != null )
		{
			String value = "";
			value = m_midValue_D2C.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2C = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_Gamma_D2C = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2C();
			}
			
			m_midValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2C) );
		}
	}
	
	static private void updateAutoLevelsEnabled_D()
	{
		if( m_autoLevels_D != null ) {
			m_autoLevels_D.setSelected( DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D );
		}
	}
	
	/**
	 * As in D2C, the black field feeds Ini_ClipHighPct_D and the white field feeds
	 * Ini_ClipLowPct_D, with range bounds 0.0 and 10.0.
	 */
	static public void updateBlack_D()
	{
		if( m_blackValue_D != null )
		{
			String value = "";
			value = m_blackValue_D.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D = DimaxImageProcessingTabIni.getDefault_Ini_ClipHighPct_D();
			}
			
			m_blackValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D) );
		}
	}
	
	static public void updateWhite_D()
	{
		if( m_whiteValue_D != null )
		{
			String value = "";
			value = m_whiteValue_D.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D = DimaxImageProcessingTabIni.getDefault_Ini_ClipLowPct_D();
			}
			
			m_whiteValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D) );
		}
	}
	
	/**
	 * Gamma for D uses range bounds 0.1 and 2.0.
	 */
	static public void updateMid_D()
	{
		if( m_midValue_D != null )
		{
			String value = "";
			value = m_midValue_D.getText();
			
			if( value.contains(",") )
				value = value.replace(",", ".");
			
			try {
				double doubleValue = Double.parseDouble( value );
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue*100.0)/100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage() );
				DimaxImageProcessingTabIni.Ini_Gamma_D = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D();
			}
			
			m_midValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D) );
		}
	}
	
	static public boolean isDirty()
	{
		return m_isDirty;
	}
	
	/**
	 * Only resets the flag; callers decide when the pending changes count as handled.
	 */
	static public void cleanDirty()
	{
		m_isDirty = false;
	}
	
	/**
	 * The default* methods copy stored ini values into their widgets without a null check. They
	 * must run only after the widgets are assigned, or they throw NullPointerException.
	 */
	static private void defaultBlack_D2P()
	{
		m_blackValue_D2P.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P) );
	}
	
	static private void defaultWhite_D2P()
	{
		m_whiteValue_D2P.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P) );
	}
	
	static private void defaultMid_D2P()
	{
		m_midValue_D2P.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2P) );
	}
	
	static private void defaultBlack_D2B()
	{
		m_blackValue_D2B.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B) );
	}
	
	static private void defaultWhite_D2B()
	{
		m_whiteValue_D2B.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B) );
	}
	
	static private void defaultMid_D2B()
	{
		m_midValue_D2B.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2B) );
	}
	
	static private void defaultBlack_D2T()
	{
		m_blackValue_D2T.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T) );
	}
	
	static private void defaultWhite_D2T()
	{
		m_whiteValue_D2T.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T) );
	}
	
	static private void defaultMid_D2T()
	{
		m_midValue_D2T.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2T) );
	}
	
	static private void defaultBlack_PC()
	{
		m_blackValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_PC) );
	}
	
	static private void defaultWhite_PC()
	{
		m_whiteValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_PC) );
	}
	
	static private void defaultMid_PC()
	{
		m_midValue_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_PC) );
	}
	
	static private void defaultBlack_D2C()
	{
		m_blackValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2C) );
	}
	
	static private void defaultWhite_D2C()
	{
		m_whiteValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2C) );
	}
	
	static private void defaultMid_D2C()
	{
		m_midValue_D2C.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2C) );
	}
	
	static private void defaultBlack_D()
	{
		m_blackValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D) );
	}
	
	static private void defaultWhite_D()
	{
		m_whiteValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D) );
	}
	
	static private void defaultMid_D()
	{
		m_midValue_D.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D) );
	}
	
	
	/**
	 * Restores both the scale text and the enable checkbox, so the two always show the same ini
	 * state.
	 */
	static private void defaultSoftTissueScalePC()
	{
		m_softTissueScale_PC.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC) );
		m_SoftTissueEnabled_PC.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_PC);
	}
	
	static private void defaultSoftTissueScale()
	{
		m_softTissueScale.setText( String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_D2C) );
		m_SoftTissueEnabled.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_D2C);
	}
	
	/**
	 * A pending brightness above zero marks an unsaved spinner change; zero or a negative value
	 * leaves the stored setting untouched. The key is the mode prefix plus the selected S-curve
	 * index, so with Ini_SelectedSCurve_D2P equal to 2 the key is "PAN_S2".
	 */
	static public void updateBrightness_D2P()
	{
		if( m_newBrightness_D2P > 0 )
		{		
			String brightnessSetting = "PAN_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P;
			
			// keep the current brightness as default before overriding it
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
			
			// This write must come after the default check, or the saved default would equal the
			// new value. A default is saved only when none exists, so repeated edits keep the very
			// first value as the default.
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2P);
	
			// Clearing the pending value makes another call do nothing until a new brightness is
			// recorded.
			m_newBrightness_D2P = 0;
		}
	}

	/**
	 * Shows the stored brightness for the currently selected curve and hides the
	 * default-brightness text field. The key is built the same way as in updateBrightness_D2P, so
	 * both refer to the same setting.
	 */
	static private void defaultBrightness_D2P()
	{
		m_spinnerBrightness_D2P.setValue(DimaxImageProcessingTabIni.getBrightness("PAN_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P));
		m_txtDefaultBrightness_D2P.setVisible(false);
	}
	
	/**
	 * Same flow as updateBrightness_D2P, keyed by "BITEW_S" plus Ini_SelectedSCurve_D2B.
	 */
	static public void updateBrightness_D2B()
	{
		if( m_newBrightness_D2B > 0 )
		{		
			String brightnessSetting = "BITEW_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2B);
	
			m_newBrightness_D2B = 0;
		}
	}

	static private void defaultBrightness_D2B()
	{
		m_spinnerBrightness_D2B.setValue(DimaxImageProcessingTabIni.getBrightness("BITEW_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B));
		m_txtDefaultBrightness_D2B.setVisible(false);
	}
	
	/**
	 * Same flow as updateBrightness_D2P, keyed by "TOMO_S" plus Ini_SelectedSCurve_D2T.
	 */
	static public void updateBrightness_D2T()
	{
		if( m_newBrightness_D2T > 0 )
		{		
			String brightnessSetting = "TOMO_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2T);
	
			m_newBrightness_D2T = 0;
		}
	}

	static private void defaultBrightness_D2T()
	{
		m_spinnerBrightness_D2T.setValue(DimaxImageProcessingTabIni.getBrightness("TOMO_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T));
		m_txtDefaultBrightness_D2T.setVisible(false);
	}
	
	/**
	 * Same flow as updateBrightness_D2P, keyed by "CEPH_S" plus Ini_SelectedSCurve_D2C.
	 */
	static public void updateBrightness_D2C()
	{
		if( m_newBrightness_D2C > 0 )
		{		
			String brightnessSetting = "CEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_D2C);
	
			m_newBrightness_D2C = 0;
		}
	}

	static private void defaultBrightness_D2C()
	{
		m_spinnerBrightness_D2C.setValue(DimaxImageProcessingTabIni.getBrightness("CEPH_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2C));
		m_txtDefaultBrightness_D2C.setVisible(false);
	}
	
	/**
	 * Same flow as updateBrightness_D2P, keyed by "PROCEPH_S" plus Ini_SelectedSCurve_PC.
	 */
	static public void updateBrightness_PC()
	{
		if( m_newBrightness_PC > 0 )
		{		
			String brightnessSetting = "PROCEPH_S" + DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC;
			
			if( !DimaxImageProcessingTabIni.defaultBrightnessExists(brightnessSetting) )
				DimaxImageProcessingTabIni.setDefaultBrightness(brightnessSetting, DimaxImageProcessingTabIni.getBrightness(brightnessSetting));
	
			DimaxImageProcessingTabIni.setBrightness(brightnessSetting, m_newBrightness_PC);
	
			m_newBrightness_PC = 0;
		}
	}

	static private void defaultBrightness_PC()
	{
		m_spinnerBrightness_PC.setValue(DimaxImageProcessingTabIni.getBrightness("PROCEPH_S"+DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC));
		m_txtDefaultBrightness_PC.setVisible(false);
	}
	

}
