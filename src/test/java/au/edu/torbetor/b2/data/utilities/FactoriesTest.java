/*
 * Checks, by identity, that each factory's getInstance returns the very object that the host's
 * service manager or its database persistence manager hands out. The loaders are looked up by
 * their registered names. The last check shows that repeated calls give the same instance.
 */
package au.edu.torbetor.b2.data.utilities;

import static org.junit.Assert.assertSame;

import blackboard.persist.BbPersistenceManager;
import blackboard.platform.BbServiceManager;

import org.junit.Test;

public class FactoriesTest {

    @Test
    public void eachLoaderAndServiceIsTheHostsOneKeptForLaterCalls() throws Exception {
        // The loader checks below ask this persistence manager for each loader by its registered
        // name.
        BbPersistenceManager pm = BbServiceManager.getPersistenceService().getDbPersistenceManager();
        assertSame(pm, BbPersistenceManagerFactory.getInstance());
        assertSame(BbServiceManager.getConfigurationService(), BbConfigurationServiceFactory.getInstance());
        assertSame(BbServiceManager.getPluginManager(), PlugInManagerFactory.getInstance());
        assertSame(pm.getLoader("AnnouncementDbLoader"), AnnouncementDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("AvailabilityRuleDbLoader"), AvailabilityRuleDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("ContentDbLoader"), ContentDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("ContentFileDbLoader"), ContentFileDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("CourseDbLoader"), CourseDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("CourseMembershipDbLoader"), CourseMembershipDbLoaderFactory.getInstance());
        // The factory name differs from the registered loader name, which is CourseSiteLoader.
        assertSame(pm.getLoader("CourseSiteLoader"), CourseSiteDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("CourseTocDbLoader"), CourseTocDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("LinkDbLoader"), LinkDbLoaderFactory.getInstance());
        // The factory carries an Impl suffix, but it returns the loader registered as
        // OutcomeDefinitionDbLoader.
        assertSame(pm.getLoader("OutcomeDefinitionDbLoader"), OutcomeDefinitionDbLoaderImplFactory.getInstance());
        assertSame(pm.getLoader("PortalRoleDbLoader"), PortalRoleDbLoaderFactory.getInstance());
        assertSame(pm.getLoader("UserDbLoader"), UserDbLoaderFactory.getInstance());
        assertSame(ContentDbLoaderFactory.getInstance(), ContentDbLoaderFactory.getInstance());
    }
}
