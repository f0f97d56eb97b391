/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.admin.data;

public interface IAdminObject {

    enum RowStatus { ENABLED, DISABLED }
}
