/*
 * Checks SystemRoleAuth.isAuthorized given a SystemRole, its identifier string, a BbList of
 * SystemRoles or a String array of identifiers. A user passes when their system role is among
 * those given. A system administrator passes every form, even with an unknown name or nothing
 * given. Names must match exactly in case.
 */
package au.edu.torbetor.b2.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.base.BbList;
import blackboard.data.user.User;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class SystemRoleAuthTest {

    private User creator;

    @Before
    public void setUp() {
        Records.manager().clear();
        creator = Records.user("creator", User.SystemRole.COURSE_CREATOR);
    }

    /**
     * Takes Object varargs so that any mix of entries can go into the BbList; here the entries are
     * SystemRoles.
     */
    private static BbList list(Object... items) {
        BbList list = new BbList();
        list.addAll(Arrays.asList(items));
        return list;
    }

    @Test
    public void userWithTheRoleIsAuthorisedInEachForm() {
        assertTrue(SystemRoleAuth.isAuthorized(User.SystemRole.COURSE_CREATOR, creator));
        assertTrue(SystemRoleAuth.isAuthorized("COURSE_CREATOR", creator));
        // One matching entry anywhere in the list is enough.
        assertTrue(SystemRoleAuth.isAuthorized(list(User.SystemRole.GUEST, User.SystemRole.COURSE_CREATOR), creator));
        assertTrue(SystemRoleAuth.isAuthorized(new String[] {"GUEST", "COURSE_CREATOR"}, creator));
    }

    @Test
    public void administratorPassesEveryFormEvenWithNoRoleGiven() {
        User admin = Records.user("admin", User.SystemRole.SYSTEM_ADMIN);
        assertTrue(SystemRoleAuth.isAuthorized(User.SystemRole.GUEST, admin));
        // An identifier that names no role still passes for an administrator.
        assertTrue(SystemRoleAuth.isAuthorized("NO_SUCH_ROLE", admin));
        assertTrue(SystemRoleAuth.isAuthorized(new BbList(), admin));
        assertTrue(SystemRoleAuth.isAuthorized(new String[0], admin));
    }

    @Test
    public void unknownNamesOtherRolesAndEmptyListsDoNotAuthorise() {
        // A course creator is not granted the administrator role it was asked for.
        assertFalse(SystemRoleAuth.isAuthorized(User.SystemRole.SYSTEM_ADMIN, creator));
        // The lower-case identifier does not match COURSE_CREATOR.
        assertFalse(SystemRoleAuth.isAuthorized("course_creator", creator));
        assertFalse(SystemRoleAuth.isAuthorized(new BbList(), creator));
        // Neither entry matches, and the unknown name simply fails to match rather than stopping
        // the check.
        assertFalse(SystemRoleAuth.isAuthorized(new String[] {"GUEST", "NO_SUCH_ROLE"}, creator));
    }
}
