/*
 * Checks the plug-in's start and stop, that config saved before start is what it reads, its
 * highlighted-tile list, the tile overlay's painting and the box overlay's hourly rates. Start
 * must register two overlays and the per-tick trackers. Stop must undo both, so later ticks
 * neither drain the spawn codes nor change the attack state.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class PluginLifecycleTest extends PluginTest {
    /**
     * Returns the first registered overlay of the given type, or throws NoSuchElementException if
     * there is none.
     */
    private <T> T overlay(Class<T> type) {
        return type.cast(host.overlayManager.overlays.stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    @Test
    void startRegistersTrackersAndOverlaysAndStopUndoesIt() throws Exception {
        start(3200, 3200);
        assertEquals(2, host.overlayManager.overlays.size());
        assertEquals(0, plugin.getCount());
        assertFalse(plugin.isBanking());
        assertFalse(plugin.isIdle());

        plugin.getSpawnTracker().getPendingCodes().add(4);
        client.localPlayer.animation = 422;
        tick(1);
        // The pending code is used up on the tick, which shows the spawn tracker receives ticks.
        assertTrue(plugin.getSpawnTracker().getPendingCodes().isEmpty());
        assertEquals(AttackState.DELAYED, plugin.getAttackDelayTracker().state);

        host.stop(plugin);
        // Reset by hand, so a later change could only come from a tracker still running after
        // stop.
        plugin.getAttackDelayTracker().state = AttackState.NOT_ATTACKING;
        plugin.getSpawnTracker().getPendingCodes().add(4);
        assertEquals(List.of(), tick(1));
        // The code stays pending because the stopped tracker no longer sees ticks.
        assertEquals(List.of(4), plugin.getSpawnTracker().getPendingCodes());
        assertEquals(AttackState.NOT_ATTACKING, plugin.getAttackDelayTracker().state);
        assertTrue(host.overlayManager.overlays.isEmpty());
    }

    @Test
    void configSetInTheManagerIsWhatStartAndTasksRead() throws Exception {
        config("bankOnStart", true);
        // The bank is saved by its enum name; the walk to 3130,3630 checked below comes from it.
        config("bank", "FEROX_ENCLAVE");
        start(3200, 3200);
        assertTrue(plugin.isBanking());
        assertTrue(tick(1).contains("walk 3130,3630,0"));
    }

    @Test
    void tileListAndHighlight() throws Exception {
        start(3200, 3200);
        WorldPoint a = new WorldPoint(3160, 3200, 0);
        WorldPoint b = new WorldPoint(3162, 3202, 0);
        // The area from a to a.dx(1) adds both tiles, as the expected list shows.
        plugin.addArea(new WorldArea(a, a.dx(1)));
        plugin.addAreas(List.of(new WorldArea(b, b)));
        // Tiles keep insertion order.
        assertEquals(List.of(a, a.dx(1), b), plugin.getTiles());
        // Removing the one-tile area at a takes out only a, leaving a.dx(1).
        plugin.removeArea(new WorldArea(a, a));
        // A tile that is not in the list is ignored.
        plugin.removeTiles(List.of(b, new WorldPoint(1, 1, 0)));
        assertEquals(List.of(a.dx(1)), plugin.getTiles());
        // setAreas replaces the whole list, so a.dx(1) is dropped and later additions come after
        // b.
        plugin.setAreas(List.of(new WorldArea(b, b)));
        plugin.addTiles(List.of(a));
        assertEquals(List.of(b, a), plugin.getTiles());
        plugin.clearTiles();
        assertTrue(plugin.getTiles().isEmpty());

        TileHighlightOverlay overlay = overlay(TileHighlightOverlay.class);
        WorldPoint outside = new WorldPoint(4000, 4000, 0);
        int one = painted(overlay, List.of(a));
        int two = painted(overlay, List.of(a, b));
        assertTrue(one > 0);
        // Two separate tiles paint exactly twice the pixels of one.
        assertEquals(2 * one, two);
        // A far-off tile and a tile on plane 1 add no pixels.
        assertEquals(two, painted(overlay, List.of(a, b, outside, new WorldPoint(3160, 3200, 1))));
    }

    /**
     * Renders the overlay into a new 832x832 ARGB image, which starts with every pixel at zero, so
     * every non-zero pixel counted was drawn.
     */
    private int painted(TileHighlightOverlay overlay, List<WorldPoint> tiles) {
        plugin.clearTiles();
        plugin.addTiles(tiles);
        BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_ARGB);
        overlay.render(image.createGraphics());
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                count += image.getRGB(x, y) != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void hourlyRatesComeFromStartTimeAndCount() throws Exception {
        start(3200, 3200);
        SquirePellazaBox box = overlay(SquirePellazaBox.class);
        // The sleep keeps the elapsed time read below well above zero, so the bounds stay finite.
        Thread.sleep(20);
        plugin.setCount(30);
        // Elapsed time is read just before and just after the box computes, bracketing the time it
        // used.
        long before = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
        double rate = box.getHourlyRate(plugin.getCount());
        long whole = box.getWholeHourlyRate(plugin.getCount());
        long after = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
        double hour = Duration.ofHours(1).toMillis();
        // The rate is count × hour / elapsed, so it must fall between the values for the two
        // readings; for example, 30 in 36 seconds gives 3000 an hour.
        assertTrue(rate <= 30 * hour / before && rate >= 30 * hour / after, "rate " + rate);
        // The whole-number rate may round down, so its lower bound is floored.
        assertTrue(whole <= 30 * hour / before && whole >= Math.floor(30 * hour / after), "whole " + whole);
    }
}
