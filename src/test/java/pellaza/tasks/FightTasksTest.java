/*
 * Sets up conditions fight tasks could act on while outside any instance: 1 health, 99 prayer
 * points, a varbit value, full special energy, a clickable widget, food, a potion and a ground
 * item. It checks that three ticks pass with no action and that no task becomes current.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import org.junit.jupiter.api.Test;

class FightTasksTest extends PluginTest {
    @Test
    void fightTasksDoNothingOutsideTheInstance() throws Exception {
        start(3165, 3489);
        // Standing in the bank with banking on and no loadout, the banking tasks have nothing to
        // do either, so any action would have to come from a fight task.
        plugin.setBanking(true);
        client.health = 1;
        client.prayerPoints = 99;
        client.varbits.put(4070, 3);
        // 1000 in varp 300 is full special energy, which CombatOptions reads as 100.
        client.varps.put(300, 1000);
        // Packed widget id: group 833 in the high 16 bits, child 11 in the low bits.
        int spores = 833 << 16 | 11;
        client.widgets.put(spores, new Widget(spores, "Click"));
        carry(new Item(385, 1, "Shark", "Eat"));
        carry(new Item(2440, 1, "Super strength(4)", "Drink"));
        client.groundItems.add(new TileItem("Shark", new WorldPoint(3166, 3489, 0)));
        assertEquals(List.of(), tick(3));
        assertEquals("None", currentTask());
    }
}
