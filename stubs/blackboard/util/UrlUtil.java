/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtil {

    public static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        }
        catch (UnsupportedEncodingException uee) {
            return url;
        }
    }
}
