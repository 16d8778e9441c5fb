// Stand-in for the task framework's combat options: the game's special attack varps.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions {
    private static final int SPEC_ENERGY_VARP = 300;
    private static final int SPEC_ACTIVE_VARP = 301;

    public static int getSpecialAttackEnergy() {
        return Static.getClient().getVarpValue(SPEC_ENERGY_VARP) / 10;
    }

    public static boolean isSpecialAttackActivated() {
        return Static.getClient().getVarpValue(SPEC_ACTIVE_VARP) == 1;
    }
}
