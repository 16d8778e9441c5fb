// Stand-in for the client's equipment slots (the one the plug-in reads).
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON(3);

    private final int slotIdx;

    EquipmentInventorySlot(int slotIdx) {
        this.slotIdx = slotIdx;
    }

    public int getSlotIdx() {
        return slotIdx;
    }
}
