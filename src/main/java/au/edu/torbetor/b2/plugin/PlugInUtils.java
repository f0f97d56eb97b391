package au.edu.torbetor.b2.plugin;

import au.edu.torbetor.b2.data.utilities.PlugInManagerFactory;
import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.platform.plugin.PlugIn;
import blackboard.platform.plugin.PlugInException;
import blackboard.platform.plugin.PlugInManager;
import blackboard.platform.plugin.PlugInUtil;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * <code>PlugInUtils</code> is a 'helper' class that consolidates and abstracts various methods dealing with
 * plugIn information such the plugIn's directory path and configuration information.
 * <P>
 *
 */

public class PlugInUtils {

	/* The 'java logger' employed to record events.
    */

    static Logger log = Logger.getLogger (PlugInUtils.class.getName());

/**
 * Returns the logical file path of the plugIn's directory to the calling routine.
 * <p>
 *
 * @param  pl_id The PlugIn vendor id of the plugIn to use.
 * @param  pl_handle The PlugIn handle of the plugIn to use.
 *
 * @return the file path of the plugIn.
 */

    public static File getPlugInDirPath (final String pl_id, final String pl_handle)
    	{
		// May return null when the plugIn or its directory cannot be resolved; callers must check
		// before use.
		return getPlugInDirPathAsFile (pl_id, pl_handle);
    	}

/**
 * Returns the file path of the plugIn's directory to the caller as a File.
 * <p>
 *
 * @param  pl_id The PlugIn vendor id of the plugIn to use.
 * @param  pl_handle The PlugIn handle of the plugIn to use.
 *
 * @return the file path of the plugIn.
 */

	private static File getPlugInDirPathAsFile (final String pl_id, final String pl_handle)
		{
        File plugInPath = null;

		// A PlugIn Manager that could not be had, or an unknown vendor id or handle, ends in a
		// NullPointerException; it is logged and null is returned.
		try
			{
//		Return the PlugIn Manager
		PlugInManager plugInMgr = PlugInManagerFactory.getInstance();

//		Return the plugIn
		PlugIn plugIn = plugInMgr.getPlugIn(pl_id, pl_handle);

//			Using the located PlugIn, return the PlugIn directory (logical path)
			plugInPath = plugInMgr.getPlugInDir(plugIn);
			}
		catch (NullPointerException npe)
			{
			log.error (DateTimeUtils.getCurrentDateTimeStamp() + " getPlugInDirPathAsFile() --> plugInMgr.getPlugInDir() " + npe.toString());
			plugInPath = null;
			}

        return plugInPath;
		}

/**
 * Calls the private utility method to get the file path of the plugIn's directory as a String.
 * <p>
 *
 * @param  pl_id The PlugIn vendor id of the plugIn to use.
 * @param  pl_handle The PlugIn handle of the plugIn to use.
 *
 * @return the file path of the plugIn.
 */

    public static String getPlugInDirPathAsStrg (final String pl_id, final String pl_handle)
    	{
		return getPlugInDirPathStrg (pl_id, pl_handle);
    	}

/**
 * Returns the file path of the plugIn's directory to the caller as a String
 * rather than a File object.
 * <p>
 *
 * @param  pl_id The PlugIn vendor id of the plugIn to use.
 * @param  pl_handle The PlugIn handle of the plugIn to use.
 *
 * @return the file path of the plugIn.
 */

	private static String getPlugInDirPathStrg (final String pl_id, final String pl_handle)
		{

        // An empty string, never null, marks a directory that could not be resolved, so callers
        // should test isEmpty() rather than null.
        String plugInPath = "";

//		Return the file path as a File object.
        File plugInDir = getPlugInDirPath(pl_id, pl_handle);

       	if (plugInDir != null)
       		{
//			Convert the File to a String
        	plugInPath = plugInDir.toString();
       		}

        return plugInPath;
		}

/**
 * Calls the private utility method to return the file path of the plugIn configuration file (as a String)
 * <p>
 *
 * @param  pl_id The PlugIn vendor id of the plugIn to use.
 * @param  pl_handle The PlugIn handle of the plugIn to use.
 * @param  configFileName The name of the configuration file.
 *
 * @return the file path of the configuration file.
 */

	public static String getConfigPathAsStrg (final String pl_id, final String pl_handle, final String configFileName)
		{
		return getConfigPathStrg (pl_id, pl_handle, configFileName);
		}


/**
 * Returns the file path of the plugIn configuration file (as a String)
 * <p>
 *
 * @param  pl_id The PlugIn vendor id of the plugIn to use.
 * @param  pl_handle The PlugIn handle of the plugIn to use.
 * @param  configFileName The name of the configuration file.
 *
 * @return the file path of the configuration file.
 */

	private static String getConfigPathStrg (final String pl_id, final String pl_handle, final String configFileName)
		{
        // Stays empty when the config directory cannot be found, so callers get "" instead of a
        // path ending in the file name.
        String plugInPath = "";
        File plugInConfigPath = null;

        try
        	{
            // use PlugInUtil to get config directory
            plugInConfigPath = PlugInUtil.getConfigDirectory (pl_id, pl_handle);
        	}
        catch (PlugInException pie)
        	{
    		log.error (DateTimeUtils.getCurrentDateTimeStamp() + " getConfigPathStrg() --> PlugInUtil.getConfigDirectory() " + pie.toString());
    		plugInConfigPath = null;
        	}

        // use the configured file
        if ( plugInConfigPath != null )
        	{
        	String cfgPath = plugInConfigPath.toString();
            // A forward slash is used as the separator, for example "/cfg" and "app.properties"
            // give "/cfg/app.properties"; a null file name is appended as the text "null".
            plugInPath = cfgPath + "/" + configFileName;
        	}

        return plugInPath;
		}

    }
