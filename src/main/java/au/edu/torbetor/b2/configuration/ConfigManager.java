/*
 * Loads a Java properties file from a path given at construction, caches the parsed bundle, and
 * writes a sorted map back to the same path. getProperties parses the file on first use and keeps
 * the bundle in a field, getProperty reads one key from any bundle, and save rewrites the whole
 * file. Failures are logged with a timestamp instead of thrown, so callers see a null bundle, an
 * empty value or a false return.
 */
package au.edu.torbetor.b2.configuration;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.PropertyResourceBundle;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class ConfigManager {

	static Logger log = Logger.getLogger(ConfigManager.class.getName());

	/**
	 * Cached parse result; it stays null until a load succeeds, so each getProperties call after a
	 * failed load tries the read again.
	 */
	private PropertyResourceBundle propertyBundle = null;
	private String configPath = "";

	public ConfigManager(String path) {
		this.configPath = path;
	}

	public static String getProperty(PropertyResourceBundle props, String name) {
		return getPropertyValue(props, name);
	}

	/**
	 * Both a null bundle and an absent key (handleGetObject gives null) become "", and the value
	 * is trimmed, so "  x " is returned as "x".
	 */
	private static String getPropertyValue(PropertyResourceBundle props, String name) {
		String value = "";

		if (props != null) {
			value = (String) props.handleGetObject(name);
		}

		if (value == null) {
			value = "";
		}

		return value.trim();
	}

	/**
	 * A null path makes the File constructor throw; that is logged and null is returned, which
	 * then makes the stream constructors fail into their own catch blocks.
	 */
	private File getConfigFile() {
		File configFile = null;

		try {
			configFile = new File(configPath);
		} catch (NullPointerException npex) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getConfigFile() " + npex.toString());
		} catch (Exception ex) {
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getConfigFile() " + ex.toString());
		}

		return configFile;
	}

	public PropertyResourceBundle getProperties() {
		if(propertyBundle == null){
			getPropertyBundle();
		}
		return propertyBundle;
	}

	/**
	 * The stream is closed by try-with-resources; on any failure propertyBundle keeps its earlier
	 * value.
	 */
	private void getPropertyBundle() {
		File configFile = getConfigFile();
		
		try(FileInputStream fileInputStream = new FileInputStream(configFile)){
			propertyBundle = new PropertyResourceBundle(fileInputStream);
		}catch(FileNotFoundException fnfex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getPropertyBundle() " + fnfex.toString());
		}catch(IOException ioex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getPropertyBundle() " + ioex.toString());
		}catch(SecurityException secuex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getPropertyBundle() " + secuex.toString());
		}catch(Exception ex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getPropertyBundle() " + ex.toString());
		}
	}
	
	public boolean save(TreeMap configElements) {
		return saveProperties(configElements);
	}

	/**
	 * Overwrites the file with a date comment line and then one key=value line per entry in the
	 * TreeMap's sorted key order, so {b=2, a=1} writes a=1 then b=2. Values are cast to String, so
	 * a non-string value throws, is logged and gives false. The cached bundle is not reloaded
	 * after saving.
	 */
	private boolean saveProperties(TreeMap configElements) {
		File configFile = null;
		boolean saved = false;
		
		try{
			configFile = getConfigFile();
			String key = "";
			String value = "";
			FileOutputStream outputStream = null;
			PrintStream printStream = null;
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date date = new Date();
			
			outputStream = new FileOutputStream(configFile);
            printStream = new PrintStream(outputStream);

            printStream.println("#Date Modified: " + df.format(date));

			for (Iterator<String> iterator = configElements.keySet().iterator(); iterator.hasNext();) {
				key = iterator.next();
				value = (String) configElements.get(key);
				printStream.println(key + "=" + value);
			}
			
			if(printStream != null){
				printStream.flush();
				printStream.close();
			}

			if(outputStream != null){
				outputStream.close();
			}
			
			// Reached only after every line is written and both streams are closed.
			saved = true;
		}catch(FileNotFoundException fnfex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " saveProperties() " + fnfex.toString());
		}catch(SecurityException secuex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " saveProperties() " + secuex.toString());
		}catch(Exception ex){
			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " saveProperties() " + ex.toString());
		}

		return saved;
	}
}
