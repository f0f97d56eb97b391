package au.edu.torbetor.b2.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class which provides date and time utilities
 * 
 */
public class DateTimeUtils {
	/*
	 * Method which returns current date and time which is invokable by other
	 * classes and methods
	 */
	public static String getCurrentDateTimeStamp() {
		return getCurrDateTimeStamp();
	}

	/*
	 * Method which returns current date and time
	 */
	private static String getCurrDateTimeStamp() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
		// stamp uses the server's default time zone, e.g. "2024/03/05 14:07:09".
		SimpleDateFormat dtf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return dtf.format(new Date());
	}
}
