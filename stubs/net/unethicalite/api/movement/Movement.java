// Stand-in for the bot layer's movement: walks are recorded, the player is not moved.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

public class Movement {
    /** The game's run toggle varp and stamina varbit. */
    private static final int RUN_VARP = 173;
    private static final int STAMINA_VARBIT = 25;

    public static void walkTo(WorldPoint point) {
        Static.getClient().record("walk", point);
    }

    public static void walkTo(WorldArea area) {
        Static.getClient().record("walk", area);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().record("walk", point);
    }

    public static boolean isRunEnabled() {
        return Static.getClient().getVarpValue(RUN_VARP) == 1;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Static.getClient().record("toggle", "run");
    }

    public static boolean isStaminaBoosted() {
        return Vars.getBit(STAMINA_VARBIT) == 1;
    }
}
