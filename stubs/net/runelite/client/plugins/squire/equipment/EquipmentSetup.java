// Stand-in for the framework's equipment setup: item ids by slot; a swap is recorded.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class EquipmentSetup {
    private final String name;
    private final Map<EquipmentInventorySlot, Integer> items;

    public EquipmentSetup(String name, Map<EquipmentInventorySlot, Integer> items) {
        this.name = name;
        this.items = items;
    }

    public int get(EquipmentInventorySlot slot) {
        return items.getOrDefault(slot, -1);
    }

    public boolean isEquipped() {
        return items.entrySet().stream().allMatch(e -> {
            Item worn = Static.getClient().getItemContainer(InventoryID.EQUIPMENT).getItem(e.getKey().getSlotIdx());
            return worn != null && worn.getId() == e.getValue();
        });
    }

    public void swap() {
        Static.getClient().record("equip", name);
    }
}
