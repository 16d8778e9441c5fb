// Stand-in for the client's prayers (those the plug-in flicks).
package net.runelite.api;

public enum Prayer {
    STEEL_SKIN, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, PIETY
}
