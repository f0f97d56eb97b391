/*
 * Starts an embedded Tomcat on a local port chosen by the system, with one context whose webroot
 * holds a log4j properties file. Log4jInit is registered as a servlet that loads on startup and is
 * given that file as an init parameter. After startup, a failed course lookup should write an
 * error line into the log file named in that configuration. tearDown stops Tomcat and resets log4j
 * so that the file appender does not carry into later tests.
 */
package au.edu.torbetor.b2.log;

import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.course.CourseUtils;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Log4jInitTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final Tomcat tomcat = new Tomcat();

    @After
    public void tearDown() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        // Drops the appenders that the servlet configured, so later tests in the same JVM do not
        // write into this test's file.
        LogManager.resetConfiguration();
    }

    @Test
    public void containerRunsLog4jInitAndHelperErrorsLandInTheNamedFile() throws Exception {
        File webroot = folder.newFolder("webroot");
        File logFile = new File(folder.getRoot(), "library.log");
        new File(webroot, "WEB-INF").mkdir();
        FileWriter writer = new FileWriter(new File(webroot, "WEB-INF/log4j.properties"));
        // At level ERROR only errors and fatal messages are written. The pattern "%p %m%n" prints
        // just the level and the message, so the date, time and method name expected below must
        // come from the message text itself.
        writer.write("log4j.rootLogger=ERROR, file\n"
                + "log4j.appender.file=org.apache.log4j.FileAppender\n"
                + "log4j.appender.file.File=" + logFile.getPath() + "\n"
                + "log4j.appender.file.layout=org.apache.log4j.PatternLayout\n"
                + "log4j.appender.file.layout.ConversionPattern=%p %m%n\n");
        writer.close();
        tomcat.setBaseDir(folder.newFolder("tomcat").getPath());
        // Port 0 lets the operating system pick any free port.
        tomcat.setPort(0);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addContext("", webroot.getPath());
        // Lets the webapp's class loader reach the test classpath, which holds Log4jInit and
        // log4j.
        context.setParentClassLoader(getClass().getClassLoader());
        Wrapper servlet = Tomcat.addServlet(context, "log4jInit", Log4jInit.class.getName());
        // The path is given relative to the webroot passed to addContext.
        servlet.addInitParameter("log4j-init-file", "WEB-INF/log4j.properties");
        // Makes init run during tomcat.start(); no request is ever sent, so without this the
        // configuration would never load.
        servlet.setLoadOnStartup(1);
        tomcat.start();

        // An unknown course code, so the lookup logs an error.
        CourseUtils.getCourseIdAsStrg("NO-SUCH-COURSE");

        String log = new String(Files.readAllBytes(logFile.toPath()), "UTF-8");
        // (?s) lets .* span newlines; the line must begin with ERROR, a date and time, then
        // getCourseIdAsId(), and it must contain the code that was asked for.
        assertTrue(log, log.matches("(?s)ERROR \\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2} getCourseIdAsId\\(\\) .*NO-SUCH-COURSE.*"));
    }
}
