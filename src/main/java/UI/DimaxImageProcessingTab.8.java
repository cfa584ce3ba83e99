package UI;

import ini.DimaxImageProcessingTabIni;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import res.Utils;

// Refreshes the image-processing controls from the ini settings and writes edited
// black, white, mid and soft-tissue values back, for the D2P, D2B, D2T and PC modes.
public class DimaxImageProcessingTab {

	// D2P tab
	private static JCheckBox m_chckbxDice_D2P = null;
	/**
	 * Every control stays null until the tab creates it. Each update method checks its control for
	 * null first, so it can be called before the tab exists and then does nothing.
	 */
	private static JCheckBox m_chckbxDiceMedian_D2P = null;

	private static JCheckBox m_autoLevels_D2P = null;
	private static JFormattedTextField m_blackValue_D2P = null;
	private static JFormattedTextField m_whiteValue_D2P = null;
	private static JFormattedTextField m_midValue_D2P = null;

	private static JCheckBox m_logMap_D2P = null;
	private static JComboBox m_scurveValue_D2P = null;

	// D2B image processing area
	private static JCheckBox m_chckbxDice_D2B = null;

	private static JCheckBox m_autoLevels_D2B = null;
	private static JTextField m_txtWhite_D2B = null;
	private static JFormattedTextField m_whiteValue_D2B = null;
	private static JTextField m_txtBlack_D2B = null;
	private static JFormattedTextField m_blackValue_D2B = null;
	private static JTextField m_txtMid_D2B = null;
	private static JFormattedTextField m_midValue_D2B = null;

	private static JCheckBox m_logMap_D2B = null;
	private static JTextField m_txtScurve_D2B = null;
	private static JComboBox m_scurveValue_D2B = null;

	private static JTextField m_txtBrightness_D2B = null;
	private static JTextField m_txtDefaultBrightness_D2B = null;
	private static JSpinner m_spinnerBrightness_D2B = null;

	// D2T tab
	private static JCheckBox m_chckbxDice_D2T = null;

	private static JCheckBox m_autoLevels_D2T = null;
	private static JFormattedTextField m_whiteValue_D2T = null;
	private static JFormattedTextField m_blackValue_D2T = null;
	private static JFormattedTextField m_midValue_D2T = null;

	private static JCheckBox m_logMap_D2T = null;
	private static JComboBox m_scurveValue_D2T = null;

	// PC tab
	private static JCheckBox m_SoftTissueEnabled_PC = null;
	private static JFormattedTextField m_softTissueScale_PC = null;

	private static JCheckBox m_logMap_PC = null;
	private static JComboBox m_scurveValue_PC = null;

	private static JCheckBox m_chckbxDice_PC = null;

	private static JCheckBox m_autoLevels_PC = null;
	private static JFormattedTextField m_blackValue_PC = null;

	/**
	 * Auto levels and log mapping are mutually exclusive here, and the auto-levels branch runs
	 * first. When the ini has both set, auto levels wins: it clears Ini_UseLogarithm_D2B, so the
	 * second block then takes its else path. That path leaves white, black and mid enabled.
	 * Swapping the two blocks would make log mapping win instead.
	 */
	private static void updateAutolvLogmapCoupling_D2B() {
		// Runs only when all eight level and log controls exist. The s-curve and brightness
		// controls it also touches are not part of that check.
		if (true == isAutoLvAndLogFilteringInitialized_D2B()) {
			if (true == DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B) {
				// enable auto levels
				m_autoLevels_D2B.setSelected(true);
				m_autoLevels_D2B.setEnabled(true);
				m_whiteValue_D2B.setEnabled(true);
				m_txtWhite_D2B.setEnabled(true);
				m_blackValue_D2B.setEnabled(true);
				m_txtBlack_D2B.setEnabled(true);
				m_midValue_D2B.setEnabled(true);
				m_txtMid_D2B.setEnabled(true);

				// disable log-mapping
				DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B = false;
				m_logMap_D2B.setSelected(false);
				m_txtScurve_D2B.setEnabled(false);
				m_scurveValue_D2B.setEnabled(false);
				m_txtBrightness_D2B.setEnabled(false);
				m_spinnerBrightness_D2B.setEnabled(false);
				m_txtDefaultBrightness_D2B.setEnabled(false);

			} else // disable auto levels
			{
				m_autoLevels_D2B.setSelected(false);
				m_txtScurve_D2B.setEnabled(true);
				m_scurveValue_D2B.setEnabled(true);
				m_txtBrightness_D2B.setEnabled(true);
				m_spinnerBrightness_D2B.setEnabled(true);
				m_txtDefaultBrightness_D2B.setEnabled(true);
			}

			// When auto levels is off but log mapping is on, this block disables white, black and
			// mid again after the first else had left them alone. The end state is log controls on
			// and level fields off.
			if (true == DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B) {
				// enable log-mapping
				m_logMap_D2B.setSelected(true);
				m_logMap_D2B.setEnabled(true);
				m_txtScurve_D2B.setEnabled(true);
				m_scurveValue_D2B.setEnabled(true);
				m_txtBrightness_D2B.setEnabled(true);
				m_spinnerBrightness_D2B.setEnabled(true);
				m_txtDefaultBrightness_D2B.setEnabled(true);

				// disable auto levels
				DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B = false;
				m_autoLevels_D2B.setSelected(false);
				m_whiteValue_D2B.setEnabled(false);
				m_txtWhite_D2B.setEnabled(false);
				m_blackValue_D2B.setEnabled(false);
				m_txtBlack_D2B.setEnabled(false);
				m_midValue_D2B.setEnabled(false);
				m_txtMid_D2B.setEnabled(false);

			} else // disable log-mapping
			{
				// When both flags are off, level fields, s-curve and brightness all end up
				// enabled, while both checkboxes are unselected.
				m_logMap_D2B.setSelected(false);
				m_whiteValue_D2B.setEnabled(true);
				m_txtWhite_D2B.setEnabled(true);
				m_blackValue_D2B.setEnabled(true);
				m_txtBlack_D2B.setEnabled(true);
				m_midValue_D2B.setEnabled(true);
				m_txtMid_D2B.setEnabled(true);
			}
		}
	}

	/**
	 * True only when every auto-level and log checkbox, label and value field for D2B has been
	 * assigned.
	 */
	private static boolean isAutoLvAndLogFilteringInitialized_D2B() {
		if (null == m_autoLevels_D2B)
			return false;
		if (null == m_logMap_D2B)
			return false;
		if (null == m_txtWhite_D2B)
			return false;
		if (null == m_txtBlack_D2B)
			return false;
		if (null == m_txtMid_D2B)
			return false;
		if (null == m_whiteValue_D2B)
			return false;
		if (null == m_blackValue_D2B)
			return false;
		if (null == m_midValue_D2B)
			return false;
		return true;
	}

	private static void updateDice_D2P() {
		if (null != m_chckbxDice_D2P) {
			m_chckbxDice_D2P.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2P);

			// set sub-button selection state
			if (true == DimaxImageProcessingTabIni.Ini_LogFilter_D2P) {
				m_chckbxDiceMedian_D2P.setSelected(DimaxImageProcessingTabIni.Ini_UsePepperMedian_D2P);
			}
		}
	}

	private static void updateAutoLevelsEnabled_D2P() {
		if (null != m_autoLevels_D2P) {
			m_autoLevels_D2P.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2P);
		}
	}

	/**
	 * The black field is stored in Ini_ClipHighPct_D2P, not a field named black. The same pairing
	 * holds for the other modes, and white goes to ClipLowPct.
	 */
	public static void updateBlack_D2P()
	{
		if (null != m_blackValue_D2P) {
			String value = "";
			value = m_blackValue_D2P.getText();
			// Accepts a decimal comma by turning it into a point before parsing. For example
			// "1,234" becomes 1.234, which is rounded to 1.23.
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				// The bounds passed to Utils.rangeCheck are 0.0 and 10.0. Any exception, from
				// parsing an empty or non-numeric text or from this check, lands in the catch and
				// restores the default.
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				// Keeps two decimals: 1.234 becomes 123.4, rounds to 123, and divides back to
				// 1.23.
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_D2P();
			}
			// Writes the stored value back so the field shows what was kept. For example "abc" is
			// replaced by the default, and "2" shows as "2.0".
			m_blackValue_D2P.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2P));
		}
	}

	public static void updateWhite_D2P()
	{
		if (null != m_whiteValue_D2P) {
			String value = "";
			value = m_whiteValue_D2P.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipLowPct_D2P();
			}
			m_whiteValue_D2P.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2P));
		}
	}

	public static void updateMid_D2P()
	{
		if (null != m_midValue_D2P) {
			String value = "";
			value = m_midValue_D2P.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				// Gamma uses the narrower bounds 0.1 to 2.0 rather than the 0.0 to 10.0 used by
				// the clip fields.
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2P = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_Gamma_D2P = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2P();
			}
			m_midValue_D2P.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2P));
		}
	}

	private static void updateUseLogarithm_D2P() {
		if (null != m_logMap_D2P) {
			m_logMap_D2P.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_D2P);
		}
	}

	private static void updateSelectedSCurve_D2P() {
		if (null != m_scurveValue_D2P) {
			// Only sets the index when it is below the number of curves. A stored index at or past
			// the count leaves the current combo selection unchanged.
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2P > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P) {
				m_scurveValue_D2P.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2P);
			}
		}
	}

	private static void updateDice_D2B() {
		if (null != m_chckbxDice_D2B) {
			m_chckbxDice_D2B.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2B);
		}
	}

	private static void updateAutoLevelsEnabled_D2B() {
		if (null != m_autoLevels_D2B) {
			m_autoLevels_D2B.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2B);
		}
	}

	/**
	 * Same parse, bounds, rounding and write-back as updateBlack_D2P, but for the D2B ini values.
	 */
	public static void updateBlack_D2B()
	{
		if (null != m_blackValue_D2B) {
			String value = "";
			value = m_blackValue_D2B.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_D2B();
			}
			m_blackValue_D2B.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2B));
		}
	}

	public static void updateWhite_D2B()
	{
		if (null != m_whiteValue_D2B) {
			String value = "";
			value = m_whiteValue_D2B.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipLowPct_D2B();
			}
			m_whiteValue_D2B.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2B));
		}
	}

	public static void updateMid_D2B()
	{
		if (null != m_midValue_D2B) {
			String value = "";
			value = m_midValue_D2B.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2B = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_Gamma_D2B = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2B();
			}
			m_midValue_D2B.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2B));
		}
	}

	private static void updateUseLogarithm_D2B() {
		if (null != m_logMap_D2B) {
			m_logMap_D2B.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_D2B);
		}
	}

	private static void updateSelectedSCurve_D2B() {
		if (null != m_scurveValue_D2B) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2B > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B) {
				m_scurveValue_D2B.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2B);
			}
		}
	}

	private static void updateDice_D2T() {
		if (null != m_chckbxDice_D2T) {
			m_chckbxDice_D2T.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_D2T);
		}
	}

	private static void updateAutoLevelsEnabled_D2T() {
		if (null != m_autoLevels_D2T) {
			m_autoLevels_D2T.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_D2T);
		}
	}

	/**
	 * Same parse, bounds, rounding and write-back as updateBlack_D2P, but for the D2T ini values.
	 */
	public static void updateBlack_D2T()
	{
		if (null != m_blackValue_D2T) {
			String value = "";
			value = m_blackValue_D2T.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_D2T();
			}
			m_blackValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_D2T));
		}
	}

	public static void updateWhite_D2T()
	{
		if (null != m_whiteValue_D2T) {
			String value = "";
			value = m_whiteValue_D2T.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipLowPct_D2T();
			}
			m_whiteValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipLowPct_D2T));
		}
	}

	public static void updateMid_D2T()
	{
		if (null != m_midValue_D2T) {
			String value = "";
			value = m_midValue_D2T.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.1, 2.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_Gamma_D2T = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_Gamma_D2T = DimaxImageProcessingTabIni.getDefault_Ini_Gamma_D2T();
			}
			m_midValue_D2T.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_Gamma_D2T));
		}
	}

	private static void updateUseLogarithm_D2T() {
		if (null != m_logMap_D2T) {
			m_logMap_D2T.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_D2T);
		}
	}

	private static void updateSelectedSCurve_D2T() {
		if (null != m_scurveValue_D2T) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_D2T > DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T) {
				m_scurveValue_D2T.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_D2T);
			}
		}
	}

	public static void updateSoftTissueScalePC()
	{
		if (null != m_softTissueScale_PC) {
			String value = "";
			value = m_softTissueScale_PC.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				// The soft-tissue scale is bounded to 1.5 to 10.0. Like the other fields, it is
				// rounded to two decimals, and it falls back to its default on any exception.
				doubleValue = Utils.rangeCheck(1.5, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC = (DimaxImageProcessingTabIni
						.getDefault_Ini_SoftTissueFilterScale_PC());
			}
			m_softTissueScale_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_SoftTissueFilterScale_PC));
		}

		// The enabled checkbox is synced even when the scale field is null, because this check is
		// independent of the one above.
		if (null != m_SoftTissueEnabled_PC) {
			m_SoftTissueEnabled_PC.setSelected(DimaxImageProcessingTabIni.Ini_SoftTissueFilterEnabled_PC);
		}
	}

	private static void updateDice_PC() {
		if (null != m_chckbxDice_PC) {
			m_chckbxDice_PC.setSelected(DimaxImageProcessingTabIni.Ini_LogFilter_PC);
		}
	}

	private static void updateUseLogarithm_PC() {
		if (null != m_logMap_PC) {
			m_logMap_PC.setSelected(DimaxImageProcessingTabIni.Ini_UseLogarithm_PC);
		}
	}

	private static void updateSelectedSCurve_PC() {
		if (null != m_scurveValue_PC) {
			if (DimaxImageProcessingTabIni.Ini_NoSCurves_PC > DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC) {
				m_scurveValue_PC.setSelectedIndex(DimaxImageProcessingTabIni.Ini_SelectedSCurve_PC);
			}
		}
	}

	private static void updateAutoLevelsEnabled_PC() {
		if (null != m_autoLevels_PC) {
			m_autoLevels_PC.setSelected(DimaxImageProcessingTabIni.Ini_AutoLevelsEnabled_PC);
		}
	}

	/**
	 * The PC mode has only a black field, which is stored in Ini_ClipHighPct_PC with the same 0.0
	 * to 10.0 bounds.
	 */
	public static void updateBlack_PC()
	{
		if (null != m_blackValue_PC) {
			String value = "";
			value = m_blackValue_PC.getText();
			if (true == value.contains(",")) {
				value = value.replace(",", ".");
			}
			try {
				double doubleValue = Double.parseDouble(value);
				doubleValue = Utils.rangeCheck(0.0, 10.0, doubleValue);
				doubleValue = Math.round(doubleValue * 100.0) / 100.0;
				DimaxImageProcessingTabIni.Ini_ClipHighPct_PC = doubleValue;
			} catch (Exception e) {
				System.out.println("Double.parseDouble(" + value + ") throws: " + e.getMessage());
				DimaxImageProcessingTabIni.Ini_ClipHighPct_PC = DimaxImageProcessingTabIni
						.getDefault_Ini_ClipHighPct_PC();
			}
			m_blackValue_PC.setText(String.valueOf(DimaxImageProcessingTabIni.Ini_ClipHighPct_PC));
		}
	}

}
