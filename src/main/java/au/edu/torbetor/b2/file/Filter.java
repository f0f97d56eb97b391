package au.edu.torbetor.b2.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <code>Filter</code> is a 'helper' class providing the file name matching used when searching
 * for a particular file.
 * <P>
 *
 */

public class Filter implements FilenameFilter
{

/* The file name pattern that will be used to find a particular file
 */

protected String pattern;

/**
 * Constructor to set the pattern to use when looking for a particular
 * file name.
 * <P>
 *
 * @param pattern The file name pattern to search for.
 */

    public Filter(String pattern)
    	{
		super();
        this.pattern = pattern;
    	}

/**
 * Returns true if this file name ends with the pattern (ignoring case);
 * otherwise returns false.
 * <P>
 *
 *
 * @param  file The directory in which the file was found.
 * @param  name The name of the file to test.
 *
 * @return True if this file name matches the pattern; otherwise
 * false.
 */
    
    public boolean accept(File file, String name)
    	{
        // Both sides are lower-cased, so a pattern of ".XML" matches "data.xml"; an empty pattern
        // matches every name and a null pattern throws.
        return name.toLowerCase().endsWith(pattern.toLowerCase());
    	}
 
	}
