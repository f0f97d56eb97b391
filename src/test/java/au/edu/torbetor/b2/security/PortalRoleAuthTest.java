/*
 * Checks PortalRoleAuth.isAuthorized against a user's portal roles, given a role id string, a
 * PortalRole, a BbList of PortalRoles or a String array. The single-string form matches a role id
 * written in a different case. A system administrator does not pass without the portal role, and a
 * user with no portal roles is refused in every form.
 */
package au.edu.torbetor.b2.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.base.BbList;
import blackboard.data.role.PortalRole;
import blackboard.data.user.User;

import org.junit.Before;
import org.junit.Test;

public class PortalRoleAuthTest {

    private User staff;

    @Before
    public void setUp() {
        Records.manager().clear();
        // The portal roles are given in this order, so Staff_Member is at index 1.
        staff = Records.user("staff", User.SystemRole.NONE, "Alumni", "Staff_Member");
    }

    @Test
    public void heldMixedCaseRoleMatchesInEachForm() {
        PortalRole held = staff.getPortalRoles().get(1);
        BbList roles = new BbList();
        // Student is not held, so only the second entry can match.
        roles.add(Records.portalRole("Student"));
        roles.add(held);
        // The held role id is Staff_Member; the lower-case form still matches.
        assertTrue(PortalRoleAuth.isAuthorized("staff_member", staff));
        assertTrue(PortalRoleAuth.isAuthorized(held, staff));
        assertTrue(PortalRoleAuth.isAuthorized(roles, staff));
        assertTrue(PortalRoleAuth.isAuthorized(new String[] {"Student", "Staff_Member"}, staff));
    }

    @Test
    public void administratorWithoutThePortalRoleAndUserWithNoneAreRefused() {
        User admin = Records.user("admin", User.SystemRole.SYSTEM_ADMIN);
        User nobody = Records.user("nobody", User.SystemRole.NONE);
        BbList roles = new BbList();
        roles.add(Records.portalRole("Staff_Member"));
        // Holding SYSTEM_ADMIN is not enough here, unlike with SystemRoleAuth.
        assertFalse(PortalRoleAuth.isAuthorized("Staff_Member", admin));
        // A new PortalRole with the same id, checked for a user who holds no portal roles.
        assertFalse(PortalRoleAuth.isAuthorized(Records.portalRole("Staff_Member"), nobody));
        assertFalse(PortalRoleAuth.isAuthorized(roles, nobody));
        assertFalse(PortalRoleAuth.isAuthorized(new String[] {"Staff_Member"}, nobody));
        assertFalse(PortalRoleAuth.isAuthorized(new String[] {"Student"}, staff));
    }
}
