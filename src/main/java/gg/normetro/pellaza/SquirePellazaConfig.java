/*
 * Declares the plug-in's settings in the config group "squirepellaza". Each default method
 * supplies the value used until a value is saved under its keyName. Tests save values by these key
 * names through the config manager, so renaming a keyName changes which saved value is read.
 */
package gg.normetro.pellaza;

import gg.normetro.client.config.Selection;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup("squirepellaza")
public interface SquirePellazaConfig extends Config {
    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Start the trip at the bank")
    default boolean bankOnStart() {
        return false;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank() {
        // With this default, BankingTripTest expects the walk to go to 3164,3488.
        return BankLocation.GRAND_EXCHANGE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw")
    default Selection bankLoadout() {
        // A null name selects no loadout. Banking then withdraws nothing and stays on, as
        // noLoadoutSelectedDoesNothing checks.
        return new Selection(null);
    }

    @ConfigItem(keyName = "earlyBank", name = "Bank early", description = "Bank when the last food is left")
    default boolean earlyBank() {
        return false;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this health")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "Bank when less food than this is left before a fight")
    default int food() {
        return 4;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink a prayer potion at or below these points")
    default int drinkPrayerAt() {
        return 20;
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "The equipment setup to special attack with")
    default Selection specGear() {
        return new Selection(null);
    }

    @ConfigItem(keyName = "specHp", name = "Spec below HP", description = "Special attack while the boss's health is at or below this")
    default int specHp() {
        return 100;
    }
}
