/*
 * Tests ContentUtils against a course tree rebuilt before each test. A top-level folder holds a
 * document and a file, and a second document is nested under the first. The course also has two
 * menu entries (an application entry with no content and a content entry pointing at the folder),
 * one link and a registered handler for the document handle only. The tests cover gathering
 * content and links, looking content up by id or string, reading render type, availability,
 * adaptive-release rules and handler name, and the fallbacks for missing ids, other courses and
 * unknown handlers.
 */
package au.edu.torbetor.b2.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.data.content.Content;
import blackboard.data.content.Link;
import blackboard.data.course.Course;
import blackboard.data.navigation.CourseToc;
import blackboard.platform.plugin.ContentHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ContentUtilsTest {

    /**
     * Set in setUp before every test; the tests change some of these stored objects directly.
     */
    private Course course;
    private Content document;
    private Content file;
    private Content nested;

    /**
     * Every item made here is available; tests that need an unavailable item change it afterwards.
     */
    private Content content(Course owner, Content parent, String title, String handler) {
        Content content = new Content();
        content.setCourseId(owner.getId());
        content.setParentId(parent == null ? null : parent.getId());
        content.setTitle(title);
        content.setContentHandler(handler);
        content.setIsAvailable(true);
        return Records.store(content);
    }

    private void menuEntry(CourseToc.Target target, Content area) {
        CourseToc toc = new CourseToc();
        toc.setCourseId(course.getId());
        toc.setTargetType(target);
        toc.setContentId(area == null ? null : area.getId());
        Records.store(toc);
    }

    /**
     * Accepts links and content items in one list; an element of any other type would fail the
     * cast.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<String>();
        for (Object item : items) {
            titles.add(item instanceof Link ? ((Link) item).getTitle() : ((Content) item).getTitle());
        }
        return titles;
    }

    @Before
    public void setUp() {
        // Empties the store first so records from earlier tests don't show up in these look-ups.
        Records.manager().clear();
        course = Records.course("CRS101", "crs101", true);
        Content area = content(course, null, "Learning Materials", "resource/x-bb-folder");
        document = content(course, area, "Week 1", "resource/x-bb-document");
        file = content(course, area, "Slides", "resource/x-bb-file");
        // Nested under Week 1, not under the folder, so the gatherers must go more than one level
        // down.
        nested = content(course, document, "Reading", "resource/x-bb-document");
        // The application entry has no content, so the gatherers must pass over it to reach the
        // content entry's folder.
        menuEntry(CourseToc.Target.APPLICATION, null);
        menuEntry(CourseToc.Target.CONTENT, area);
        Link link = new Link();
        link.setCourseId(course.getId());
        link.setTitle("Library");
        Records.store(link);
        // Only the document handle gets a name, so the foreign item's unknown handle later has
        // none.
        ContentHandler handler = new ContentHandler();
        handler.setHandle("resource/x-bb-document");
        handler.setName("Item");
        Records.store(handler);
    }

    @Test
    public void courseContentIsGatheredPastAToolEntryInEachFormWithLinks() {
        // The folder itself is not listed, and Reading comes right after its parent Week 1 and
        // before Slides, so the expected order follows the tree depth first.
        assertEquals(Arrays.asList("Week 1", "Reading", "Slides"), titles(ContentUtils.getCourseContent(course)));
        assertEquals(Arrays.asList("Slides"), titles(ContentUtils.getCourseContent(course, "resource/x-bb-file")));
        ArrayList<String> handlers = new ArrayList<String>(Arrays.asList("resource/x-bb-file", "resource/x-bb-document"));
        // The handle list puts file before document, yet the order stays Week 1, Reading, Slides,
        // so results follow the tree and not the list.
        assertEquals(Arrays.asList("Week 1", "Reading", "Slides"), titles(ContentUtils.getCourseContent(course, handlers)));
        assertEquals(Arrays.asList("Library"), titles(ContentUtils.getCourseLinks(course)));
    }

    @Test
    public void contentIsLookedUpByIdAndItsPropertiesRead() {
        String idString = nested.getId().toExternalString();
        // These setters change the stored objects themselves, which the look-ups see because
        // getContent returns the same instance, as the assertSame below checks.
        file.setRenderType(Content.RenderType.LINK);
        file.setIsAvailable(false);
        nested.getAvailabilityRules().add("after Week 1");
        assertEquals(nested.getId(), ContentUtils.getContentId(idString));
        assertSame(nested, ContentUtils.getContent(nested.getId()));
        assertEquals("Reading", ContentUtils.getContentName(nested.getId()));
        assertTrue(ContentUtils.doesContentBelongToCourse(nested, course.getId()));
        // The String form takes an external id and a course code, here CRS101.
        assertTrue(ContentUtils.doesContentBelongToCourse(idString, "CRS101"));
        assertEquals(Content.RenderType.LINK, ContentUtils.getRenderType(file.getId().toExternalString()));
        assertEquals(Content.RenderType.LINK, ContentUtils.getRenderType(file.getId()));
        assertEquals(Content.RenderType.LINK, ContentUtils.getRenderType(file));
        assertTrue(ContentUtils.isContentAvailable(idString));
        assertFalse(ContentUtils.isContentAvailable(file.getId()));
        assertTrue(ContentUtils.doesContentHaveAdaptiveReleaseRules(idString));
        assertTrue(ContentUtils.doesContentHaveAdaptiveReleaseRules(nested.getId()));
        assertFalse(ContentUtils.doesContentHaveAdaptiveReleaseRules(document));
        assertEquals("Item", ContentUtils.getContentHandlerName(nested.getId()));
        assertEquals("Item", ContentUtils.getContentHandlerName(document));
        assertTrue(ContentUtils.isContentHandlerValid(document));
    }

    @Test
    public void missingContentFallsBackToRegularUnavailableAndNoRules() {
        // "not-an-id" can't be read as an id, and "_999_1" is a string that names no stored
        // content; both lead to the fallback values.
        assertNull(ContentUtils.getContentId("not-an-id"));
        assertNull(ContentUtils.getContent(ContentUtils.getContentId("_999_1")));
        assertEquals("", ContentUtils.getContentName(null));
        assertEquals(Content.RenderType.REGULAR, ContentUtils.getRenderType("_999_1"));
        // A null Content falls back to REGULAR as well, just like an id with no record.
        assertEquals(Content.RenderType.REGULAR, ContentUtils.getRenderType((Content) null));
        assertFalse(ContentUtils.isContentAvailable("not-an-id"));
        assertFalse(ContentUtils.doesContentHaveAdaptiveReleaseRules("_999_1"));
    }

    @Test
    public void contentOfAnotherCourseOrWithUnknownHandlerIsTold() {
        // A second course whose item uses a handle no handler was registered for.
        Course other = Records.course("CRS202", "crs202", true);
        Content foreign = content(other, null, "Elsewhere", "resource/x-unknown");
        assertFalse(ContentUtils.doesContentBelongToCourse(foreign, course.getId()));
        assertFalse(ContentUtils.doesContentBelongToCourse(foreign.getId().toExternalString(), "CRS101"));
        // Week 1 belongs to CRS101, but an unknown course code still gives false.
        assertFalse(ContentUtils.doesContentBelongToCourse(document.getId().toExternalString(), "NO-SUCH"));
        assertEquals("", ContentUtils.getContentHandlerName(foreign));
        assertFalse(ContentUtils.isContentHandlerValid(foreign));
        assertTrue(ContentUtils.getCourseContent(course, "resource/x-unknown").isEmpty());
        // The only link was stored for CRS101, so the other course has none.
        assertTrue(ContentUtils.getCourseLinks(other).isEmpty());
    }
}
