/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist;

public class DataType {

    private final Class<?> type;

    public DataType(Class<?> type) {
        this.type = type;
    }

    public boolean equals(Object other) {
        return other instanceof DataType && ((DataType) other).type == type;
    }

    public int hashCode() {
        return type.hashCode();
    }
}
