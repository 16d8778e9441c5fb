/*
 * Summons a thrall only when the spell can be used, an NPC with a given name and action is nearby
 * and a local player exists. executeStep returns false at the first check that fails and otherwise
 * returns the result of Thralls.useBestThrall. The name and the action come from the strings
 * table, which the static block fills after the ints table because both decoders index into it.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(
    name = "Using thrall",
    priority = 5000 - 1)
public class UseThrallTask extends PellazaTask {
  @Inject
  protected UseThrallTask(
      SquirePellaza pellaza,
      SquirePellazaConfig config,
      SpawnTracker spawnTracker,
      AttackDelayTracker attackDelayTracker,
      Client client) {
    super(pellaza, config, spawnTracker, attackDelayTracker, client);
  }

  @Override
  public boolean executeStep() {
    if (!Thralls.canUse()) {
      return ints[0] != 0;
    }

    if (isNull(
        NPCs.getNearest(
            (NPC n) -> {
              if (n.getName().equalsIgnoreCase(strings[ints[0]])) {
                if (n.hasAction(strings[ints[1]])) {
                  return ints[1] != 0;
                }
              }
              return ints[0] != 0;
            }))) {
      return ints[0] != 0;
    }

    if (isNull(Players.getLocal())) {
      return ints[0] != 0;
    }

    return Thralls.useBestThrall();
  }

  private static boolean isLessThan(int n, int n2) {
    return n < n2;
  }

  /**
   * Base64-decodes s as UTF-8, then XORs each char with key[counter % key length], so a key
   * shorter than the text repeats from its start.
   */
  private static String xorDecode(String s, String key) {
    s =
        new String(
            java.util.Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
    StringBuilder decoded = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int counter = ints[0];
    char[] stringChars = s.toCharArray();

    for (int i = ints[0], length = stringChars.length; isLessThan(i, length); i++) {
      char c = stringChars[i];
      decoded.append((char) (c ^ keyChars[counter++ % keyChars.length]));
    }

    return String.valueOf(decoded);
  }

  private static boolean isNull(Object o) {
    return o == null;
  }

  private static void initStrings() {
    strings = new String[ints[2]];
    strings[ints[0]] = xorDecode("", "");
    strings[ints[1]] = decryptBlowfish("", "HcAll");
  }

  /**
   * Hashes key with a MessageDigest, uses the digest bytes as a Blowfish key and decrypts the
   * Base64-decoded plainText into UTF-8 text; any exception is printed and null is returned.
   */
  private static String decryptBlowfish(String plainText, String key) {
    try {
      final MessageDigest digest = MessageDigest.getInstance("");
      final byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
      final SecretKeySpec secretKey =
          new SecretKeySpec(keyBytes, "Blowfish");

      final Cipher blowfishCipher = Cipher.getInstance("Blowfish");
      // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
      blowfishCipher.init(ints[2], secretKey);

      return new String(
          blowfishCipher.doFinal(Base64.getDecoder().decode(plainText.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static void initInts() {
    ints = new int[3];
    // On the left, 0x49 ^ 0x77 = 0x3e and 0x48 ^ 0x62 = 0x2a, which XOR to 20. On the right, 181 ^
    // 161 = 20, and ^ -1 turns that into ~20. So ints[0] = 20 & ~20 = 0.
    ints[0] = (0x49 ^ 0x77 ^ (0x48 ^ 0x62)) & (137 + 22 - 91 + 113 ^ 39 + 17 - -5 + 100 ^ -" ".length());
    ints[1] = " ".length();
    ints[2] = "  ".length();
  }

  static {
    initInts();
    initStrings();
  }

  private static String[] strings;
  private static int[] ints;
}
