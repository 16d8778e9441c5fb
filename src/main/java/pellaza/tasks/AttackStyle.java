/*
 * Styles that fill the slots of each WeaponStyles type; OTHER is for a slot none of the others
 * describe.
 */
package pellaza.tasks;

/**
 * The game's combat styles.
 */
public enum AttackStyle {
    ACCURATE,
    AGGRESSIVE,
    DEFENSIVE,
    CONTROLLED,
    RANGING,
    LONGRANGE,
    CASTING,
    DEFENSIVE_CASTING,
    OTHER
}
