/*
 * Checks the course helpers against records kept in the shared store that Records manages. Each
 * test clears that store, then registers a course and, where needed, course sites whose batch UID
 * matches the second value passed to Records.course. Lookups by course code, external id string or
 * Id are expected to agree. Availability and disabled state are read from the course and from its
 * site. The last test orders sites with DataSourceKeyComparator.
 */
package au.edu.torbetor.b2.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.admin.data.IAdminObject;
import blackboard.admin.data.course.CourseSite;
import blackboard.data.course.Course;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CourseUtilsTest {

    /**
     * Recreated before each test, after the store is cleared, so no test sees another test's
     * course.
     */
    private Course course;

    /**
     * Returns the instance that was stored, so a test can compare it by identity or change it
     * afterwards; the disabled test relies on a change made after storing still being seen by the
     * lookup.
     */
    private static CourseSite site(String batchUid, String dataSourceBatchUid) {
        CourseSite site = new CourseSite();
        site.setBatchUid(batchUid);
        site.setDataSourceBatchUid(dataSourceBatchUid);
        return Records.store(site);
    }

    @Before
    public void setUp() {
        // The record store outlives a single test, so it is emptied here so that courses and sites
        // from earlier tests cannot match.
        Records.manager().clear();
        // Passing true gives an available course; the unknown-course test shows that false gives
        // one that is not available.
        course = Records.course("CRS101", "crs101-2026", true);
    }

    @Test
    public void courseIsLookedUpByCodeOrIdString() {
        CourseSite site = site("crs101-2026", "SIS_2026");
        String idString = course.getId().toExternalString();
        assertEquals(course.getId(), CourseUtils.getCourseId("CRS101"));
        assertEquals(course.getId(), CourseUtils.getCourseId(idString));
        // The same course code is expected whether the course is given as an object, an external
        // id string or an Id.
        assertEquals("CRS101", CourseUtils.getCourseIdAsStrg(course));
        assertEquals("CRS101", CourseUtils.getCourseIdAsStrg(idString));
        assertEquals("CRS101", CourseUtils.getCourseIdAsStrg(course.getId()));
        assertSame(course, CourseUtils.getCourse(course.getId()));
        // The site is found through the course alone, by the batch UID the two share.
        assertSame(site, CourseUtils.getCourseSite(course));
        assertTrue(CourseUtils.isCourseAvailable("CRS101"));
        assertFalse(CourseUtils.isCourseDisabled("CRS101"));
    }

    @Test
    public void courseWhoseSiteIsDisabledCountsAsDisabled() {
        // Only the site is disabled; the course itself is still available, yet it must count as
        // disabled.
        site("crs101-2026", "SIS_2026").setRowStatus(IAdminObject.RowStatus.DISABLED);
        assertTrue(CourseUtils.isCourseDisabled("CRS101"));
    }

    @Test
    public void unknownCourseGivesNullStringsAndCountsAsDisabled() {
        Course closed = Records.course("CRS202", "crs202", false);
        assertNull(CourseUtils.getCourseId("NO-SUCH"));
        // An unknown code and a well-formed but unknown id string both give the four-letter text
        // "null", not a null reference.
        assertEquals("null", CourseUtils.getCourseIdAsStrg("NO-SUCH"));
        assertEquals("null", CourseUtils.getCourseIdAsStrg("_999_1"));
        assertFalse(CourseUtils.isCourseAvailable("NO-SUCH"));
        // The course exists, but it was registered as not available.
        assertFalse(CourseUtils.isCourseAvailable("CRS202"));
        assertTrue(CourseUtils.isCourseDisabled("NO-SUCH"));
        // No site was stored for crs202, so no site is found.
        assertNull(CourseUtils.getCourseSite(closed));
    }

    @Test
    public void sitesSortByDataSourceKeyDescendingIgnoringCase() {
        // Expected order is descending by data source key, ignoring case: SIS_2027, then Sis_2026,
        // then sis_2025.
        List<CourseSite> sites = new ArrayList<CourseSite>(Arrays.asList(site("a", "sis_2025"), site("b", "SIS_2027"), site("c", "Sis_2026")));
        Collections.sort(sites, new DataSourceKeyComparator());
        List<String> keys = new ArrayList<String>();
        for (CourseSite site : sites) {
            keys.add(site.getDataSourceBatchUid());
        }
        assertEquals(Arrays.asList("SIS_2027", "Sis_2026", "sis_2025"), keys);
        // Keys that differ only in case compare as equal, so the result is 0.
        assertEquals(0, new DataSourceKeyComparator().compare(site("d", "SIS_1"), site("e", "sis_1")));
    }
}
