/*
 * Checks the walk to the boss entrance at 1117,3428. It is asked for outside the instance, is not
 * re-sent while the player moves, is not made while banking, and stops once the client is
 * instanced.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class PathToBossTaskTest extends PluginTest {
    @Test
    void walksToTheEntranceOutsideTheInstanceUnlessBanking() throws Exception {
        start(1117, 3400);
        assertEquals(List.of("walk 1117,3428,0"), tick(1));
        assertEquals("Pathing to Boss", currentTask());

        client.localPlayer.moving = true;
        // The player is moving, so no new walk is asked for.
        assertEquals(List.of(), tick(1));
        assertEquals("Pathing to Boss", currentTask());
        client.localPlayer.moving = false;

        plugin.setBanking(true);
        // Only the entrance walk is checked as absent; the walk to the bank may still appear.
        assertFalse(tick(1).contains("walk 1117,3428,0"));

        plugin.setBanking(false);
        client.instanced = true;
        assertEquals(List.of(), tick(1));
    }
}
