/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist;

public class Id {

    private final DataType dataType;
    private final String key;

    Id(DataType dataType, String key) {
        this.dataType = dataType;
        this.key = key;
    }

    public String toExternalString() {
        return key;
    }

    public String toString() {
        return key;
    }

    public boolean equals(Object other) {
        return other instanceof Id && ((Id) other).dataType.equals(dataType) && ((Id) other).key.equals(key);
    }

    public int hashCode() {
        return key.hashCode();
    }
}
