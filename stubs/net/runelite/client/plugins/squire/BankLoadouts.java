// Stand-in for the framework's loadout withdrawal: an attempt opens a closed bank, or, with the bank open,
// withdraws what the loadout lacks when the bank holds all of it; it fails when no attempt could.
package net.runelite.client.plugins.squire;

import java.util.Map;

import net.runelite.api.InventoryID;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.client.Static;

public class BankLoadouts {
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        for (int attempt = 0; attempt < retries; attempt++) {
            Map<Integer, Integer> missing = loadout.missing();
            if (!Bank.isOpen()) {
                Bank.open();
            } else if (missing.entrySet().stream().allMatch(e ->
                    Static.getClient().getItemContainer(InventoryID.BANK).count(e.getKey()) >= e.getValue())) {
                missing.forEach((id, amount) -> Bank.withdraw(id, amount, Bank.WithdrawMode.DEFAULT));
                return true;
            }
        }
        return false;
    }
}
