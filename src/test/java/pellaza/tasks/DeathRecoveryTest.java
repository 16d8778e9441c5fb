/*
 * Runs the death steps end to end. Once idle in Death's office, the player talks to Death, then
 * re-equips the loadout's gear when the inventory is full. When Death is gone, the player walks to
 * a bank area and withdraws the Dramen staff, then walks to the entrance. There returning ends and
 * the normal path-to-boss task takes over. The second test shows that without idle none of these
 * steps act.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class DeathRecoveryTest extends PluginTest {
    private static final int DEATH = 9856;
    private static final int DRAMEN_STAFF = 772;

    private NPC death;

    /** In Death's office with Death, a loadout with its gear selected. */
    private void inDeathsOffice() throws Exception {
        config("bankLoadout", "Trip");
        // The loadout has no items, only gear with a weapon, so the re-equip step has something to
        // put on.
        client.setups.put("Trip", new BankLoadout(Map.of(), new EquipmentSetup("Fight gear", Map.of(EquipmentInventorySlot.WEAPON, 4151))));
        // 3174,5726 lies inside DeathTask's area, which spans x 3136..3199 and y 5696..5759.
        start(3174, 5726);
        death = new NPC(DEATH, "Death", new WorldPoint(3176, 5728, 0), "Talk-to");
        client.npcs.add(death);
    }

    @Test
    void afterADeathTheItemsAreFetchedThenTheStaffThenTheWalkBack() throws Exception {
        inDeathsOffice();
        // Idle marks the state after a death and is what lets every DeathTask act.
        plugin.setIdle(true);
        List<String> actions = tick(1);
        assertEquals(1, actions.size());
        // Only the end of the action text is pinned: it must target Death.
        assertTrue(actions.get(0).startsWith("interact(") && actions.get(0).endsWith(") Death"), actions.get(0));
        assertEquals("Grabbing death items [DEATH]", currentTask());

        // 28 coins fill the inventory; that is what moves the flow on to equipping.
        for (int i = 0; i < 28; i++) {
            carry(new Item(995, 1, "Coins"));
        }
        assertEquals(List.of("equip Fight gear"), tick(1));

        // With Death gone, the walk to the area 3127,3627..3134,3634 starts, idle is cleared and
        // returning is set.
        client.npcs.remove(death);
        assertEquals(List.of("walk 3127,3627,0..3134,3634,0"), tick(1));
        assertFalse(plugin.isIdle());
        assertTrue(plugin.isReturning());
        assertEquals("Grabbing fairy ring item [DEATH]", currentTask());

        // 3130,3630 is inside that area, so the booth placed next to it is used.
        moveTo(3130, 3630);
        client.objects.add(new TileObject(10583, "Bank booth", new WorldPoint(3131, 3631, 0), "Bank"));
        assertEquals(List.of("interact(Bank) Bank booth"), tick(1));
        client.bankOpen = true;
        // 772 is the Dramen staff; one is withdrawn.
        assertEquals(List.of("withdraw 772 x1"), tick(1));

        carry(new Item(DRAMEN_STAFF, 1, "Dramen staff", "Wield"));
        // With the staff carried, the walk to the entrance at 1117,3428 begins while returning is
        // still set.
        assertEquals(List.of("walk 1117,3428,0"), tick(1));
        assertEquals("Walking to pellaza [DEATH]", currentTask());
        assertTrue(plugin.isReturning());

        moveTo(1117, 3428);
        // At the entrance, returning ends with no action this tick, and the path-to-boss task
        // becomes current.
        assertEquals(List.of(), tick(1));
        assertFalse(plugin.isReturning());
        assertEquals("Pathing to Boss", currentTask());
    }

    @Test
    void withoutADeathNoneOfTheStepsAct() throws Exception {
        inDeathsOffice();
        List<String> actions = tick(1);
        // Idle is not set, so the death steps stay quiet, and the normal walk to the entrance runs
        // even inside Death's office.
        assertEquals(List.of("walk 1117,3428,0"), actions);
        assertEquals("Pathing to Boss", currentTask());
        assertFalse(plugin.isReturning());
    }
}
