// Stand-in for the bot layer's thralls: usable on the game's Arceuus spellbook; the cast is recorded.
package net.unethicalite.api.magic;

import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

public class Thralls {
    private static final int SPELLBOOK_VARBIT = 4070;
    private static final int ARCEUUS = 3;

    public static boolean canUse() {
        return Vars.getBit(SPELLBOOK_VARBIT) == ARCEUUS;
    }

    public static boolean useBestThrall() {
        Static.getClient().record("cast", "thrall");
        return true;
    }
}
