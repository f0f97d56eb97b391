/*
 * Checks that stripHtmlTags removes a, script, img, iframe, form, link, object and embed tags in
 * either case. Text inside those tags and all other tags are kept. Tags that reappear once an
 * inner tag is removed, or that span a line break, are removed as well.
 */
package au.edu.torbetor.b2.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void linksScriptsImagesFramesAndFormsAreStrippedOtherTagsKept() {
        String html = "<p>Go <A HREF='x'>here</A><script>run()</script><img src='i'><iframe src='f'></iframe>"
                + "<form action='f'><b>now</b><br></form><link rel='s'><object><embed></object></p>";
        // The text inside the script element, run(), is kept; only the tags go.
        assertEquals("<p>Go hererun()<b>now</b><br></p>", StringUtils.stripHtmlTags(html));
    }

    @Test
    public void tagsRebuiltByARemovalOrSpanningLinesAreStrippedToo() {
        // Removing the inner tag joins "<scr" and "ipt>" into a new script tag, which must be
        // stripped too.
        assertEquals("run()", StringUtils.stripHtmlTags("<scr<script>ipt>run()</script>"));
        // A newline inside the img tag does not stop it being removed.
        assertEquals("<p></p>", StringUtils.stripHtmlTags("<p><img\nsrc='i'></p>"));
    }
}
