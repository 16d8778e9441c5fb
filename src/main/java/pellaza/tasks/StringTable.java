/*
 * Builds constant tables at class load and publishes selected entries as public static fields: a
 * two-element integer list, a list of decoded strings and several ids. initInts fills the int
 * table first, because initStrings, the three decoders and the field assignments all read it for
 * sizes, indices, a cipher mode and a key length. initStrings then fills the string table through
 * three decoders, each Base64-decoding its input first: one decrypts with DES, one decrypts with a
 * cipher and digest named in the call, and one XORs with a repeating key.
 */
package pellaza.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringTable {
    /**
     * Holds ints[0] and ints[1]; ints[0] is also copied into trackedNpcId.
     */
    public static List<Integer> intPair;
    public static List<String> lootNames;
    public static int pellazaAlternateObjectId;
    public static int pellazaObjectId;
    public static int trackedNpcId;
    public static int rangedProjectileId;
    public static int anchorObjectId;
    /**
     * Sized ints[2]; the slots at indices ints[3] through ints[36] are filled by initStrings.
     */
    private static String[] strings;
    /**
     * Read by every other method here, so it must be filled before anything else runs.
     */
    private static int[] ints;

    static {
        // Order matters: initStrings and every decoder index ints, so swapping these calls would
        // read a null array.
        StringTable.initInts();
        StringTable.initStrings();
        intPair = List.of(ints[0], ints[1]);
        // values mirrors strings slot by slot, with the same length ints[2] and the same indices.
        String[] values = new String[ints[2]];
        values[ints[3]] = strings[ints[3]];
        values[ints[4]] = strings[ints[4]];
        values[ints[5]] = strings[ints[5]];
        values[ints[6]] = strings[ints[6]];
        values[ints[7]] = strings[ints[7]];
        values[ints[8]] = strings[ints[8]];
        values[ints[9]] = strings[ints[9]];
        values[ints[10]] = strings[ints[10]];
        values[ints[11]] = strings[ints[11]];
        values[ints[12]] = strings[ints[12]];
        values[ints[13]] = strings[ints[13]];
        values[ints[14]] = strings[ints[14]];
        values[ints[15]] = strings[ints[15]];
        values[ints[16]] = strings[ints[16]];
        values[ints[17]] = strings[ints[17]];
        values[ints[18]] = strings[ints[18]];
        values[ints[19]] = strings[ints[19]];
        values[ints[20]] = strings[ints[20]];
        values[ints[21]] = strings[ints[21]];
        values[ints[22]] = strings[ints[22]];
        values[ints[23]] = strings[ints[23]];
        values[ints[24]] = strings[ints[24]];
        values[ints[25]] = strings[ints[25]];
        values[ints[26]] = strings[ints[26]];
        values[ints[27]] = strings[ints[27]];
        values[ints[28]] = strings[ints[28]];
        values[ints[29]] = strings[ints[29]];
        values[ints[30]] = strings[ints[30]];
        values[ints[31]] = strings[ints[31]];
        values[ints[32]] = strings[ints[32]];
        values[ints[33]] = strings[ints[33]];
        values[ints[34]] = strings[ints[34]];
        values[ints[35]] = strings[ints[35]];
        values[ints[36]] = strings[ints[36]];
        // List.of rejects null elements, so if any decoder returned null the NullPointerException
        // aborts class initialization and every later use of StringTable fails.
        lootNames = List.of(values);
        anchorObjectId = ints[37];
        rangedProjectileId = ints[38];
        pellazaObjectId = ints[39];
        pellazaAlternateObjectId = ints[40];
        // Same value as the first element of intPair.
        trackedNpcId = ints[0];
    }

    // Decodes Base64 and decrypts with DES, keyed by the first 8 bytes of a digest of keyString.
    private static String decryptDes(String encText, String keyString) {
        try {
            // Arrays.copyOf keeps the first ints[11] bytes of the digest (padding with zeros if
            // the digest were shorter), giving the fixed-length key DES expects.
            SecretKeySpec secretKey =
                    new SecretKeySpec(Arrays.copyOf(
                                    MessageDigest.getInstance("")
                                            .digest(keyString.getBytes(StandardCharsets.UTF_8)), ints[11]),
                            "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[5] is the length of a two-space string, 2, which is the value of
            // Cipher.DECRYPT_MODE, so the cipher decrypts.
            cipher.init(ints[5], secretKey);
            // The input is Base64 text, and the decrypted bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // Slots not assigned below stay null; every slot the static block later copies, ints[3] to
        // ints[36], is written here.
        strings = new String[ints[2]];
        StringTable.strings[ints[3]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[4]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[5]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[6]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[7]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[8]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[9]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[10]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[11]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[12]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[13]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[14]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[15]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[16]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[17]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[18]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[19]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[20]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[21]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[22]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[23]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[24]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[25]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[26]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[27]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[28]] = StringTable.xorDecode("", "");
        StringTable.strings[ints[29]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[30]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[31]] = StringTable.decryptAlt("", "");
        StringTable.strings[ints[32]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[33]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[34]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[35]] = StringTable.decryptDes("", "");
        StringTable.strings[ints[36]] = StringTable.decryptAlt("", "");
    }

    /**
     * Same pipeline and decrypt mode as decryptDes, but the whole digest is the key, so the key
     * length follows the digest algorithm rather than ints[11]; failures are likewise printed and
     * return null.
     */
    private static String decryptAlt(String encText, String keyString) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initInts() {
        // 41 slots cover indices 0 to 40, the highest one the static block reads.
        ints = new int[41];
        // Each entry is folded from literals with bitwise operations into a fixed int; entries 3
        // to 36 serve as indices and must stay below ints[2], or the string assignments throw
        // ArrayIndexOutOfBoundsException.
        ints[0] = 16381 & ~0x103C;
        StringTable.ints[1] = -4145 & (32767 & ~0x400C);
        StringTable.ints[2] = 0x9F ^ 0x88 ^ 0x36 ^ 0x3;
        // x & (x ^ -1) equals x & ~x, which is always zero, so ints[3] is both the first index and
        // the start position in xorDecode.
        StringTable.ints[3] = "  ".length() & ("  ".length() ^ -" ".length());
        // Lengths of one, two and three spaces give 1, 2 and 3; ints[5] doubles as the cipher
        // mode.
        StringTable.ints[4] = " ".length();
        StringTable.ints[5] = "  ".length();
        StringTable.ints[6] = "   ".length();
        StringTable.ints[7] = 145 ^ 149;
        StringTable.ints[8] = 46 ^ 43;
        StringTable.ints[9] = 184 ^ 190;
        StringTable.ints[10] = 190 ^ 185;
        // Also used by decryptDes as the number of digest bytes kept for the key.
        StringTable.ints[11] = 120 ^ 112;
        StringTable.ints[12] = 123 ^ 114;
        StringTable.ints[13] = 141 ^ 156 ^ 189 ^ 166;
        StringTable.ints[14] = 16 ^ 2 ^ 50 ^ 43;
        StringTable.ints[15] = 146 ^ 158;
        StringTable.ints[16] = 187 ^ 182;
        StringTable.ints[17] = 89 ^ 87;
        StringTable.ints[18] = 136 ^ 198 ^ 252 ^ 189;
        StringTable.ints[19] = 35 ^ 51;
        StringTable.ints[20] = 144 ^ 129;
        StringTable.ints[21] = 186 ^ 168;
        StringTable.ints[22] = 70 ^ 85;
        StringTable.ints[23] = 190 ^ 170;
        StringTable.ints[24] = 71 ^ 82;
        StringTable.ints[25] = 163 ^ 181;
        StringTable.ints[26] = 175 ^ 184;
        StringTable.ints[27] = 191 ^ 167;
        StringTable.ints[28] = 220 ^ 197;
        StringTable.ints[29] = 139 ^ 145;
        StringTable.ints[30] = 4 ^ 67 ^ 154 ^ 198;
        StringTable.ints[31] = 146 ^ 142;
        StringTable.ints[32] = 216 ^ 197;
        StringTable.ints[33] = 45 ^ 51;
        StringTable.ints[34] = 116 ^ 107;
        StringTable.ints[35] = 2 ^ 110 ^ 236 ^ 160;
        StringTable.ints[36] = 24 ^ 57;
        // Entries 37 to 40 are not indices; they become the object and projectile id fields.
        StringTable.ints[37] = 48510 & ~0x58;
        StringTable.ints[38] = 19455 & ~0x4226;
        StringTable.ints[39] = -1025 & (65535 & ~0x4210);
        StringTable.ints[40] = -395 & (32747 & ~0x1800);
    }

    // Decodes Base64, then XORs each character with the repeating key.
    private static String xorDecode(String encText, String keyString) {
        // The decoded bytes become a UTF-8 string first, so the XOR runs over chars, not raw
        // bytes.
        encText = new String(Base64.getDecoder().decode(encText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = keyString.toCharArray();
        // Key and text positions both start at zero (ints[3]) and advance together.
        int keyIndex = ints[3];
        char[] encChars = encText.toCharArray();
        int length = encChars.length;
        int i = ints[3];
        while (StringTable.isLessThan(i, length)) {
            char encryptedChar = encChars[i];
            // The modulo wraps the key: with a two-character key, text position 3 uses key index 3
            // % 2 = 1, the second character.
            char keyChar = keyChars[keyIndex % keyChars.length];
            char decryptedChar = (char) (encryptedChar ^ keyChar);
            sb.append(decryptedChar);
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("  ".length() < 0) {
                return null;
            }
        }
        // There is no catch here, so invalid Base64 throws IllegalArgumentException out of the
        // static initializer.
        return String.valueOf(sb);
    }
}
