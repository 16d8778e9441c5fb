/*
 * Restores prayer by using a matching inventory item once prayer points fall to the configured
 * threshold. Class initialization first fills an integer table with 0, 1, 2 and 3. It then builds
 * a three-entry string table from that table through the two decoders, so initInts must run before
 * initStrings, and both before run. run reads the string table for the two name fragments it
 * matches and for the interaction it uses.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {
    private final SpawnTracker spawnTracker;
    /**
     * Filled once by initStrings: index 0 is the interaction run uses, and indexes 1 and 2 are the
     * name fragments it matches.
     */
    private static String[] lookupStrings;
    private final SquirePellaza plugin;
    /**
     * Holds 0, 1, 2 and 3 after initInts, used as indexes, the table size and the cipher mode
     * throughout the class.
     */
    private static int[] lookupInts;
    private final SquirePellazaConfig config;

    static {
        // Order matters, because initStrings sizes and indexes its table from lookupInts.
        initInts();
        initStrings();
    }

    @Inject
    public DrinkPrayerTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
        this.spawnTracker = plugin.getSpawnTracker();
    }

    private static void initStrings() {
        lookupStrings = new String[lookupInts[3]];
        lookupStrings[lookupInts[0]] = decodeXor("", "");
        lookupStrings[lookupInts[1]] = decryptBlowfish("", "");
        lookupStrings[lookupInts[2]] = decodeXor("", "");
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String decodeXor(String string, String _key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = _key.toCharArray();
        // The key position k and the input position n2 both start at 0 and advance together, so
        // character i is combined with key character i mod key length; for a 5-char input and a
        // 2-char key the key indexes run 0,1,0,1,0.
        int k = lookupInts[0];
        char[] cs = string.toCharArray();
        int n = cs.length;
        int n2 = lookupInts[0];
        while (isLessThan(n2, n)) {
            char c = cs[n2];
            sb.append((char)(c ^ key[k % key.length]));
            "".length();
            ++k;
            ++n2;
            "".length();
            if (" ".length() <= -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static String decryptBlowfish(String string, String _key) {
        try {
            // The key is the digest of the UTF-8 key text, used whole as the Blowfish key.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(_key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE, and the Base64 input is decoded before decryption.
            cipher.init(lookupInts[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure in digest, cipher setup or decryption is printed and yields null, which
            // is then stored in the string table.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initInts() {
        lookupInts = new int[4];
        // 7 & ~7, so this entry is 0.
        lookupInts[0] = (0x11 ^ 0x16) & ~(0x3D ^ 0x3A);
        lookupInts[1] = " ".length();
        lookupInts[2] = "  ".length();
        lookupInts[3] = "   ".length();
    }

    public boolean run() {
        // Above the threshold nothing is done and false is returned, since lookupInts[0] is 0;
        // with a threshold of 20, 21 points skips and 20 drinks.
        if (isGreater(Prayers.getPoints(), config.drinkPrayerAt())) {
            return lookupInts[0] != 0;
        }
        // Picks the first item whose lower-cased name contains either stored fragment; the lambda
        // sets n to 1 on a match and 0 otherwise.
        Item vial = Inventory.getFirst(i -> {
            int n;
            if (!i.getName().toLowerCase().contains(lookupStrings[lookupInts[1]]) && !i.getName().toLowerCase().contains(lookupStrings[lookupInts[2]])) {
                n = lookupInts[0];
            } else {
                int n2 = lookupInts[1];
                "".length();
                if (-" ".length() > 0) {
                    return (0 & 1) != 0;
                }
                n = n2;
            }
            return (n & 1) != 0;
        });
        // With no matching item the step also returns false.
        if (isNull(vial)) {
            return lookupInts[0] != 0;
        }
        // Uses the item with the stored interaction and reports true.
        vial.interact(lookupStrings[lookupInts[0]]);
        return lookupInts[1] != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
}
