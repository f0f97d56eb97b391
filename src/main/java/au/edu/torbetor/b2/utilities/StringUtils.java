package au.edu.torbetor.b2.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class which provides string manipulation utilities
 * 
 */
public class StringUtils {
	/*
	 * Method that removes html formatting and returns the stripped string
	 * which is invokable by other classes and methods
	 */
	public static String stripHtmlTags(String aHtmlText) {
		return stripTags(aHtmlText);
	}

	/*
	 * Method that removes html formatting and returns the stripped string
	 */
	private static String stripTags(String aHtmlText) {
		Pattern pattern = null;
		Matcher matcher = null;
		// define the regular expression
		String regex = "<[/]?(address|formulas|link|area|a|applet|object|frame|iframe|script|embed|img|form)\\b(.*?)(>)";
		// define the pattern object
		pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		// define the matcher object
		matcher = pattern.matcher(aHtmlText);
		while (matcher.find()) {
			// strip only the matching and hope for the best!
			aHtmlText = aHtmlText.replace(matcher.group(), "");
		}
		// a removal may join the pieces around it into a new tag, so strip again until none is left
		return pattern.matcher(aHtmlText).find() ? stripTags(aHtmlText) : aHtmlText;
	}
}
