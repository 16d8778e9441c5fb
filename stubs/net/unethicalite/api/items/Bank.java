// Stand-in for the bot layer's bank: opening clicks the nearest banker or booth; withdrawals are recorded.
package net.unethicalite.api.items;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        DEFAULT
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static boolean open() {
        TileObject booth = TileObjects.getNearest(o -> o.hasAction("Bank"));
        if (booth == null) {
            return false;
        }
        booth.interact("Bank");
        return true;
    }

    public static void close() {
        Static.getClient().record("close", "bank");
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Static.getClient().record("withdraw", id + " x" + amount);
    }
}
