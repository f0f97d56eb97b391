/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.gradebook.impl.impl;

/**
 * Empty in this stub; the real loader reads gradebook outcome definitions.
 */
public class OutcomeDefinitionDbLoaderImpl {
}
