package au.edu.torbetor.b2.course;

import au.edu.torbetor.b2.data.utilities.BbPersistenceManagerFactory;
import au.edu.torbetor.b2.data.utilities.CourseDbLoaderFactory;
import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.admin.data.IAdminObject;
import blackboard.admin.data.course.CourseSite;
import blackboard.admin.persist.course.CourseSiteLoader;
import blackboard.data.course.Course;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import org.apache.log4j.Logger;

public class CourseUtils {

    static Logger log = Logger.getLogger(CourseUtils.class.getName());


    /**
     * Get a course's Blackboard (internal) course ID as a string.
     * <p>
     * See also {@link #getCourseIdAsStrg(String)},
     * {@link #getCourseIdAsStrg(blackboard.persist.Id)}.
     * 
     * @param crsObj the course object
     * @return the course id in the form {@code _70534_1}
     * 
     * @see blackboard.data.course.Course#getCourseId()
     */
    public static String getCourseIdAsStrg(Course crsObj) {
        
        return crsObj.getCourseId();

    }
    

    /**
     * Get a course's Blackboard (internal) course id as a string. The
     * course id passed in could be the course code, e.g. {@code TST001}, or
     * a string repesentation of a bb ID, e . g . {@code _70534_1}, and
     * this method will work either way.
     * <br><br>
     * This can be used to ensure you have a
     * valid bb course ID from the course code, and/or that the course exists
     * within the Blackboard DB. A null or invalid parameter (invalid course
     * code, invalid course ID or course does not exist) will result in the
     * string {@code null} being returned.
     * <p>
     * See also {@link #getCourseIdAsStrg(blackboard.data.course.Course)},
     * {@link #getCourseIdAsStrg(blackboard.persist.Id)}.
     * 
     * @param courseIdOrCode can be a course's code, e.g. {@code TST001}, or a course's
     *               Blackboard course ID string, e.g. {@code _70534_1}
     * @return the course id in the form {@code _70534_1}, or the
     *         string {@code null} if the course does not exist, or the course code/ID
     *         was invalid
     * 
     * @see #getCourseIdAsStrg(blackboard.data.course.Course)
     * @see #getCourseIdAsStrg(blackboard.persist.Id)
     * @see blackboard.data.course.Course#getCourseId()
     */
    public static String getCourseIdAsStrg(String courseIdOrCode) {

        return getCourseIdStrg(courseIdOrCode);

    }
    
    /**
     * A code or an id string is first turned into an Id, then loaded, so an unknown code and a
     * missing course both end as the four-letter string "null", never a Java null.
     */
    private static String getCourseIdStrg(String courseCode) {

        Course crsObj = null;
        String courseId = "null";

        // When getCourseId fails it returns null, and that null Id is passed straight to
        // getCourse; any error from the loader is caught and logged there.
        crsObj = getCourse(getCourseId(courseCode));

        if (crsObj != null) {
            courseId = crsObj.getCourseId();
        }

        return courseId;

    }

    
    /**
     * Generate a blackboard database ID (blackboard.persist.Id) from the
     * supplied course code. E.g. Pass in {@code TST002} and you'll get
     * an ID for {@code _70534_1}, if it exists.
     * <p>
     * Can also pass in a string representation of a blackboard course ID, in
     * the same form as the string returned by {@link blackboard.data.course.Course#getCourseId()},
     * e.g. {@code _70534_1}, and you'll get an ID for the same (provided the
     * course ID exists, of course).
     * <br><br>
     * This will check and validate the
     * supplied parameter, by generating an ID for it (or not), and provide a
     * valid ID to allow a Blackboard Course object <em>potentially</em>
     * to be retrieved.
     *
     * @param crsId a valid course code or a valid course id
     * @return the generated <code>blackboard.persist.Id</code>, or
     *         <code>null</code> if generating the ID failed with an error
     *
     * @see blackboard.persist.Id
     */
    public static Id getCourseId(String crsId) {
        
        return getCourseIdAsId(crsId);
        
    }    
    
    /**
     * Null, malformed and unknown input are all logged and give back null rather than an
     * exception, so callers must null-check the returned Id.
     */
    private static Id getCourseIdAsId(String courseCode) {
        
        Id bbId = null;
        
        try {
            bbId = BbPersistenceManagerFactory.getInstance().generateId(Course.DATA_TYPE, courseCode);
        }
        catch(NullPointerException npe) {
            
            log.error(DateTimeUtils.getCurrentDateTimeStamp()
                    + " getCourseIdAsId() "
                    + npe.toString());
        }
        catch(NumberFormatException nfe) {
            
            log.error(DateTimeUtils.getCurrentDateTimeStamp()
                    + " getCourseIdAsId() "
                    + nfe.toString());
        }
        
        catch(PersistenceException pe) {
            
            log.error(DateTimeUtils.getCurrentDateTimeStamp()
                    + " getCourseIdAsId() "
                    + pe.toString());
        }
        
        return bbId;
    }


    /**
     * Get a course's Blackboard (internal) course ID as a string, from the
     * course's <code>blackboard.persist.Id</code>.
     * 
     * @param bbID a valid instance of <code>blackboard.persist.Id</code> representing
     *             a Blackboard course ID
     * @return the Blackboard (internal) course ID string for the specified course,
     *         or the string {@code null} if the course does not exist
     * 
     * @see blackboard.data.course.Course
     */
    public static String getCourseIdAsStrg(Id bbID) {
        
        return getCourseIdStrg(bbID);

    }
    
    /**
     * Gives the four-letter string "null" when no course loads, to match the String overload.
     */
    private static String getCourseIdStrg(Id bbCrsID) {

        String courseId = "null";
        Course crsObj = null;

        crsObj = getCourse(bbCrsID);

        if (crsObj != null) {
            courseId = crsObj.getCourseId();
        }

        return courseId;

    }
    
    
    /**
     * Retrieve a Blackboard course from a valid course ID
     * ({@code blackboard.persist.Id}).
     * <br><br>
     * If the supplied ID is invalid, or if a course could not be found for
     * some other reason, this method will return {@code null}.
     * 
     * @param courseId a valid course <code>blackboard.persist.Id</code>
     * 
     * @return a Blackboard Course object, or {@code null} if no
     *         course could be found with the supplied ID
     */
    public static Course getCourse(Id courseId) {
        
        return getBbCourse(courseId);

    }
    
    
    /**
     * Only PersistenceException is caught and logged; anything else the loader throws reaches the
     * caller.
     */
    private static Course getBbCourse(Id courseID) {
        
        Course crs = null;
        
        try {
            crs = CourseDbLoaderFactory.getInstance().loadById(courseID);
        }
        catch(PersistenceException pe) {

            log.error(DateTimeUtils.getCurrentDateTimeStamp()
                    + " getBbCourse() "
                    + pe.toString());
        }
        
        return crs;

    }
    
    
    
    public static CourseSite getCourseSite(Course course) {
        
        return getCourseSiteFromCourse(course);
        
    }
    
    
    /**
     * A course without a site is normal and is not logged, so both it and a logged persistence
     * error return null.
     */
    private static CourseSite getCourseSiteFromCourse(Course crsObj) {
        
        CourseSite courseSite = null; 
        
        try {
            // crsObj is dereferenced with no check, so a null course throws NullPointerException
            // here; isCrsDisabled depends on that.
            courseSite = CourseSiteLoader.Default.getInstance().load(crsObj.getBatchUid());
        }
        catch(KeyNotFoundException knfe) {
            
            ; // no course site for this batch uid
        }
        catch(PersistenceException pe) {

            log.error(DateTimeUtils.getCurrentDateTimeStamp()
                    + " getCourseSiteFromCourse() "
                    + pe.toString());
        }

        return courseSite;
        
    }


    /**
     * Check whether a course is available (i.e. "open") to students. Returns
     * a boolean value. This may be useful for building report datasets that
     * ignore unavailable course sites (e.g. backup sites), for example. If the
     * course code supplied is not valid, or if the course does not exist, the
     * method returns {@code false}.
     * <p>
     * @param crsId a valid course ID or course code
     * 
     * @return <code>true</code> if the course is available, <code>false</code>
     *         if the course is unavailable, or if the course does not exist
     *         
     * @see blackboard.data.course.Course#getIsAvailable()
     */
    public static boolean isCourseAvailable(String crsId) {

        return isCrsAvailable(crsId);

    }
    
    /**
     * Returns false for both an unknown course and a closed one; the two cannot be told apart.
     */
    private static boolean isCrsAvailable(String crsId) {
        
        boolean isAvail = false;
        Course crsObj = null;
        
        crsObj = getCourse(getCourseId(crsId));
        if (crsObj != null) isAvail = crsObj.getIsAvailable();

        return isAvail;
        
    }
    
    
    /**
     * Check whether a course is disabled (i.e. Control Panel > Packages and
     * Utilities > Course Copy results in this course being listed under the
     * <em>Disabled Courses</em> category ). This may be a useful check for
     * building report datasets that ignore disabled course sites.
     * <p>
     * <em>Code smell:</em> invalid course ID passed in
     * results in class 'CourseSite' generating a NullPointerException. This is
     * trapped here and the return value is set to true.
     * 
     * @param crsId a valid course ID or course code
     * 
     * @return {@code true} if the course is disabled, or if a
     *         NullPointerException occurred; {@code false} otherwise
     *         
     * @see blackboard.admin.data.course.CourseSite
     */
    public static boolean isCourseDisabled(String crsId) {

        return isCrsDisabled(crsId);

    }
    
    
    /**
     * True when the course's site has the DISABLED row status, or when a NullPointerException
     * reached this catch, which happens when the course lookup returns null.
     */
    private static boolean isCrsDisabled(String courseId) {
        
        boolean isDisabled = false;
        
        try {
            CourseSite site = getCourseSite(getCourse(getCourseId(courseId)));
            isDisabled = site != null && IAdminObject.RowStatus.DISABLED.equals(site.getRowStatus());
        }
        catch (NullPointerException npe) {
            isDisabled = true;
        }
        
        return isDisabled;
    }
    
}
