/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.base;

import java.util.ArrayList;

public class BbList extends ArrayList<Object> {

    public interface Iterator extends java.util.Iterator<Object> {
    }

    public Iterator getFilteringIterator() {
        final java.util.Iterator<Object> all = iterator();
        return new Iterator() {
            public boolean hasNext() {
                return all.hasNext();
            }

            public Object next() {
                return all.next();
            }
        };
    }
}
