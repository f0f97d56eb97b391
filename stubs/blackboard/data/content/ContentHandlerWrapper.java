/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.content;

import blackboard.platform.plugin.ContentHandler;

public class ContentHandlerWrapper {

    private static final ContentHandlerWrapper defaultInstance = new ContentHandlerWrapper();

    public static ContentHandlerWrapper getDefaultInstance() {
        return defaultInstance;
    }

    public String getName(ContentHandler handler) {
        return handler.getName();
    }
}
