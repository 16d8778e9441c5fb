/*
 * Gives names to the local player's attack animation ids. An animation that is not listed maps to
 * null, so AttackDelayTrackerTest's 808 starts no attack.
 */
package pellaza.tasks;

import java.util.Arrays;

/**
 * The local player's attack animations.
 */
public enum AnimationIds {
    UNARMED_PUNCH(422),
    UNARMED_KICK(423),
    SWORD_STAB(386),
    SWORD_SLASH(390),
    AXE_HACK(395),
    BLUNT_POUND(401),
    BOW(426),
    CROSSBOW(4230),
    BLOWPIPE(5061),
    CHINCHOMPA(7618),
    WHIP(1658),
    GODSWORD(7045),
    SCYTHE(8056),
    DRAGON_DAGGER_SPEC(1062),
    SPELL_CAST(1162),
    POWERED_STAFF(1167),
    ANCIENT_SINGLE(1978),
    ANCIENT_MULTI(1979);

    private final int id;

    AnimationIds(int id) {
        this.id = id;
    }

    public static AnimationIds fromId(int id) {
        // Scans every constant on each call. The ids are all distinct, so findFirst never has to
        // pick between two matches.
        return Arrays.stream(values()).filter(a -> a.id == id).findFirst().orElse(null);
    }
}
