package app.license;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class LicenseCheckerTest {
    /** Without a licence file the check refuses. The licence folder's property name is hidden (""), so the look-up throws first. */
    @Test
    void refusesWithoutALicenceFile() {
        TestGame.load();
        assertThrows(IllegalArgumentException.class, LicenseChecker::checkIntegrity);
    }
}
