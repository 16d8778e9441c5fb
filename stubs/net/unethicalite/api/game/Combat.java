// Stand-in for the bot layer's combat helpers, over the stand-in client's world.
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Static.getClient().health;
    }

    /** Drinks the first potion in the inventory while the world's stat boost is under the given amount. */
    public static boolean drinkBoostingPotion(int below) {
        Item potion = Inventory.getFirst(i -> i.hasAction("Drink"));
        if (Static.getClient().boost >= below || potion == null) {
            return false;
        }
        potion.interact("Drink");
        return true;
    }

    public static void toggleSpec() {
        Static.getClient().record("toggle", "spec");
    }
}
