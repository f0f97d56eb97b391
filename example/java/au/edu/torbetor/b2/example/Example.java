package au.edu.torbetor.b2.example;

import au.edu.torbetor.b2.configuration.ConfigManager;
import au.edu.torbetor.b2.content.ContentUtils;
import au.edu.torbetor.b2.course.CourseUtils;
import au.edu.torbetor.b2.course.DataSourceKeyComparator;
import au.edu.torbetor.b2.data.custom.CustomStorage;
import au.edu.torbetor.b2.data.custom.CustomStorageUtils;
import au.edu.torbetor.b2.data.custom.XmlDoc;
import au.edu.torbetor.b2.data.custom.XmlUtils;
import au.edu.torbetor.b2.data.utilities.*;
import au.edu.torbetor.b2.file.BbFileNameEncoder;
import au.edu.torbetor.b2.file.Filter;
import au.edu.torbetor.b2.log.Log4jInit;
import au.edu.torbetor.b2.plugin.PlugInUtils;
import au.edu.torbetor.b2.security.CourseRoleAuth;
import au.edu.torbetor.b2.security.PortalRoleAuth;
import au.edu.torbetor.b2.security.SystemRoleAuth;
import au.edu.torbetor.b2.user.EnrolmentUtils;
import au.edu.torbetor.b2.user.RoleUtils;
import au.edu.torbetor.b2.utilities.FileUtils;
import au.edu.torbetor.b2.utilities.StringUtils;

import blackboard.admin.data.IAdminObject;
import blackboard.admin.data.course.CourseSite;
import blackboard.base.BbList;
import blackboard.data.BbObject;
import blackboard.data.content.Content;
import blackboard.data.content.Link;
import blackboard.data.course.Course;
import blackboard.data.course.CourseMembership;
import blackboard.data.navigation.CourseToc;
import blackboard.data.role.PortalRole;
import blackboard.data.user.User;
import blackboard.persist.BbPersistenceManager;
import blackboard.platform.BbServiceManager;
import blackboard.platform.plugin.ContentHandler;
import blackboard.platform.security.SystemRole;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.logging.Level;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;

/**
 * Plays the host's part: starts a servlet container that runs Log4jInit, stores a few records in
 * the Blackboard Learn stand-in and a few files in its shared folder, then calls each helper.
 */
public class Example {

    /**
     * Obtained during class initialisation, before main runs, and shared by every builder below so
     * all records go through the same manager.
     */
    private static final BbPersistenceManager pm = BbServiceManager.getPersistenceService().getDbPersistenceManager();
    /**
     * Kept in a static field because java.util.logging holds loggers only weakly; without this
     * reference the level set in main could be lost if the logger were collected and recreated.
     */
    private static final java.util.logging.Logger containerLog = java.util.logging.Logger.getLogger("org.apache");

    public static void main(String[] args) throws Exception {
        // Only severe container messages are shown, so the example's own output is not buried in
        // startup logging.
        containerLog.setLevel(Level.SEVERE);
        Tomcat tomcat = new Tomcat();
        // Both this path and the context's document base are relative, so they resolve against the
        // working directory the program is started from.
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        // Port 0 lets the operating system pick any free port; the real port is read back after
        // start for the banner line.
        tomcat.setPort(0);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        // The empty context path makes this the root web application, with example/webroot as its
        // document base.
        Context context = tomcat.addContext("", new File("example/webroot").getAbsolutePath());
        // Uses this program's class loader as the parent, so the context can load Log4jInit and
        // the library classes from the program's own class path.
        context.setParentClassLoader(Example.class.getClassLoader());
        Wrapper log4jInit = Tomcat.addServlet(context, "log4jInit", Log4jInit.class.getName());
        // This relative path is handed to Log4jInit as its init parameter; the servlet decides how
        // to resolve it.
        log4jInit.addInitParameter("log4j-init-file", "WEB-INF/log4j.properties");
        // Load-on-startup 1 makes Tomcat create and initialise the servlet during start, which
        // matters here because run never sends a request that would trigger it.
        log4jInit.setLoadOnStartup(1);
        tomcat.start();
        // isUnavailable becomes true when the servlet was marked unavailable, so the printed flag
        // is true only if Log4jInit came up.
        System.out.println("Container on 127.0.0.1:" + tomcat.getConnector().getLocalPort() + ", Log4jInit available: " + !log4jInit.isUnavailable());
        try {
            run();
        }
        finally {
            // Stopping before destroying releases the connector's port and then the container's
            // resources, in that order.
            tomcat.stop();
            tomcat.destroy();
        }
    }

    /**
     * Stores the records first because every helper call after them reads those records back.
     * Builders that take other records (memberships, content, menu entries, the link) use the ids
     * of records stored above them, so their order matters.
     */
    private static void run() throws Exception {
        // Records in the stand-in
        User admin = user("admin", User.SystemRole.SYSTEM_ADMIN);
        // The creator gets two institution roles, added in order, so index 0 later is
        // Staff_Member. The role checks further down pass it in other letter cases
        // ("staff_member", "STAFF_MEMBER") to show how case is treated.
        User creator = user("creator", User.SystemRole.COURSE_CREATOR, "Staff_Member", "ALUMNI");
        User student = user("student", User.SystemRole.NONE, "STUDENT");
        // Two courses that differ in availability, so isCourseAvailable and isCourseDisabled each
        // get one true and one false case.
        Course course = course("CRS101", "2026-S1-CRS101", true);
        Course other = course("CRS202", "2026-S2-CRS202", false);
        // Each site shares its course's batch uid, which is how getCourseSite finds them. The two
        // data-source keys differ in letter case, which the comparator sort below exposes.
        site("2026-S1-CRS101", "SIS_2026_S1");
        // Only the second site is marked disabled, so CRS202 is both unavailable as a course and
        // disabled as a site.
        site("2026-S2-CRS202", "sis_2026_s2").setRowStatus(IAdminObject.RowStatus.DISABLED);
        // The creator has a membership only in CRS101, so the CRS202 course-role check below is
        // for a user with no membership there.
        membership(course, creator, CourseMembership.Role.INSTRUCTOR);
        membership(course, student, CourseMembership.Role.STUDENT);
        // The student is enrolled in both courses as a student, so the enrolment look-up has two
        // courses to return.
        membership(other, student, CourseMembership.Role.STUDENT);
        // Handlers are registered only for the document and file handles; the folder and
        // x-bb-unknown handles used below have none.
        handler("resource/x-bb-document", "Item");
        handler("resource/x-bb-file", "File");
        // A top-level folder with no parent; the CONTENT menu entry below points at it, making it
        // the root the content gatherers walk from.
        Content area = content(course, null, "Learning Materials", "resource/x-bb-folder", true);
        Content week1 = content(course, area, "Week 1", "resource/x-bb-document", true);
        // Slides is unavailable and, after the next line, rendered as a link, giving the
        // non-default case for the availability and render-type look-ups.
        Content slides = content(course, area, "Slides", "resource/x-bb-file", false);
        slides.setRenderType(Content.RenderType.LINK);
        // Quiz notes sits one level deeper, under Week 1. Its single availability rule makes the
        // adaptive-release checks true for it and false for Week 1.
        Content quiz = content(course, week1, "Quiz notes", "resource/x-bb-document", true);
        quiz.getAvailabilityRules().add("after Week 1 is reviewed");
        // Belongs to the other course, so doesContentBelongToCourse with CRS101 has a negative
        // case.
        Content elsewhere = content(other, null, "Other course item", "resource/x-bb-unknown", true);
        // An application menu entry with no content sits beside the content entry, so the
        // gatherers must skip entries that point at no content.
        toc(course, CourseToc.Target.APPLICATION, null);
        toc(course, CourseToc.Target.CONTENT, area);
        // A course link with only a course id and a title, enough for getCourseLinks to list it by
        // course.
        Link link = new Link();
        link.setCourseId(course.getId());
        link.setTitle("Library guide");
        pm.store(link);

        // Files in the shared folder
        File shared = new File(CustomStorage.pathToBlackboardShared);
        // The folder name joins the same vendor and handle later passed to PlugInUtils, so the
        // config path built there points at settings.properties written here.
        File config = new File(shared, "plugins/torbetor-security/config");
        // mkdirs returns false when the folders already exist; the result is ignored, so
        // re-running the example is fine.
        config.mkdirs();
        // The title value has spaces around it; the quotes added when it is printed show whether
        // getProperty keeps them.
        write(new File(config, "settings.properties"), "title = Course tools  \ncolour=blue\n");
        File data = new File(shared, "example");
        data.mkdirs();
        // Both notes files match the notes-*.txt pattern and the notes/.txt prefix and suffix, so
        // each multi-file read below joins two texts.
        write(new File(data, "notes-1.txt"), "First note. ");
        write(new File(data, "notes-2.txt"), "Second note. ");
        // The name contains a literal %20 on disk, so the first encoder call below has an existing
        // file with that name and the second has none.
        write(new File(data, "my%20report.txt"), "An uploaded report.");
        String dir = data.getPath();

        System.out.println("-- system role");
        // The four calls cover the enum, string, BbList and array overloads, each with a different
        // user.
        show("SystemRoleAuth.isAuthorized(COURSE_CREATOR, creator)", SystemRoleAuth.isAuthorized(User.SystemRole.COURSE_CREATOR, creator));
        show("SystemRoleAuth.isAuthorized(\"COURSE_CREATOR\", student)", SystemRoleAuth.isAuthorized("COURSE_CREATOR", student));
        show("SystemRoleAuth.isAuthorized([GUEST], admin)", SystemRoleAuth.isAuthorized(list(User.SystemRole.GUEST), admin));
        show("SystemRoleAuth.isAuthorized({\"GUEST\", \"NONE\"}, student)", SystemRoleAuth.isAuthorized(new String[] {"GUEST", "NONE"}, student));

        System.out.println("-- institution role");
        // Index 0 is Staff_Member because user() adds roles in the order given.
        PortalRole staffRole = creator.getPortalRoles().get(0);
        show("PortalRoleAuth.isAuthorized(\"staff_member\", creator)", PortalRoleAuth.isAuthorized("staff_member", creator));
        show("PortalRoleAuth.isAuthorized(creator's Staff_Member role, creator)", PortalRoleAuth.isAuthorized(staffRole, creator));
        show("PortalRoleAuth.isAuthorized([Staff_Member role], student)", PortalRoleAuth.isAuthorized(list(staffRole), student));
        show("PortalRoleAuth.isAuthorized({\"Guest\", \"Student\"}, student)", PortalRoleAuth.isAuthorized(new String[] {"Guest", "Student"}, student));
        show("PortalRoleAuth.isAuthorized(\"STAFF_MEMBER\", admin)", PortalRoleAuth.isAuthorized("STAFF_MEMBER", admin));

        System.out.println("-- course role");
        show("CourseRoleAuth.isAuthorized(STUDENT, CRS101, student)", CourseRoleAuth.isAuthorized(CourseMembership.Role.STUDENT, course.getId(), student));
        show("CourseRoleAuth.isAuthorized([TEACHING_ASSISTANT], CRS101, creator)", CourseRoleAuth.isAuthorized(list(CourseMembership.Role.TEACHING_ASSISTANT), course.getId(), creator));
        show("CourseRoleAuth.isAuthorized(STUDENT, CRS202, creator)", CourseRoleAuth.isAuthorized(CourseMembership.Role.STUDENT, other.getId(), creator));

        System.out.println("-- role look-ups");
        show("RoleUtils.getCourseMembershipByCourseAndUser(CRS101, creator).getRole()", RoleUtils.getCourseMembershipByCourseAndUser(course.getId(), creator.getId()).getRole());
        List<String> roleIds = new ArrayList<String>();
        // getPortalRolesByCourseUser yields untyped elements, so each one is cast before its role
        // id is read.
        for (Object role : RoleUtils.getPortalRolesByCourseUser(creator.getId())) {
            roleIds.add(((PortalRole) role).getRoleID());
        }
        show("RoleUtils.getPortalRolesByCourseUser(creator)", roleIds);
        List<String> systemRoles = new ArrayList<String>();
        for (SystemRole role : RoleUtils.getUserSystemRoles(admin)) {
            systemRoles.add(role.getIdentifier());
        }
        show("RoleUtils.getUserSystemRoles(admin)", systemRoles);

        System.out.println("-- enrolments");
        List<String> enrolled = new ArrayList<String>();
        // Elements come back untyped and are cast to Course; with the memberships above, both
        // CRS101 and CRS202 qualify.
        for (Object c : EnrolmentUtils.getCoursesWithEnrolments(student.getId(), CourseMembership.Role.STUDENT)) {
            enrolled.add(((Course) c).getCourseId());
        }
        show("EnrolmentUtils.getCoursesWithEnrolments(student, STUDENT)", enrolled);

        System.out.println("-- course look-ups");
        // The external string form of the course's primary key, used to exercise the String
        // overload of getCourseIdAsStrg next to the Course and Id overloads.
        String crsId = course.getId().toExternalString();
        show("CourseUtils.getCourseId(\"CRS101\")", CourseUtils.getCourseId("CRS101").toExternalString());
        show("CourseUtils.getCourseIdAsStrg(course)", CourseUtils.getCourseIdAsStrg(course));
        show("CourseUtils.getCourseIdAsStrg(\"" + crsId + "\")", CourseUtils.getCourseIdAsStrg(crsId));
        show("CourseUtils.getCourseIdAsStrg(Id " + other.getId().toExternalString() + ")", CourseUtils.getCourseIdAsStrg(other.getId()));
        show("CourseUtils.getCourse(Id " + crsId + ").getCourseId()", CourseUtils.getCourse(course.getId()).getCourseId());
        show("CourseUtils.getCourseSite(course).getDataSourceBatchUid()", CourseUtils.getCourseSite(course).getDataSourceBatchUid());
        show("CourseUtils.isCourseAvailable(\"CRS101\")", CourseUtils.isCourseAvailable("CRS101"));
        show("CourseUtils.isCourseAvailable(\"CRS202\")", CourseUtils.isCourseAvailable("CRS202"));
        show("CourseUtils.isCourseDisabled(\"CRS101\")", CourseUtils.isCourseDisabled("CRS101"));
        show("CourseUtils.isCourseDisabled(\"CRS202\")", CourseUtils.isCourseDisabled("CRS202"));
        System.out.println("   (a harmless mistake: an unknown course code; the library logs it)");
        show("CourseUtils.getCourseIdAsStrg(\"NO-SUCH-COURSE\")", CourseUtils.getCourseIdAsStrg("NO-SUCH-COURSE"));

        System.out.println("-- course sites by data-source key");
        // Fetches both sites again through CourseUtils instead of reusing the builder's objects,
        // so the sort works on what the look-up returns.
        List<CourseSite> sites = new ArrayList<CourseSite>(Arrays.asList(CourseUtils.getCourseSite(course), CourseUtils.getCourseSite(other)));
        // The keys SIS_… and sis_… differ only in case at the start, so the printed order shows
        // how the comparator treats case.
        Collections.sort(sites, new DataSourceKeyComparator());
        List<String> keys = new ArrayList<String>();
        for (CourseSite site : sites) {
            keys.add(site.getDataSourceBatchUid());
        }
        show("sort(sites, DataSourceKeyComparator)", keys);

        System.out.println("-- course content");
        // Gathers the course's content without a filter, then with one handle, then with a list of
        // two handles.
        show("ContentUtils.getCourseContent(course)", titles(ContentUtils.getCourseContent(course)));
        show("ContentUtils.getCourseContent(course, \"resource/x-bb-file\")", titles(ContentUtils.getCourseContent(course, "resource/x-bb-file")));
        show("ContentUtils.getCourseContent(course, [x-bb-document, x-bb-file])", titles(ContentUtils.getCourseContent(course, new ArrayList<String>(Arrays.asList("resource/x-bb-document", "resource/x-bb-file")))));
        List<String> links = new ArrayList<String>();
        // getCourseLinks returns typed Link objects, so no cast is needed here.
        for (Link l : ContentUtils.getCourseLinks(course)) {
            links.add(l.getTitle());
        }
        show("ContentUtils.getCourseLinks(course)", links);

        System.out.println("-- content look-ups");
        // The quiz's id as an external string, reused by all the String overloads that follow.
        String quizId = quiz.getId().toExternalString();
        show("ContentUtils.getContentId(\"" + quizId + "\")", ContentUtils.getContentId(quizId).toExternalString());
        show("ContentUtils.getContent(Id " + quizId + ").getTitle()", ContentUtils.getContent(quiz.getId()).getTitle());
        show("ContentUtils.getContentName(Id " + quizId + ")", ContentUtils.getContentName(quiz.getId()));
        show("ContentUtils.doesContentBelongToCourse(quiz, CRS101)", ContentUtils.doesContentBelongToCourse(quiz, course.getId()));
        // Passes the other course's item as an id string together with a course code, the String
        // and String overload.
        show("ContentUtils.doesContentBelongToCourse(\"" + elsewhere.getId() + "\", \"CRS101\")", ContentUtils.doesContentBelongToCourse(elsewhere.getId().toExternalString(), "CRS101"));
        // Render type is read through the String, Id and Content overloads in turn; only slides
        // was set to LINK.
        show("ContentUtils.getRenderType(\"" + quizId + "\")", ContentUtils.getRenderType(quizId));
        show("ContentUtils.getRenderType(Id " + slides.getId() + ")", ContentUtils.getRenderType(slides.getId()));
        show("ContentUtils.getRenderType(week1)", ContentUtils.getRenderType(week1));
        // Slides was stored unavailable and Week 1 available, giving one false and one true
        // result.
        show("ContentUtils.isContentAvailable(\"" + slides.getId() + "\")", ContentUtils.isContentAvailable(slides.getId().toExternalString()));
        show("ContentUtils.isContentAvailable(Id " + week1.getId() + ")", ContentUtils.isContentAvailable(week1.getId()));
        show("ContentUtils.doesContentHaveAdaptiveReleaseRules(\"" + quizId + "\")", ContentUtils.doesContentHaveAdaptiveReleaseRules(quizId));
        show("ContentUtils.doesContentHaveAdaptiveReleaseRules(Id " + week1.getId() + ")", ContentUtils.doesContentHaveAdaptiveReleaseRules(week1.getId()));
        show("ContentUtils.doesContentHaveAdaptiveReleaseRules(quiz)", ContentUtils.doesContentHaveAdaptiveReleaseRules(quiz));
        show("ContentUtils.getContentHandlerName(Id " + slides.getId() + ")", ContentUtils.getContentHandlerName(slides.getId()));
        show("ContentUtils.getContentHandlerName(week1)", ContentUtils.getContentHandlerName(week1));
        show("ContentUtils.isContentHandlerValid(week1)", ContentUtils.isContentHandlerValid(week1));

        System.out.println("-- plug-in folders");
        // The Id and String forms of the plug-in folder, then the config file path that the
        // settings section reads.
        show("PlugInUtils.getPlugInDirPath(\"torbetor\", \"security\")", PlugInUtils.getPlugInDirPath("torbetor", "security"));
        show("PlugInUtils.getPlugInDirPathAsStrg(\"torbetor\", \"security\")", PlugInUtils.getPlugInDirPathAsStrg("torbetor", "security"));
        String settingsPath = PlugInUtils.getConfigPathAsStrg("torbetor", "security", "settings.properties");
        show("PlugInUtils.getConfigPathAsStrg(\"torbetor\", \"security\", \"settings.properties\")", settingsPath);

        System.out.println("-- plug-in settings");
        // Built on the path PlugInUtils produced, which must name the settings.properties written
        // above for title to be found.
        ConfigManager settings = new ConfigManager(settingsPath);
        show("ConfigManager.getProperty(settings, \"title\")", "'" + ConfigManager.getProperty(settings.getProperties(), "title") + "'");
        // TreeMap keeps the keys sorted, colour before title, whatever order they are put in.
        TreeMap<String, String> values = new TreeMap<String, String>();
        values.put("colour", "green");
        values.put("title", "Course tools");
        show("ConfigManager.save({colour=green, title=Course tools})", settings.save(values));
        // A fresh ConfigManager reads the file again, so this shows what save actually wrote
        // rather than the first instance's bundle.
        show("new ConfigManager(path).getProperty(\"colour\")", ConfigManager.getProperty(new ConfigManager(settingsPath).getProperties(), "colour"));

        System.out.println("-- XML documents");
        String xmlPath = new File(data, "settings.xml").getPath();
        // The second argument is the root element name; the show label below spells the full path
        // of display as /settings/display.
        XmlDoc xml = new XmlDoc(xmlPath, "settings");
        xml.addComment("written by the example");
        // The ampersand in the value must be escaped when the document is written, and reading it
        // back shows it survived.
        xml.addNode("root", "colour", "blue & white");
        xml.addNode("root", "size", "value", "large");
        xml.addNode("display");
        xml.addAttribute("display", "mode", "compact");
        xml.addComment("display options", "/settings/display");
        // Changes size to medium before anything is written, so both files below hold the updated
        // value.
        xml.update("size", "value", "medium");
        show("XmlDoc.findNode(\"/settings/display\").attributeValue(\"mode\")", xml.findNode(xml.getFullXPath("display")).attributeValue("mode"));
        // Two writers save the same document to two files; the next two lines read each back, the
        // second with an explicit UTF-8 encoding.
        show("XmlUtils.writeXmlFile(doc, settings.xml)", XmlUtils.writeXmlFile(xml.getDocument(), xmlPath));
        XmlDocPersister.writeXmlFile(xml.getDocument(), new File(data, "copy.xml").getPath());
        show("XmlDocLoader.getXmlDoc(settings.xml).getAttributeValue(\"colour\")", XmlDocLoader.getXmlDoc(xmlPath).getAttributeValue("colour"));
        show("XmlDocLoader.getXmlDoc(copy.xml, \"UTF-8\").getAttributeValue(\"root/size\")", XmlDocLoader.getXmlDoc(new File(data, "copy.xml").getPath(), "UTF-8").getAttributeValue("root/size"));

        System.out.println("-- custom stored data");
        show("CustomStorage.pathToBlackboardShared", CustomStorage.pathToBlackboardShared);
        show("CustomStorage.pathToBlackboardCourses", CustomStorage.pathToBlackboardCourses);
        // A wildcard file pattern; with the two notes files above it matches two files.
        show("CustomStorageUtils.getCustomDataFromPlainText(\"" + dir + "/notes-*.txt\")", CustomStorageUtils.getCustomDataFromPlainText(dir + "/notes-*.txt"));
        // The empty second argument is passed as is, alongside the two element names colour and
        // size.
        show("CustomStorageUtils.getCustomDataFromXML(settings.xml, \"\", {\"colour\", \"size\"})", CustomStorageUtils.getCustomDataFromXML(xmlPath, "", new String[] {"colour", "size"}));

        System.out.println("-- files");
        String notes = dir + "/notes-1.txt";
        show("FileUtils.fileExists(notes-1.txt)", FileUtils.fileExists(notes));
        show("FileUtils.read(\"" + notes + "\")", FileUtils.read(notes));
        show("FileUtils.read(new File(notes-2.txt))", FileUtils.read(new File(dir, "notes-2.txt")));
        // The three components of one path, joined with " | " so they print on one line.
        show("FileUtils.getPathComponent(notes, \"dir\" / \"filename\" / \"ext\")", FileUtils.getPathComponent(notes, "dir") + " | " + FileUtils.getPathComponent(notes, "filename") + " | " + FileUtils.getPathComponent(notes, "ext"));
        show("FileUtils.readMultipleFiles(dir, \"notes\", \".txt\")", FileUtils.readMultipleFiles(dir, "notes", ".txt"));
        // The filter is given in upper case while the two XML files are lower case. File.list
        // returns names in no set order, so they are sorted before printing.
        show("new File(dir).list(new Filter(\".XML\"))", sorted(new File(dir).list(new Filter(".XML"))));
        // The course folder path as a string and as a File, then the path of one content item
        // inside that course.
        show("FileUtils.getPathOfCourseAsStrg(course)", FileUtils.getPathOfCourseAsStrg(course));
        show("FileUtils.getPathOfCourseAsFile(course)", FileUtils.getPathOfCourseAsFile(course));
        show("FileUtils.getPathOfContentAsStrg(course, Id " + quizId + ")", FileUtils.getPathOfContentAsStrg(course, quiz.getId()));
        show("FileUtils.getPathOfContentAsFile(course, Id " + quizId + ")", FileUtils.getPathOfContentAsFile(course, quiz.getId()));

        System.out.println("-- uploaded file names");
        // The first name already exists in dir and the second doesn't, so the two results show the
        // encoder's handling of an existing name.
        show("BbFileNameEncoder.encodeFileName(dir, \"my%20report.txt\")", BbFileNameEncoder.encodeFileName(dir, "my%20report.txt"));
        show("BbFileNameEncoder.encodeFileName(dir, \"new%20upload.txt\")", BbFileNameEncoder.encodeFileName(dir, "new%20upload.txt"));

        System.out.println("-- HTML");
        // Mixes a link, a script with text inside, an image with no text and bold text, so the
        // output shows what stripping keeps of each.
        String html = "<p>See <a href=\"/guide\">the guide</a><script>track()</script><img src=\"x.png\"> <b>now</b></p>";
        show("StringUtils.stripHtmlTags(" + html + ")", StringUtils.stripHtmlTags(html));

        System.out.println("-- loaders and services, each kept");
        // Each entry is a factory's getInstance as a Callable, so the loop can call all of them
        // the same way.
        List<Callable<Object>> factories = Arrays.<Callable<Object>>asList(
                AnnouncementDbLoaderFactory::getInstance, AvailabilityRuleDbLoaderFactory::getInstance,
                BbConfigurationServiceFactory::getInstance, BbPersistenceManagerFactory::getInstance,
                ContentDbLoaderFactory::getInstance, ContentFileDbLoaderFactory::getInstance,
                CourseDbLoaderFactory::getInstance, CourseMembershipDbLoaderFactory::getInstance,
                CourseSiteDbLoaderFactory::getInstance, CourseTocDbLoaderFactory::getInstance,
                LinkDbLoaderFactory::getInstance, OutcomeDefinitionDbLoaderImplFactory::getInstance,
                PlugInManagerFactory::getInstance, PortalRoleDbLoaderFactory::getInstance,
                UserDbLoaderFactory::getInstance);
        for (Callable<Object> factory : factories) {
            Object first = factory.call();
            // == compares identity, so true means the second call gave back the very object the
            // first call made.
            show(first.getClass().getSimpleName() + " factory: same instance on a second call", first == factory.call());
        }
    }

    /**
     * Indents and prints one call label with its result, relying on the result's toString.
     */
    private static void show(String call, Object result) {
        System.out.println("   " + call + " -> " + result);
    }

    /**
     * Wraps the arguments in a BbList for the list overloads of the isAuthorized checks.
     */
    private static BbList list(Object... items) {
        BbList list = new BbList();
        list.addAll(Arrays.asList(items));
        return list;
    }

    /**
     * Copies and sorts because File.list gives names in no set order; names must not be null, and
     * File.list returns null when the folder can't be read.
     */
    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<String>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    /**
     * Keeps the titles in the order the list gives them, so the printed order is the order the
     * helpers returned.
     */
    private static List<String> titles(List<Content> contents) {
        List<String> titles = new ArrayList<String>();
        for (Content content : contents) {
            titles.add(content.getTitle());
        }
        return titles;
    }

    /**
     * FileWriter replaces any existing file and uses the platform default charset, so re-running
     * the example resets each file's text.
     */
    private static void write(File file, String text) throws IOException {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    /**
     * Portal roles are attached to the user but not stored on their own; only the user goes
     * through the manager.
     */
    private static User user(String userName, User.SystemRole systemRole, String... portalRoleIds) {
        User user = new User();
        user.setUserName(userName);
        user.setSystemRole(systemRole);
        for (String roleId : portalRoleIds) {
            PortalRole role = new PortalRole();
            role.setRoleID(roleId);
            user.getPortalRoles().add(role);
        }
        pm.store(user);
        return user;
    }

    /**
     * Stores a course with its course code, batch uid and availability flag; the batch uid is what
     * site() links to.
     */
    private static Course course(String courseId, String batchUid, boolean available) {
        Course course = new Course();
        course.setCourseId(courseId);
        course.setBatchUid(batchUid);
        course.setIsAvailable(available);
        pm.store(course);
        return course;
    }

    /**
     * Stores a course site with a batch uid and a data-source key; site() returns it so the caller
     * can change its row status afterwards.
     */
    private static CourseSite site(String batchUid, String dataSourceBatchUid) {
        CourseSite site = new CourseSite();
        site.setBatchUid(batchUid);
        site.setDataSourceBatchUid(dataSourceBatchUid);
        pm.store(site);
        return site;
    }

    /**
     * Takes BbObject so any stored record with an id fits; only the ids of course and user are
     * copied into the membership.
     */
    private static void membership(BbObject course, BbObject user, CourseMembership.Role role) {
        CourseMembership membership = new CourseMembership();
        membership.setCourseId(course.getId());
        membership.setUserId(user.getId());
        membership.setRole(role);
        pm.store(membership);
    }

    /**
     * Registers a handler name for one content handle, the name getContentHandlerName reports for
     * content with that handle.
     */
    private static void handler(String handle, String name) {
        ContentHandler handler = new ContentHandler();
        handler.setHandle(handle);
        handler.setName(name);
        pm.store(handler);
    }

    /**
     * A null parent stores the item with a null parent id, which is how top-level items like the
     * content area are made.
     */
    private static Content content(Course course, Content parent, String title, String handler, boolean available) {
        Content content = new Content();
        content.setCourseId(course.getId());
        content.setParentId(parent == null ? null : parent.getId());
        content.setTitle(title);
        content.setContentHandler(handler);
        content.setIsAvailable(available);
        pm.store(content);
        return content;
    }

    /**
     * A null area gives a menu entry with no content id, as for the application entry.
     */
    private static void toc(Course course, CourseToc.Target target, Content area) {
        CourseToc toc = new CourseToc();
        toc.setCourseId(course.getId());
        toc.setTargetType(target);
        toc.setContentId(area == null ? null : area.getId());
        pm.store(toc);
    }
}
