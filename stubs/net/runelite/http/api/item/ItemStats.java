// Stand-in for the client's item stats (the part the plug-in reads).
package net.runelite.http.api.item;

public class ItemStats {
    private final ItemEquipmentStats equipment;

    public ItemStats(int attackSpeed) {
        this.equipment = new ItemEquipmentStats(attackSpeed);
    }

    public ItemEquipmentStats getEquipment() {
        return equipment;
    }
}
