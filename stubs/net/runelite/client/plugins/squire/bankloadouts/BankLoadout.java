// Stand-in for the framework's bank loadout: the items (id to amount) to carry and the gear to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.InventoryID;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout {
    private final Map<Integer, Integer> items;
    private final EquipmentSetup equipmentSetup;

    public BankLoadout(Map<Integer, Integer> items, EquipmentSetup equipmentSetup) {
        this.items = items;
        this.equipmentSetup = equipmentSetup;
    }

    public EquipmentSetup getEquipmentSetup() {
        return equipmentSetup;
    }

    /** What the inventory lacks of the loadout: item id to amount. */
    public Map<Integer, Integer> missing() {
        Map<Integer, Integer> missing = new LinkedHashMap<>();
        items.forEach((id, amount) -> {
            int held = Static.getClient().getItemContainer(InventoryID.INVENTORY).count(id);
            if (held < amount) {
                missing.put(id, amount - held);
            }
        });
        return missing;
    }

    public boolean needsToBank() {
        return !missing().isEmpty();
    }
}
