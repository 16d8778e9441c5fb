// Stand-in for the bot layer's account types, in the order of the game's account-type varbit.
package net.unethicalite.api.account;

public enum AccountType {
    NORMAL, IRONMAN, ULTIMATE_IRONMAN, HARDCORE_IRONMAN, GROUP_IRONMAN, HARDCORE_GROUP_IRONMAN;

    public boolean isIronman() {
        return this == IRONMAN || this == ULTIMATE_IRONMAN || this == HARDCORE_IRONMAN;
    }

    public boolean isGroupIronman() {
        return this == GROUP_IRONMAN || this == HARDCORE_GROUP_IRONMAN;
    }
}
