/*
 * Holds storage locations and an enum of storage kinds; the locations are built when the class
 * loads, from the shared content directory the configuration service reports.
 */
package au.edu.torbetor.b2.data.custom;

import au.edu.torbetor.b2.data.utilities.BbConfigurationServiceFactory;

public class CustomStorage {

    public static final String pathToBlackboardShared = BbConfigurationServiceFactory.getInstance().getSharedContentDir().toString();
    public static final String pathToBlackboardCourses = pathToBlackboardShared
                                                        + "/vi/bb_bb60/courses/1";
    
    public enum Type {
        TEXT, XML, DATABASE
    }
}
