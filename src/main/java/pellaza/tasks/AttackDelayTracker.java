package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.InteractingChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemStats;

/**
 * Tracks the local player's attack cooldown in ticks.
 */
@Singleton
public class AttackDelayTracker {
    private static String[] strings;

    final int defaultValue = AttackDelayTracker.constants[0];
    private final int baseSpeed;
    private final int tickBase = AttackDelayTracker.constants[1];

    public int currentSpeed;
    public int attackCooldown;
    public AttackState state;

    @Inject
    private ItemManager itemManager;
    @Inject
    private Client client;


    private static int[] constants;

    private static void initConstants() {
        AttackDelayTracker.constants = new int[7];
        AttackDelayTracker.constants[0] = (0x3C ^ 0x19) & ~(0xD ^ 0x28);
        AttackDelayTracker.constants[1] = "   ".length();
        AttackDelayTracker.constants[2] = "  ".length();
        AttackDelayTracker.constants[3] = 0xBC ^ 0x97;
        AttackDelayTracker.constants[4] = -(~0x5B00 & 0x7B9b) & (~0x5C00 & 0x7dff);
        AttackDelayTracker.constants[5] = 0x5F ^ 0x5B;
        AttackDelayTracker.constants[6] = " ".length();
    }

    private static void initStrings() {
        AttackDelayTracker.strings = new String[AttackDelayTracker.constants[1]];
        AttackDelayTracker.strings[AttackDelayTracker.constants[0]] = xorDecrypt("", "");
        AttackDelayTracker.strings[AttackDelayTracker.constants[6]] = xorDecrypt("", "");
        AttackDelayTracker.strings[AttackDelayTracker.constants[2]] = cipherDecrypt("", "");
    }

    private static String cipherDecrypt(String s, String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(AttackDelayTracker.constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecrypt(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = AttackDelayTracker.constants[0];
        for (final char c : s.toCharArray()) {
            sb.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    @Inject
    public AttackDelayTracker() {
        baseSpeed = AttackDelayTracker.constants[2];
        currentSpeed = AttackDelayTracker.constants[0];
        attackCooldown = AttackDelayTracker.constants[0];
        state = AttackState.NOT_ATTACKING;
    }

    public void reset() {
        attackCooldown = AttackDelayTracker.constants[0];
    }

    private boolean isPlayerAnimating() {
        return isNotNull(AnimationIds.fromId(client.getLocalPlayer().getAnimation()));
    }

    private void resetDelay() {
        state = AttackState.DELAYED;
        attackCooldown = computeAttackSpeed();
        currentSpeed = attackCooldown;
    }

    @Subscribe
    public void onInteractingChanged(InteractingChanged changed) {
        final Actor source = changed.getSource();
        final Actor target = changed.getTarget();

        if (source.equals(client.getLocalPlayer()) && target instanceof NPC) {
            switch (state) {
                case NOT_ATTACKING:
                    if (isPlayerAnimating()) {
                        resetDelay();
                    }
                    break;
                case DELAYED:
                    break;
            }
        }
    }

    /**
     * Adds extra ticks to the cooldown when a matching spam message arrives while delayed.
     *
     * @param message the received chat message
     */
    @Subscribe
    public void onChatMessage(final ChatMessage message) {
        if (message.getType() != ChatMessageType.SPAM) {
            return;
        }

        final String text = message.getMessage();

        if (text.startsWith(AttackDelayTracker.strings[AttackDelayTracker.constants[0]]) || text.startsWith(AttackDelayTracker.strings[AttackDelayTracker.constants[6]])) {
            final int extraTicks = text.toLowerCase().contains(AttackDelayTracker.strings[AttackDelayTracker.constants[2]]) ? AttackDelayTracker.constants[2] : AttackDelayTracker.constants[1];

            if (isSame(state, AttackState.DELAYED)) {
                attackCooldown += extraTicks;
            }
        }
    }

    @Subscribe(priority = 2.1474836E9f)
    public void onGameTick(final GameTick gameTick) {
        final boolean animating = isPlayerAnimating();

        switch (state) {
            case NOT_ATTACKING:
                if (animating) {
                    resetDelay();
                }
                break;
            case DELAYED:
                if (isNonPositive(attackCooldown)) {
                    if (animating) {
                        resetDelay();
                        break;
                    } else {
                        state = AttackState.NOT_ATTACKING;
                    }
                }
                break;
        }

        --attackCooldown;
    }

    public int getSpeed() {
        return currentSpeed;
    }

    public int getRemainingTicks() {
        return AttackDelayTracker.constants[6] + attackCooldown;
    }

    private ItemStats getWeaponStats() {
        return lookupItemStats(client.getItemContainer(InventoryID.EQUIPMENT), EquipmentInventorySlot.WEAPON.getSlotIdx());
    }

    private AttackStyle getAttackStyle() {
        final int attackStyleIndex = client.getVarpValue(AttackDelayTracker.constants[3]);
        final AttackStyle[] styles = WeaponStyles.fromValue(client.getVarbitValue(AttackDelayTracker.constants[4])).getAttackStyles();
        if (isLess(attackStyleIndex, styles.length)) {
            return styles[attackStyleIndex];
        }
        return AttackStyle.ACCURATE;
    }

    private int computeAttackSpeed() {
        final ItemStats weaponStats = getWeaponStats();
        if (isNull(weaponStats)) {
            return AttackDelayTracker.constants[5];
        }

        int attackDelay = weaponStats.getEquipment().getAspeed();
        if (isSame(getAttackStyle(), AttackStyle.RANGING) && isEqual(client.getVarpValue(AttackDelayTracker.constants[3]), AttackDelayTracker.constants[6])) {
            --attackDelay;
        }

        return attackDelay;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private ItemStats lookupItemStats(final ItemContainer itemContainer, final int slot) {
        final Item item = isNotNull(itemContainer) ? itemContainer.getItem(slot) : null;
        ItemStats itemStats;
        if (isNotNull(item)) {
            itemStats = itemManager.getItemStats(item.getId(), AttackDelayTracker.constants[0] != 0);
        } else {
            itemStats = null;
        }
        return itemStats;
    }

    static {
        initConstants();
        initStrings();
    }
}
