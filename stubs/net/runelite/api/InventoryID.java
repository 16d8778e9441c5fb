// Stand-in for the client's container ids.
package net.runelite.api;

public enum InventoryID {
    INVENTORY, EQUIPMENT, BANK
}
