package au.edu.torbetor.b2.course;

import blackboard.admin.data.course.CourseSite;

import java.util.Comparator;

/**
 * This class evaluates blackboard.admin.data.course.CourseSite objects
 * based on their data source batch uids, ignoring case.
 * <br><br>
 * See also {@link blackboard.admin.data.course.CourseSite#getDataSourceBatchUid()}.
 */
public class DataSourceKeyComparator implements Comparator {


    /**
     * Specifies how to compare the data source batch uid values for two
     * course site objects.
     * 
     * @param dsKey1 the first course site (Object)
     * @param dsKey2 the second course site (Object)
     * 
     * @see blackboard.admin.data.course.CourseSite#getDataSourceBatchUid()
     * @see java.util.Comparator
     * @see java.lang.Comparable
     */
    public int compare(Object dsKey1, Object dsKey2) {

        return compareDataSourceKeys(dsKey1, dsKey2);

    }
    

    /**
     * Both arguments must be CourseSite objects with a non-null batch uid, or the cast or
     * compareToIgnoreCase throws.
     */
    private static int compareDataSourceKeys(Object dsKey1, Object dsKey2) {

        int result = 0;

        String dsKey1Strg = ((CourseSite) dsKey1).getDataSourceBatchUid();
        String dsKey2Strg = ((CourseSite) dsKey2).getDataSourceBatchUid();

        // Arguments are compared in reverse order, second against first, so sorting with this
        // comparator gives descending batch uids, e.g. "B" comes before "A".
        if (dsKey2Strg.compareToIgnoreCase(dsKey1Strg) == 0) {
            result = 0;  // same key
        }
        else if (dsKey2Strg.compareToIgnoreCase(dsKey1Strg) < 0) {
            result = -1;  // second key sorts before the first
        }
        else if (dsKey2Strg.compareToIgnoreCase(dsKey1Strg) > 0) {
            result = 1;  // second key sorts after the first
        }

        return result;
        
    }
    
 
    /**
     *  Set of Flags that indicate the result of course objects' comparison
     *  of their data source key values. 
     *  The possible values are:
     *  <ul>
     *  <li>PREVIOUS_DATASOURCE_KEY</li>
     *  <li>SAME_DATASOURCE_KEY</li>
     *  <li>FUTURE_DATASOURCE_KEY</li>
     *  <li>ERROR_DATASOURCE_KEY</li>
     *  </ul>
     */
    public enum Flag {

        /**
         *  both course objects have the same data source key
         */
        SAME_DATASOURCE_KEY,

        /**
         *  the course is from a previous semester
         */
        PREVIOUS_DATASOURCE_KEY,

        /**
         *  the course is from a future semester
         */
        FUTURE_DATASOURCE_KEY,

        /**
         * Error condition: a data source key couldn't be compared.
         */
        ERROR_DATASOURCE_KEY;
    }

   
}  // End class DataSourceKeyComparator
