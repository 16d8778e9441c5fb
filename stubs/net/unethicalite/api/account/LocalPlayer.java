// Stand-in for the bot layer's account queries: the account type from the game's account-type varbit.
package net.unethicalite.api.account;

import net.unethicalite.api.game.Vars;

public class LocalPlayer {
    private static final int ACCOUNT_TYPE_VARBIT = 1777;

    public static AccountType getAccountType() {
        return AccountType.values()[Vars.getBit(ACCOUNT_TYPE_VARBIT)];
    }
}
