/*
 * Subclasses inherit this before-and-after pair, so every test gets its own running service
 * through the protected field and leaves it stopped when done.
 */
package au.com.dortelio;

import org.junit.After;
import org.junit.Before;

import standin.ServiceStandIn;

/** Tests against the stand-in service: a fresh service and fresh settings for each test. */
public abstract class StandInTest {
    protected ServiceStandIn service;

    @Before
    public void setUp() {
        service = ServiceStandIn.start();
        AppTestSupport.freshPrefs();
    }

    @After
    public void tearDown() {
        service.stop();
    }
}
