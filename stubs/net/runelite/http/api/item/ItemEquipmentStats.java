// Stand-in for the client's equipment stats (the attack speed the plug-in reads).
package net.runelite.http.api.item;

public class ItemEquipmentStats {
    private final int aspeed;

    public ItemEquipmentStats(int aspeed) {
        this.aspeed = aspeed;
    }

    public int getAspeed() {
        return aspeed;
    }
}
