/*
 * Keeps the player fed during combat and hands off to banking when supplies run short. Each step
 * first checks the early-bank option against the count of items carrying one stored action. It
 * then compares current health with the configured eat threshold, and finally uses the first item
 * carrying another stored action. Class initialization fills lookupInts with 1, 0, 3, 2, 4 and 8,
 * then builds a four-entry string table from it, so initInts must run before initStrings. Both
 * banking hand-offs and the skip path return false; only a completed eat returns true, after a
 * short sleep.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name="Eating food", priority=10000)
public class EatFoodTask
extends PellazaTask {
    /**
     * Index 0 is the text logged when no food is found, 1 the interaction, 2 the action that marks
     * food and 3 the action counted for early banking.
     */
    private static String[] lookupStrings;
    /**
     * Holds 1, 0, 3, 2, 4 and 8: index 0 holds 1 and index 1 holds 0, so an entry's index is not
     * its value.
     */
    private static int[] lookupInts;

    @Override
    public boolean executeStep() {
        // Each predicate builds a one-element array with the action in slot 0 before calling
        // hasAction.
        if (config.earlyBank() && isLessOrEqual(Inventory.getCount(item -> {
            String[] stringArray = new String[lookupInts[0]];
            stringArray[lookupInts[1]] = lookupStrings[lookupInts[2]];
            return item.hasAction(stringArray);
        }), lookupInts[0])) {
            plugin.setBanking(lookupInts[0] != 0);
            return lookupInts[1] != 0;
        }
        // Health strictly above eatAt needs no food; at exactly eatAt the task eats.
        if (isGreater(Combat.getCurrentHealth(), config.eatAt())) {
            return lookupInts[1] != 0;
        }
        Item food = Inventory.getFirst(item -> {
            String[] stringArray = new String[lookupInts[0]];
            stringArray[lookupInts[1]] = lookupStrings[lookupInts[3]];
            return item.hasAction(stringArray);
        });
        // With no food, the error is logged and banking is turned on so the bank path can restock.
        if (isNull(food)) {
            Log.error(lookupStrings[lookupInts[1]]);
            plugin.setBanking(lookupInts[0] != 0);
            return lookupInts[1] != 0;
        }
        food.interact(lookupStrings[lookupInts[0]]);
        // Waits with an argument of 3 before reporting the eat as done.
        this.sleep(lookupInts[2]);
        return lookupInts[0] != 0;
    }

    private static void initInts() {
        lookupInts = new int[6];
        lookupInts[0] = " ".length();
        // Both halves reduce to 0x61 and its complement, so the AND yields 0.
        lookupInts[1] = (0x31 ^ 0x69 ^ (0x82 ^ 0xBB)) & (0x98 ^ 0x8C ^ (0x57 ^ 0x22) ^ -" ".length());
        lookupInts[2] = "   ".length();
        lookupInts[3] = "  ".length();
        lookupInts[4] = 0x62 ^ 0x66;
        // 0x38 ^ 0x30 gives 8, the length the DES key is cut to.
        lookupInts[5] = 0xFB ^ 0xC3 ^ (0x40 ^ 0x70);
    }

    static {
        EatFoodTask.initInts();
        EatFoodTask.initStrings();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Inject
    protected EatFoodTask(SquirePellaza plugin, SquirePellazaConfig config, SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client) {
        super(plugin, config, spawnTracker, attackDelayTracker, client);
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static String decryptWithCipher(String string, String _key) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(_key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE, as in decryptDes.
            cipher.init(lookupInts[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Failures print the stack trace and leave null in the string table.
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        lookupStrings = new String[lookupInts[4]];
        lookupStrings[lookupInts[1]] = EatFoodTask.decryptDes("", "");
        lookupStrings[lookupInts[0]] = EatFoodTask.decryptWithCipher("", "");
        lookupStrings[lookupInts[3]] = EatFoodTask.decryptDes("", "");
        lookupStrings[lookupInts[2]] = EatFoodTask.decodeXor("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String decodeXor(String string, String _key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = _key.toCharArray();
        int k = lookupInts[1];
        char[] cs = string.toCharArray();
        int n = cs.length;
        int n2 = lookupInts[1];
        // Both indexes start at lookupInts[1], which is 0, and the key position wraps by modulo.
        while (EatFoodTask.isLessThan(n2, n)) {
            int c = cs[n2];
            sb.append((char)(c ^ key[k % key.length]));
            "".length();
            ++k;
            ++n2;
            "".length();
            if (null == null) continue;
            return null;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String string, String _key) {
        try {
            // Arrays.copyOf truncates or pads the digest to 8 bytes, since DES takes a 64-bit key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(_key.getBytes(StandardCharsets.UTF_8)), lookupInts[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(lookupInts[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }
}
