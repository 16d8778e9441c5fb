/*
 * Checks that codes queued on the spawn tracker become cells on the next tick, and that the queue
 * is emptied. Each cell has a tick offset, a side and an enabled flag.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SpawnTrackerTest extends PluginTest {
    /** The cells made on the next tick from the pending codes, as "tick:side:enabled". */
    private List<String> cellsFor(Integer... codes) {
        SpawnTracker tracker = plugin.getSpawnTracker();
        tracker.getEvents().clear();
        tracker.getPendingCodes().addAll(List.of(codes));
        tick(1);
        assertTrue(tracker.getPendingCodes().isEmpty());
        return tracker.getEvents().stream()
                .map(c -> (c.getTick() - client.tickCount) + ":" + c.getSide() + ":" + c.isEnabled())
                .collect(Collectors.toList());
    }

    @Test
    void pendingCodesBecomeCellsOnTheNextTick() throws Exception {
        start(3200, 3200);
        // The codes decide the side and which of the two cells is enabled.
        assertEquals(List.of("1:0:true", "6:0:false"), cellsFor(2, 1, 3, 6));
        assertEquals(List.of("1:1:false", "6:1:false"), cellsFor(2, 1, 6, 5));
        assertEquals(List.of("1:0:false", "6:0:true"), cellsFor(2, 6, 5, 7));
        // Codes 4 and 8 on their own make no cell.
        assertEquals(List.of(), cellsFor(4, 8));
    }
}
