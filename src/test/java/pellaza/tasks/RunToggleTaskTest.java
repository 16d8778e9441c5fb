/*
 * Checks that run is toggled only while varp 173 is 0 and run energy is at least 10: 10 toggles, 9
 * does not, and with the varp at 1 even 100 does not.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RunToggleTaskTest extends PluginTest {
    private static final int RUN_VARP = 173;

    @Test
    void runIsSwitchedOnOnlyWhenOffWithEnoughEnergy() throws Exception {
        start(3200, 3200);
        client.runEnergy = 10;
        assertTrue(tick(1).contains("toggle run"));
        client.runEnergy = 9;
        assertFalse(tick(1).contains("toggle run"));
        client.runEnergy = 100;
        client.varps.put(RUN_VARP, 1);
        assertFalse(tick(1).contains("toggle run"));
    }
}
