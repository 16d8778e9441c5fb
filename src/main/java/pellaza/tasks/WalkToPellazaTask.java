/*
 * Moves the player back to a fixed tile after death, once a fairy ring staff is held and the
 * player is outside the task area. In one special state it instead answers any dialog options with
 * option 5 and uses a named inventory item. That state needs none of the loaded map regions to
 * equal ints[0], a varbit to equal 1 and a named item in the inventory. Reaching the tile clears
 * the plugin's returning flag. The static block builds ints, then strings, then the varbit id and
 * the tile, in that order because each later step reads ints.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
    name = "Walking to pellaza [DEATH]",
    priority = Integer.MAX_VALUE,
    blocking = true)
public class WalkToPellazaTask extends DeathTask {
  private final int startIndex = ints[0];

  @Override
  public boolean canRun() {
    if (!hasFairyRingStaff()) {
      return ints[1] != 0;
    }

    Player local = Players.getLocal();
    if (area.contains(local)) {
      return ints[1] != 0;
    }

    // ints[1] is 0 and ints[3] is 1, so the returns below mean false and true; the task keeps
    // running until the player stands on pellazaTile or enters the area.
    if (isInRegion()) {
      if (Dialog.isOpen() && Dialog.isViewingOptions()) {
        Dialog.chooseOption(ints[2]);
      }

      Item item = Inventory.getFirst(strings[ints[1]]);
      // The item named strings[0] is used with the action in strings[1].
      item.interact(strings[ints[3]]);
      return ints[3] != 0;
    }

    // On the exact tile the task stops running and marks the plugin as no longer returning.
    if (local.getWorldLocation().equals(pellazaTile)) {
      pellaza.setReturning(ints[1] != 0);
      return ints[1] != 0;
    }

    Movement.walkTo(pellazaTile);
    return ints[3] != 0;
  }

  private boolean isInRegion() {
    Client client = Static.getClient();
    // A region matches when an entry of getMapRegions equals ints[0]; the varbit at varbitId must
    // also equal 1, and the inventory must hold strings[2].
    if (IntStream.of(client.getMapRegions()).noneMatch(this::isMatchingRegion)
        && isEqual(client.getVarbitValue(varbitId), ints[3])) {
      if (Inventory.contains(strings[ints[5]])) {
        return ints[3] != 0;
      }
    }

    return ints[1] != 0;
  }

  private boolean isMatchingRegion(int region) {
    return isEqual(region, ints[0]) ? ints[3] != 0 : ints[1] != 0;
  }

  private static int[] ints;

  private static String[] strings;
  private static final int varbitId;
  private static WorldPoint pellazaTile;

  private static void initInts() {
    ints = new int[9];
    // Clearing the bits of 0x45c0 from 0x57f5 leaves 0x1235.
    ints[0] = ~0x45c0 & 0x57f5;
    // 0x2e ^ 0xa and 0x90 ^ 0xb4 are both 0x24, so ints[1] = 0x24 & ~0x24 = 0.
    ints[1] = (0x2e ^ 0xa) & ~(0x90 ^ 0xb4);
    ints[2] = 0x91 ^ 0x94;
    ints[3] = " ".length();
    ints[4] = -(~0x12ce & 0x16df) & (~0x8b & 0x3fbf);
    ints[5] = "  ".length();
    ints[6] = -(~0x50 & 0x7bd3) & (~0x20 & 0x7fff);
    ints[7] = -(~0xc1a & 0x6e1b) & (~0x1008 & 0x7f6c);
    ints[8] = "   ".length();
  }

  private static String decryptBlowfish(String plainText, String key) {
    try {
      final MessageDigest digest = MessageDigest.getInstance("");
      final byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
      final SecretKeySpec secretKey =
          new SecretKeySpec(keyBytes, "Blowfish");

      final Cipher blowfishCipher = Cipher.getInstance("Blowfish");
      // ints[5] is 2, the value of Cipher.DECRYPT_MODE. The Base64 input is decrypted with a key
      // taken from the digest of key, and on any exception the trace is printed and null is
      // returned.
      blowfishCipher.init(ints[5], secretKey);

      return new String(
          blowfishCipher.doFinal(Base64.getDecoder().decode(plainText.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  private static boolean isLessThan(int n, int n2) {
    return n < n2;
  }

  private static boolean isEqual(int n, int n2) {
    return n == n2;
  }

  private static String xorDecode(String s, String key) {
    s =
        new String(
            java.util.Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
    StringBuilder decoded = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int counter = ints[1];
    char[] stringChars = s.toCharArray();

    for (int i = ints[1], length = stringChars.length; isLessThan(i, length); i++) {
      char c = stringChars[i];
      decoded.append((char) (c ^ keyChars[counter++ % keyChars.length]));
    }

    return String.valueOf(decoded);
  }

  private static void initStrings() {
    strings = new String[ints[8]];
    strings[ints[1]] = decryptBlowfish("", "");
    strings[ints[3]] = xorDecode("", "");
    strings[ints[5]] = decryptBlowfish("", "mpojg");
  }

  static {
    initInts();
    initStrings();
    varbitId = ints[4];
    // x and y come from ints[6] and ints[7], and the plane is ints[1] = 0.
    pellazaTile = new WorldPoint(
        ints[6], ints[7],
        ints[1]
    );
  }

}
