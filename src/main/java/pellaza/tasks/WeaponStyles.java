/*
 * Maps a weapon-type varbit value to that weapon's combat styles, indexed by the attack-style
 * varp. fromValue uses the varbit value as an ordinal, so the constants must stay in this order,
 * starting at 0 with no gaps. A negative value, or one past TYPE_29, throws
 * ArrayIndexOutOfBoundsException. Empty slots hold null. Most types have four slots, but TYPE_18
 * and TYPE_21 have six, so a caller indexing by the varp must check both the length and null.
 */
package pellaza.tasks;

import static pellaza.tasks.AttackStyle.ACCURATE;
import static pellaza.tasks.AttackStyle.AGGRESSIVE;
import static pellaza.tasks.AttackStyle.CASTING;
import static pellaza.tasks.AttackStyle.CONTROLLED;
import static pellaza.tasks.AttackStyle.DEFENSIVE;
import static pellaza.tasks.AttackStyle.DEFENSIVE_CASTING;
import static pellaza.tasks.AttackStyle.LONGRANGE;
import static pellaza.tasks.AttackStyle.OTHER;
import static pellaza.tasks.AttackStyle.RANGING;

/**
 * The game's weapon types, one per value of the weapon-type varbit, each with its combat styles in
 * attack-style varp order (null where a slot is empty).
 */
public enum WeaponStyles {
    TYPE_0(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    TYPE_1(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    TYPE_2(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    TYPE_3(RANGING, RANGING, null, LONGRANGE),
    TYPE_4(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TYPE_5(RANGING, RANGING, null, LONGRANGE),
    TYPE_6(AGGRESSIVE, RANGING, CASTING, null),
    TYPE_7(RANGING, RANGING, null, LONGRANGE),
    TYPE_8(OTHER, AGGRESSIVE, null, null),
    TYPE_9(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TYPE_10(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    TYPE_11(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    TYPE_12(CONTROLLED, AGGRESSIVE, null, DEFENSIVE),
    TYPE_13(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    TYPE_14(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    TYPE_15(CONTROLLED, CONTROLLED, CONTROLLED, DEFENSIVE),
    TYPE_16(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TYPE_17(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    /**
     * One of the two six-slot types: slots 4 and 5 hold the casting styles.
     */
    TYPE_18(ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
    TYPE_19(RANGING, RANGING, null, LONGRANGE),
    TYPE_20(ACCURATE, CONTROLLED, null, DEFENSIVE),
    TYPE_21(ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
    TYPE_22(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    TYPE_23(CASTING, CASTING, null, DEFENSIVE_CASTING),
    TYPE_24(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TYPE_25(CONTROLLED, AGGRESSIVE, null, DEFENSIVE),
    TYPE_26(AGGRESSIVE, AGGRESSIVE, null, AGGRESSIVE),
    TYPE_27(ACCURATE, null, null, OTHER),
    TYPE_28(CASTING, CASTING, null, DEFENSIVE_CASTING),
    TYPE_29(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE);

    private final AttackStyle[] attackStyles;

    WeaponStyles(AttackStyle... attackStyles) {
        this.attackStyles = attackStyles;
    }

    /**
     * Returns the enum's own array rather than a copy, so writing into it changes the table for
     * every later reader.
     */
    public AttackStyle[] getAttackStyles() {
        return attackStyles;
    }

    public static WeaponStyles fromValue(int value) {
        // For example, value 3 gives TYPE_3, whose slot 1 is RANGING.
        return values()[value];
    }
}
