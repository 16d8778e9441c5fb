package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task
{

    private final SquirePellaza pellaza;
    private SpawnTracker spawnTracker;
    private final SquirePellazaConfig config;

    @Inject
    public LootingTask(SquirePellaza pellaza, SquirePellazaConfig config)
    {
        this.config = config;
        this.pellaza = pellaza;
        spawnTracker = pellaza.getSpawnTracker();
    }

    @Override
    public boolean run()
    {
        if (isZero(Static.getClient().isInInstancedRegion() ? ONE : ZERO))
        {
            return ZERO != 0;
        }

        TileItem loot = TileItems.getNearest(item -> StringTable.lootNames.contains(item.getName()));

        if (isNull(loot))
        {
            if (isZero(LocalPlayer.getAccountType().isIronman() ? ONE : ZERO)
                    && isZero(LocalPlayer.getAccountType().isGroupIronman() ? ONE : ZERO))
            {
                return ZERO != 0;
            }

            loot = TileItems.getNearest(item -> item.getName().startsWith(strings[THREE]));

            if (isNull(loot))
            {
                return ZERO != 0;
            }
        }

        if (isNonZero(Inventory.isFull() ? ONE : ZERO))
        {
            Item dropItem = Inventory.getFirst(item -> item.hasAction(strings[TWO]));

            if (isNull(dropItem))
            {
                pellaza.setBanking(ONE != 0);

                return ZERO != 0;
            }
            else
            {
                dropItem.interact(strings[ZERO]);
            }

            return ONE != 0;
        }

        loot.interact(strings[ONE]);

        return ONE != 0;
    }

    private static int ZERO;
    private static int ONE;
    private static int TWO;
    private static int THREE;
    private static int FOUR;
    private static int DES_KEY_LENGTH;
    private static String[] strings;

    static
    {
        initConstants();
        initStrings();
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static void initConstants()
    {
        ZERO = 0;
        ONE = 1;
        TWO = 2;
        THREE = 3;
        FOUR = 4;
        DES_KEY_LENGTH = 8;
    }

    private static void initStrings()
    {
        strings = new String[FOUR];
        strings[ZERO] = decryptDes("", "");
        strings[ONE] = decryptXor("", "");
        strings[TWO] = decryptXor("", "");
        strings[THREE] = decryptDes("", "");
    }

    // decodes Base64 and decrypts it with a DES key derived from the given key string
    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DES_KEY_LENGTH), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(TWO, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    // decodes Base64 and XORs each character with the repeating key
    private static String decryptXor(String encrypted, String key)
    {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ZERO;
        char[] chars = encrypted.toCharArray();
        int length = chars.length;

        for (int i = ZERO; isLess(i, length); ++i)
        {
            char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (-" ".length() >= "  ".length())
            {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static boolean isLess(int first, int second)
    {
        return first < second;
    }
}
