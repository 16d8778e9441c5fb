/*
 * Checks the tracker that turns the local player's attack animation into a weapon cooldown. An
 * attack animation seen on a tick sets DELAYED with a tick count, which falls by one each tick
 * until the state returns to NOT_ATTACKING. The tests also pin how the weapon-type varbit and the
 * attack-style varp select the one-tick-faster ranged speed. An InteractingChanged aimed at an
 * NPC, but not at a player, starts an attack while an attack animation plays.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.InteractingChanged;
import net.runelite.http.api.item.ItemStats;
import org.junit.jupiter.api.Test;

class AttackDelayTrackerTest extends PluginTest {
    private static final int WEAPON_TYPE_VARBIT = 357;
    private static final int ATTACK_STYLE_VARP = 43;
    private static final int BOW = 861;

    @Test
    void attackAnimationStartsTheWeaponCooldownWhichCountsDown() throws Exception {
        start(3200, 3200);
        AttackDelayTracker tracker = plugin.getAttackDelayTracker();
        // 422 is UNARMED_PUNCH. With the weapon slot empty the expected speed is 4.
        client.localPlayer.animation = 422;
        tick(1);
        assertEquals(AttackState.DELAYED, tracker.state);
        assertEquals(4, tracker.getSpeed());
        assertEquals(4, tracker.getRemainingTicks());
        client.localPlayer.animation = -1;
        // Starting from the 4 set on the attack tick, three more ticks leave 1; the next tick
        // reaches 0 and ends DELAYED.
        tick(3);
        assertEquals(1, tracker.getRemainingTicks());
        assertEquals(AttackState.DELAYED, tracker.state);
        tick(1);
        assertEquals(AttackState.NOT_ATTACKING, tracker.state);
    }

    /**
     * Equips a bow whose item stats give speed 5 and sets the weapon type and style slot. It then
     * plays one tick of the bow animation and returns the speed worked out on that tick.
     */
    private int speedWith(int weaponType, int styleSlot) {
        client.getItemContainer(InventoryID.EQUIPMENT).set(EquipmentInventorySlot.WEAPON.getSlotIdx(), new Item(BOW, 1, "Bow"));
        client.itemStats.put(BOW, new ItemStats(5));
        client.varbits.put(WEAPON_TYPE_VARBIT, weaponType);
        client.varps.put(ATTACK_STYLE_VARP, styleSlot);
        // Resets the tracker so that each call starts outside a cooldown.
        plugin.getAttackDelayTracker().state = AttackState.NOT_ATTACKING;
        client.localPlayer.animation = 426;
        tick(1);
        return plugin.getAttackDelayTracker().getSpeed();
    }

    @Test
    void weaponStylesDecideTheRapidRangedTick() throws Exception {
        start(3200, 3200);
        int bow = WeaponStyles.TYPE_3.ordinal();
        assertEquals(AttackStyle.RANGING, WeaponStyles.fromValue(bow).getAttackStyles()[1]);
        // Slot 1 of TYPE_3 is RANGING, so the speed drops from the item's 5 to 4.
        assertEquals(4, speedWith(bow, 1));
        // Slot 0 is also RANGING, yet the speed stays 5: only slot 1 counts as the faster style
        // here.
        assertEquals(5, speedWith(bow, 0));
        // Slot 1 of TYPE_0 is AGGRESSIVE, so there is no drop.
        assertEquals(5, speedWith(WeaponStyles.TYPE_0.ordinal(), 1));
        // Slot 4 is past the end of TYPE_3's four slots. The tracker must not fail and keeps the
        // speed at 5.
        assertEquals(5, speedWith(bow, 4));
    }

    @Test
    void unknownAnimationDoesNotAttackAndInteractingWithAnNpcWhileAnimatingDoes() throws Exception {
        start(3200, 3200);
        AttackDelayTracker tracker = plugin.getAttackDelayTracker();
        // 808 is not an AnimationIds value, so no attack starts.
        client.localPlayer.animation = 808;
        tick(1);
        assertEquals(AttackState.NOT_ATTACKING, tracker.state);

        client.localPlayer.animation = 426;
        // Targeting a player while animation 426 plays leaves the tracker unchanged.
        host.eventBus.post(new InteractingChanged(client.localPlayer, new Player("Other", client.localPlayer.location)));
        assertEquals(AttackState.NOT_ATTACKING, tracker.state);
        // Targeting an NPC starts the attack at once, without waiting for a tick.
        host.eventBus.post(new InteractingChanged(client.localPlayer, new NPC(1, "Goblin", client.localPlayer.location)));
        assertEquals(AttackState.DELAYED, tracker.state);
        // The weapon slot is empty in this test, so the speed is 4, as for the punch in the first
        // test.
        assertEquals(4, tracker.getSpeed());
    }
}
