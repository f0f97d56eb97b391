package au.edu.torbetor.b2.log;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.PropertyConfigurator;

/**
 *
 * <code>Log4jInit</code> is a 'helper' class that is used when the configuration information
 * for the 'logging activities' of the plugIn needs to be configured or reconfigured.
 * <P>
 *
 */

public class Log4jInit extends HttpServlet
{

/**
 * Method to initialise and configure the the 'logging activities' of the plugIn.
 * This method is automatically invoked when the plugin virtual servlet is first
 * started.
 * <P>
 *
 */

	public void init()
	{

		// The configuration path is joined straight onto the web root, so the init parameter must
		// be relative with no leading separator, for example "WEB-INF/log4j.properties".
		String realPath = getServletContext().getRealPath("/");
		String log4jLocation = getInitParameter("log4j-init-file");

		// A missing init parameter turns into the text "null" here, and PropertyConfigurator is
		// then handed a file that does not exist.
		PropertyConfigurator.configure(realPath + log4jLocation);

	}

	/**
	 * Does nothing on purpose: this servlet only configures logging at init, and GET requests get
	 * an empty response.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
	}
	
}
