/*
 * Checks that encodeFileName keeps a name as given when a file of exactly that name exists in the
 * folder; otherwise it returns the name URL-decoded, with %20 becoming a space.
 */
package au.edu.torbetor.b2.file;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BbFileNameEncoderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onDiskNameIsFoundElseTheDecodedNameIsGiven() throws Exception {
        // The name on disk contains a literal %20, so the name must not be decoded.
        folder.newFile("my%20report.txt");
        String dir = folder.getRoot().getPath();
        assertEquals("my%20report.txt", BbFileNameEncoder.encodeFileName(dir, "my%20report.txt"));
        assertEquals("new upload.txt", BbFileNameEncoder.encodeFileName(dir, "new%20upload.txt"));
        // The folder does not exist, and a name with no escapes comes back unchanged.
        assertEquals("plain.txt", BbFileNameEncoder.encodeFileName(dir + "/missing", "plain.txt"));
    }
}
