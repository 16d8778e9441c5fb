/*
 * Checks the banking leg. While banking, the plug-in walks to the configured bank; inside it with
 * the bank open, it withdraws the selected loadout and ends banking once the inventory holds the
 * loadout. Too few of an item in the bank, or no loadout chosen, leaves banking on with no action.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class BankingTripTest extends PluginTest {
    private static final int SHARK = 385;

    /** Banking, standing in the configured bank (the default) with the bank open, a loadout of four sharks selected. */
    private void atTheBank(int sharksInBank) throws Exception {
        config("bankLoadout", "Trip");
        client.setups.put("Trip", new BankLoadout(Map.of(SHARK, 4), new EquipmentSetup("Gear", Map.of())));
        client.getItemContainer(InventoryID.BANK).items.add(new Item(SHARK, sharksInBank, "Shark"));
        client.bankOpen = true;
        // This tile is in the default bank: the first test walks to 3164,3488 from elsewhere,
        // while here the withdrawal comes first.
        start(3165, 3489);
        // Set after start, because start itself sets banking from bankOnStart, which is false by
        // default.
        plugin.setBanking(true);
    }

    @Test
    void walksToTheConfiguredBankWhileBanking() throws Exception {
        start(3000, 3000);
        plugin.setBanking(true);
        assertEquals(List.of("walk 3164,3488,0"), tick(1));
        assertEquals("Walking to the bank", currentTask());
    }

    @Test
    void inTheBankTheLoadoutIsWithdrawnThenBankingEnds() throws Exception {
        atTheBank(10);
        assertEquals(List.of("withdraw 385 x4"), tick(1));
        assertEquals("Withdrawing items", currentTask());
        assertTrue(plugin.isBanking());
        // While the sharks have not yet reached the inventory, nothing happens and the withdrawal
        // is not repeated.
        assertEquals(List.of(), tick(2));

        for (int i = 0; i < 4; i++) {
            carry(new Item(SHARK, 1, "Shark", "Eat"));
        }
        // Once four sharks are carried, the bank closes and banking ends on the same tick.
        assertEquals(List.of("close bank"), tick(1));
        assertFalse(plugin.isBanking());
    }

    @Test
    void aFailedWithdrawalKeepsBanking() throws Exception {
        atTheBank(3);
        // The bank has 3 sharks against the 4 wanted: nothing is withdrawn and banking stays on.
        assertEquals(List.of(), tick(1));
        assertTrue(plugin.isBanking());
    }

    @Test
    void noLoadoutSelectedDoesNothing() throws Exception {
        start(3165, 3489);
        plugin.setBanking(true);
        // No bankLoadout is saved, so the default null selection finds no loadout.
        assertEquals(List.of(), tick(1));
        assertTrue(plugin.isBanking());
    }
}
