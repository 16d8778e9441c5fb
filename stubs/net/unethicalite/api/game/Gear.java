// Stand-in for the bot layer's gear swap.
package net.unethicalite.api.game;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class Gear {
    public static void swapTo(EquipmentSetup setup) {
        setup.swap();
    }
}
