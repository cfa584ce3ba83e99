package ini;

import exceptions.EmptyIniStringException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import res.Utils;

/**
 * Reads and writes a line-based INI file of [section] headers and key=value lines. Each call
 * reopens the file, and writes go through a ".tmp" copy that is then renamed over the original.
 */
public class IniHandler {
	/**
	 * Set to null when the file can't be created or read. Every method then does nothing and
	 * returns its default.
	 */
	private String m_FileName = null;
	
	public IniHandler(final String fileName){
		m_FileName = fileName;
		File file = new File(fileName);
		
		// A missing file is created empty. A file that exists but can't be read disables the
		// handler.
		if(!file.exists() || !file.canRead()) {
			if(!file.exists()) {
				try {
					if(!file.createNewFile()){
						System.out.println("ERROR: File does not exist. Could not create new file: " + fileName);
						m_FileName = null;
					}
				} catch (Exception e) {
					System.out.println("ERROR: file.createNewFile throws: " + e.getMessage());
					m_FileName = null;
				} 
			}
			else{
				System.out.println("ERROR: No access rights to the file: " + file);
				Utils.accessRightsPromt(fileName);
				m_FileName = null;
			}
		}
	}
	
	/**
	 * Returns true only if a line in the first matching section starts with key. Scanning of that
	 * section ends at the next section header, a line starting with '['.
	 */
	public boolean isKey(final String section, final String key){
		boolean retVal = false;
		String strLine;
		try {
			if(m_FileName!=null){
				FileInputStream fstream = new FileInputStream(m_FileName);
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				
				
				while ((strLine = br.readLine()) != null)   {
					String testString = "[" + section + "]";
					// This is a prefix match, so "[ab]extra" also counts as the section "[ab]".
					if(strLine.regionMatches(0, testString, 0, testString.length())) {
						// section found, search key. 
						while ((strLine = br.readLine()) != null){
							// This is a prefix match, so key "Name" also matches a line
							// "Name2=...".
							if(strLine.regionMatches(0, key, 0, key.length())) {
								retVal = true;
								break;
							}
							// If line starts with [ -> seek new section.
							else if(strLine.startsWith("["))
								break;
						}
						// Only the first matching section is searched, even if the key is missing
						// there.
						break;
					}
				}
				br.close();
				in.close();
			}
		} catch (IOException e) {
			System.out.println("isKey(" + section + ", " + key + ") throws");
			e.printStackTrace();
		}
		return retVal;
	}
	
	public boolean addTo(final String section, final String key, final boolean value)		{
		boolean retVal = false;
		try {	
			String strLine = null;
			int keyIndex = 0;
			String keyValue = null;
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine != null) {
				// Both "==" compares and the discarded replaceAll result mean the equality check
				// below rarely matches, so the line is usually rewritten.
				keyIndex = seekKeyvalueIndex(strLine);
				// If the line has no '=', indexOf gives -1, this becomes 0, and the whole line is
				// taken as the value.
				keyValue = strLine.substring(keyIndex);
				if(keyValue.length()>1)
					keyValue.replaceAll(" ", "");
				// keyValue is same as we are trying to write there?
				if(	(keyValue == "1" && value == true) || 
					(keyValue == "0" && value == false)	)
				{	retVal = true;		}
				// Not same.. Then write to Ini file
				else{
					String lineToSave = null;
					if(value == true)
						lineToSave = key + "=1"; 
					else
						lineToSave = key + "=0";
					
					// This rewrites the first line after the section header that starts with key,
					// the line that searchCorrectLine found.
					if(saveLineToIniFile(section, key, lineToSave)){
						retVal = true;	
					}
					else{
						retVal = false;
						System.out.println("ERROR: addTo(" + section+ ", " + key +", " + value + " not successful. saveToIniFile returns false");
					}
				}
			}
			// Section or key is missing
			else{
				System.out.println("NOTE: Section: " + section +" or key: " + key +" is missing. Check and write.");
				//check if section exist
				writeMissingSection(section);
				//write missing key + value
				String keyAndValue = key+"=";
				if(value == true)
					keyAndValue += "1";
				else
					keyAndValue += "0";
				writeMissingKeyAndValue(section, key, keyAndValue);
				// Reported as true whether or not the writes succeeded, since the helpers' results
				// are not checked.
				retVal = true;
			}

		} catch (IOException e) {
			System.out.println("addTo(" + section + ", " + key +", " + value + ") throws");
			e.printStackTrace();
		}
		return retVal;
	}

	public boolean addTo(final String section, final String key, final double value) {
		boolean retVal = false;
		try {	
			String strLine = null;
			int keyIndex = 0;
			String keyValue = null;
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine != null) {
				keyIndex = seekKeyvalueIndex(strLine);	//get index number where value of key is located
				keyValue = strLine.substring(keyIndex);	//extract value to new string
				if(keyValue.length()>1)
				{
					keyValue.replaceAll(" ", "");
				}
				// keyValue is same as we are trying to write there?
				if(keyValue.equals(value))
				{	retVal = true;		}
				
				// Not same.. Then write to Ini file
				else{
					String lineToSave = null;
					// Double formats as Java text, for example 2.0 gives "key=2.0" and 1e10 gives
					// "key=1.0E10".
					lineToSave = key + "=" + value;	//update new value to key + value string
					
					
					if(saveLineToIniFile(section, key, lineToSave)){
						retVal = true;	
					}
					else{
						retVal = false;
						System.out.println("ERROR: addTo(" + section+ ", " + key +", " + value + " not successful. saveToIniFile returns false");
					}
				}
			}
			// Section or key is missing
			else{
				System.out.println("NOTE: Section: " + section +" or key: " + key +" is missing. Check and write.");
				//check if section exist
				writeMissingSection(section);
				//write missing key + value
				String keyAndValue = key+"="+value;
				writeMissingKeyAndValue(section, key, keyAndValue);
				retVal = true;
			}

		} catch (IOException e) {
			System.out.println("addTo(" + section + ", " + key +", " + value + ") throws");
			e.printStackTrace();
		}
		return retVal;
	}

	public boolean addTo(final String section, final String key, final int value) {
		boolean retVal = false;
		try {	
			String strLine = null;
			int keyIndex = 0;
			String keyValue = null;
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine != null) {
				keyIndex = seekKeyvalueIndex(strLine);	//get index number where value of key is located
				keyValue = strLine.substring(keyIndex);	//extract value to new string
				if(keyValue.length()>1)
				{
					keyValue.replaceAll(" ", "");
				}
				// keyValue is same as we are trying to write there?
				if(keyValue.equals(value))
				{	retVal = true;		}
				
				// Not same.. Then write to Ini file
				else{
					String lineToSave = null;
					lineToSave = key + "=" + value;
					
					
					if(saveLineToIniFile(section, key, lineToSave)){
						retVal = true;	
					}
					else{
						retVal = false;
						System.out.println("ERROR: addTo(" + section+ ", " + key +", " + value + " not successful. saveToIniFile returns false");
					}
				}
			}
			// Section or key is missing
			else{
				System.out.println("NOTE: Section: " + section +" or key: " + key +" is missing. Check and write.");
				//check if section exist
				writeMissingSection(section);
				//write missing key + value
				String keyAndValue = key+"="+value;
				writeMissingKeyAndValue(section, key, keyAndValue);
				retVal = true;
			}

		} catch (IOException e) {
			System.out.println("addTo(" + section + ", " + key +", " + value + ") throws");
			e.printStackTrace();
		}
		return retVal;
	}

	public boolean addTo(final String section, final String key, final String value) {
		boolean retVal = false;
		try {	
			String strLine = null;
			int keyIndex = 0;
			String keyValue = null;
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine != null) {
				keyIndex = seekKeyvalueIndex(strLine);	//get index number where value of key is located
				keyValue = strLine.substring(keyIndex); //extract value out from the line
				if(keyValue.length() > 1)
				{
					keyValue.replaceAll(" ", "");
				}
				// keyValue is same as we are trying to write there?
				if(	keyValue.equals(value))
				{	retVal = true;		}
				
				// Not same.. Then write to Ini file
				else{
					String lineToSave = null;
					lineToSave = key + "=" + value;
					
					
					if(saveLineToIniFile(section, key, lineToSave)){
						retVal = true;	
					}
					else{
						retVal = false;
						System.out.println("ERROR: addTo(" + section+ ", " + key +", " + value + " not successful. saveToIniFile returns false");
					}
				}
			}
			// Section or key is missing
			else{
				System.out.println("NOTE: Section: " + section +" or key: " + key +" is missing. Check and write.");
				//check if section exist
				writeMissingSection(section);
				//write missing key + value
				String keyAndValue = key + "=" + value;
				writeMissingKeyAndValue(section, key, keyAndValue);
				retVal = true;
			}

		} catch (Exception e) {
			System.out.println("addTo(" + section + ", " + key +", " + value + ") throws");
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Reads only the first character after stripping spaces: "1..." gives true, "0..." gives
	 * false, and anything else, empty included, throws. An IOException is logged and gives false.
	 */
	public boolean getBoolKeyValue(final String section, final String key) throws EmptyIniStringException{
		boolean retVal = false;
		String keyValue = "";
		try {
			int keyIndex = 0;
			String strLine = null;
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine == null) {
				throw new EmptyIniStringException("No key found: [" + section + "], key: " + key);// strLine null
			}
			else{
				keyIndex = seekKeyvalueIndex(strLine);
				// Guards against "key=" with nothing after it, where the index equals the length.
				if(keyIndex>=0 && keyIndex<strLine.length()) {
					keyValue = strLine.substring(keyIndex);
				}
				else {
					keyValue = "";
				}
				// All spaces are removed, so " 1 " reads as true.
				keyValue = keyValue.replaceAll(" ", "");
				if(!keyValue.isEmpty() && keyValue.charAt(0)=='1') {
					retVal = true;
				}
				else if(!keyValue.isEmpty() && keyValue.charAt(0)=='0') {
					retVal = false;
				}
				else {
					throw new EmptyIniStringException("Illegal value at ["+section+"], key: "+key+", keyValue = " + keyValue);
				}
			}
		} catch (IOException e) {
			System.out.println("getKey(" + section + ", " + key + ") throws IOException");
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * A missing key or an unparsable value throws. An IOException is logged and 0.0 is returned.
	 */
	public double getDoubleKeyValue(final String section, final String key) throws EmptyIniStringException{
		double retVal = 0.0;
		try {
			int keyIndex = 0;
			String strLine = null;
			String keyValue = "";
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine == null) {
				throw new EmptyIniStringException("No key found: [" + section + "], key: " + key);// strLine null
			}	
			else{
				keyIndex = seekKeyvalueIndex(strLine);
				keyValue = strLine.substring(keyIndex);
				keyValue = keyValue.replaceAll(" ", "");
				try {
					retVal = Double.parseDouble(keyValue);
				} catch (Exception e) {
					throw new EmptyIniStringException("Illegal value at ["+section+"], key: "+key+", keyValue = " + keyValue);
				}
			}
		} catch (IOException e) {
			System.out.println("getDoubleKeyValue(" + section + ", " + key + ") throws IOException");
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * A missing key or an unparsable value throws. An IOException is logged and 0 is returned.
	 */
	public int getIntKeyValue(final String section, final String key) throws EmptyIniStringException {
		int retVal = 0;
		try {
			int keyIndex = 0;
			String strLine = null;
			String keyValue = "";
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine == null) {
				throw new EmptyIniStringException("No key found: [" + section + "], key: " + key);// strLine null
			}	
			else{
				keyIndex = seekKeyvalueIndex(strLine);
				keyValue = strLine.substring(keyIndex);
				keyValue = keyValue.replaceAll(" ", "");
				try {
					retVal = Integer.parseInt(keyValue);
				} catch (Exception e) {
					throw new EmptyIniStringException("Illegal value at ["+section+"], key: "+key+", keyValue = " + keyValue);
				}
			}
		} catch (IOException e) {
			System.out.println("getIntKeyValue(" + section + ", " + key + ") throws");
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * The value is returned as written, with spaces kept. Only an empty value throws.
	 */
	public String getStringKeyValue(final String section, final String key) throws EmptyIniStringException {
		String retVal = "";
		try {
			int keyIndex = 0;
			String strLine = null;
			
			//Search where is correct section and from there the location of the key
			strLine = searchCorrectLine(section, key);
			
			//strLine does exist.. Means section and key exist as well
			if(strLine == null) {
				throw new EmptyIniStringException("No key found: [" + section + "], key: " + key);// strLine null
			}
			else{
				keyIndex = seekKeyvalueIndex(strLine);
				retVal = strLine.substring(keyIndex);
				if(retVal.isEmpty()) {
					throw new EmptyIniStringException("Illegal value at ["+section+"], key: "+key+", retVal.isEmpty()");
				}
			}
		} catch (IOException e) {
			System.out.println("getIntKeyValue(" + section + ", " + key + ") throws IOException");
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Reads key "Name" from sections sect+0 up to sect+(numCurves-1). For example, with "Curve"
	 * and 2 it reads [Curve0] and [Curve1]. Missing entries become "". A negative count throws
	 * NegativeArraySizeException at the allocation.
	 */
	public String[] getScurves(final String sect, final int numCurves){
		String[] retVal = null;
		String key = "Name";
		retVal = new String[numCurves];
		if(numCurves>0) {
			for(int ii=0; ii<numCurves; ii++) {
				try {
					retVal[ii] = getStringKeyValue(sect + ii, key);
				} catch (EmptyIniStringException e) {
					retVal[ii] = "";
				}
			}
		}
		return retVal;
	}

	/**
	 * Copies the file through ".tmp" and leaves out the first line after the section header that
	 * starts with key. The section flag turns off at the next section header, so later sections
	 * keep their lines.
	 */
	public void deleteKey(final String section, final String key) {
		try {
			if(m_FileName != null){
				File originalFile = new File(m_FileName);
				if(originalFile.exists()){
					File tmpFile = new File(m_FileName+".tmp");
					if(tmpFile.exists())
						tmpFile.delete();
					tmpFile.createNewFile();
					originalFile.setWritable(true);
					tmpFile.setWritable(true);
					
					FileReader fileReader = new FileReader(originalFile);
					BufferedReader reader = new BufferedReader(fileReader);
					PrintWriter writer = new PrintWriter(new FileWriter(tmpFile));
					
					String line = null;
					boolean thisSection = false;
					while ((line = reader.readLine()) != null) {
						// This is a substring match, so any line containing "[section]" turns the
						// section on.
						if(line.contains("[" + section + "]"))
							thisSection = true;
						else if(line.startsWith("["))
							thisSection = false;
						
						if(thisSection) {
							if(!line.regionMatches(0, key, 0, key.length()))
								writer.println(line);
							else
								thisSection = false;
						}
						// Not in this section
						else {
							writer.println(line);
							continue;
						}
					}
					reader.close();
					fileReader.close();
					writer.flush();
					writer.close();
					// The original is deleted before the rename. If the rename fails, the data is
					// left only in ".tmp".
					originalFile.delete();
					tmpFile.renameTo(originalFile);
				}
			}
		} catch (Exception e) {
			System.out.println("deleteKey(" + section + ", " + key + ") throws");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first line in the first matching section that starts with key, or null. The key
	 * search stops at the next section header, a line starting with '['.
	 */
	private String searchCorrectLine(final String section, final String key) throws IOException {
		String retString = null;
		if(m_FileName != null) {
			FileInputStream fstream = new FileInputStream(m_FileName);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = null;
			while ((strLine = br.readLine()) != null)   {
				// The length section.length()+2 covers the brackets. For "Main" it compares the 6
				// characters "[Main]".
				if(strLine.regionMatches(0, "[" + section + "]", 0, section.length()+2)) {
					// section found, search key. Check if there is same key. (must have)
					while ((strLine = br.readLine()) != null){
						if(strLine.regionMatches(0, key, 0, key.length())) {
							retString = strLine;
							br.close();
							in.close();
							return retString;
						}
						// If line starts with [ -> seek new section.
						else if(strLine.startsWith("["))
							break;
					}
					strLine = null;
					break;
				}
			}
			br.close();
			in.close();
		}
		return retString;
	}

	/**
	 * Returns the index just after the first '='. With no '=' this is 0, so callers take the whole
	 * line.
	 */
	private int seekKeyvalueIndex(final String line){
		int retVal = 0;
		
		//Index number of = sign
		retVal = line.indexOf("=");
		
		//Make sure that index number is where value string starts.. Next to = sign
		retVal++;
		
		return retVal;
	}

	/**
	 * Replaces the first line starting with key after the section header with toSave, copying
	 * every other line unchanged.
	 */
	private boolean saveLineToIniFile(final String section, final String key, final String toSave){
		boolean retVal = false;

		if(m_FileName != null) {
			try {
				File originalFile = new File(m_FileName);
				if(!originalFile.exists()){
					System.out.println("ERROR: saveToIniFile, Didapi.ini file does not exist");
					// Any file created here is empty, so nothing matches and the rewritten file
					// stays empty.
					originalFile.createNewFile();
				}
				File tmpFile = new File(m_FileName+".tmp");
				if(tmpFile.exists()) {
					tmpFile.delete();
					System.out.println("ERROR: saveToIniFile, Didapi.ini.tmp file exist already!");
				}
				tmpFile.createNewFile();
				
				originalFile.setWritable(true);
				tmpFile.setWritable(true);
				
				FileReader fileReader = new FileReader(originalFile);
				BufferedReader reader = new BufferedReader(fileReader);
				PrintWriter writer = new PrintWriter(new FileWriter(tmpFile));
				
				String line = null;
				boolean thisSection = false;
				while ((line = reader.readLine()) != null) {
					if(line.contains("[" + section + "]"))
						thisSection = true;
					
					if(thisSection) {
						if(line.regionMatches(0, key, 0, key.length())){
							writer.println(toSave);
							thisSection = false;
						}
						else{
							writer.println(line);
						}
						continue;
					}
					// Not in this section
					else {
						writer.println(line);
						continue;
					}
				}
				
				reader.close();
				fileReader.close();
				writer.flush();
				writer.close();
				originalFile.delete();
				tmpFile.renameTo(originalFile);
				retVal = true;
			} catch (Exception e) {
				System.out.println("saveToIniFile(" + section + ", " + key +", " + toSave + ") throws");
				e.printStackTrace();
				retVal = false;
			}
		}
		return retVal;
	}

	/**
	 * Appends a blank line and then lineToSave at the end of the file. This is used to add new
	 * section headers.
	 */
	private boolean saveLineToIniFile(final String lineToSave){
		boolean retVal = false;
		
		if(m_FileName != null){
			try {
				File originalFile = new File(m_FileName);
				if(!originalFile.exists()){
					originalFile.createNewFile();
				}
				File tmpFile = new File(m_FileName+".tmp");
				if(tmpFile.exists())
					tmpFile.delete();
				tmpFile.createNewFile();
				
				originalFile.setWritable(true);
				tmpFile.setWritable(true);
				
				FileReader fileReader = new FileReader(originalFile);
				BufferedReader reader = new BufferedReader(fileReader);
				PrintWriter writer = new PrintWriter(new FileWriter(tmpFile));
				
				String line = null;
				while ((line = reader.readLine()) != null) {
					writer.println(line);
				}
				line = "";
				writer.println(line);
				line = lineToSave;
				writer.println(line);
				
				reader.close();
				fileReader.close();
				writer.flush();
				writer.close();
				originalFile.delete();
				tmpFile.renameTo(originalFile);
				retVal = true;
			} catch (Exception e) {
				System.out.println("saveToIniFile(" + lineToSave + ") throws");
				e.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * Inserts toSave right after the first line containing "[section]" and returns false if the
	 * file is missing. New keys therefore appear first in their section.
	 */
	private boolean saveLineToIniFile(final String section, final String toSave){
		boolean retVal = false;

		if(m_FileName != null) {
			try {
				File originalFile = new File(m_FileName);
				if(originalFile.exists()){
					File tmpFile = new File(m_FileName+".tmp");
					if(tmpFile.exists()) {
						tmpFile.delete();
					}
					tmpFile.createNewFile();
					
					originalFile.setWritable(true);
					tmpFile.setWritable(true);
					
					FileReader fileReader = new FileReader(originalFile);
					BufferedReader reader = new BufferedReader(fileReader);
					PrintWriter writer = new PrintWriter(new FileWriter(tmpFile));
					
					String line = null;
					boolean thisSection= false;
					while ((line = reader.readLine()) != null) {
						if(line.contains("[" + section + "]"))
							thisSection = true;
						
						if(thisSection) {
							writer.println(line);
							writer.println(toSave);
							thisSection = false;
							continue;
						}
						// Not in this section
						else{
							writer.println(line);
						}
					}
					reader.close();
					fileReader.close();
					writer.flush();
					writer.close();
					originalFile.delete();
					tmpFile.renameTo(originalFile);
					retVal = true;
				}
			} catch (Exception e) {
				System.out.println("saveToIniFile(" + section + ", " + toSave + ") throws");
				e.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * Appends "[section]" only if no line starts with it, which keeps headers from being
	 * duplicated.
	 */
	private void writeMissingSection(final String section) throws IOException {
		boolean sectFound = false;
		if(m_FileName != null) {
			FileInputStream fstream = new FileInputStream(m_FileName);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = null;
			while ((strLine = br.readLine()) != null)   {
				if(strLine.regionMatches(0, "[" + section + "]", 0, section.length()+2)) {
					sectFound = true;
					break;
				}
			}
			br.close();
			in.close();
		}
		if(sectFound == false){
			saveLineToIniFile("[" + section + "]");
		}
	}

	/**
	 * Inserts keyAndValue under the section unless the key is already there. If the section itself
	 * is missing, nothing is written.
	 */
	private void writeMissingKeyAndValue(final String section, final String key, final String keyAndValue) throws IOException {
		boolean keyFound = false;
		if(m_FileName != null) {
			FileInputStream fstream = new FileInputStream(m_FileName);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = null;
			while ((strLine = br.readLine()) != null)   {
				if(strLine.regionMatches(0, "[" + section + "]", 0, section.length()+2)) {
					// section found, search key. Check if there is same key. (must have)
					while ((strLine = br.readLine()) != null){
						if(strLine.regionMatches(0, key, 0, key.length())) {
							keyFound = true;
							break;
						}
						// If line starts with [ -> seek new section.
						else if(strLine.startsWith("["))
							break;
					}
					strLine = null;
					break;
				}
			}
			br.close();
			in.close();
		}
		if(keyFound == false){
			saveLineToIniFile (section, keyAndValue);
		}
	}

	/**
	 * Clamps to [min, max], with min checked first. If min > max, values below min give min and
	 * all others give max.
	 */
	double checkRange(final double value, final double min, final double max) {
		double retVal = 0.0;
		if(value<min)
			retVal = min;
		else if(value>max)
			retVal = max;
		else
			retVal = value;
		
		return retVal;
	}
	int checkRange(final int value, final int min, final int max) {
		int retVal = 0;
		if(value<min)
			retVal = min;
		else if(value>max)
			retVal = max;
		else
			retVal = value;
		
		return retVal;
	}
}
