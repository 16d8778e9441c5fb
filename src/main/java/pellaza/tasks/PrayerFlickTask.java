package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task
{

    @Override
    public boolean run()
    {
        TileObject pellaza = TileObjects.getNearest(StringTable.pellazaObjectId, StringTable.pellazaAlternateObjectId);
        NPC dawnbringer = NPCs.getNearest(strings[ZERO]);

        if (isNotNull(dawnbringer) && isNotNull(dawnbringer.getInteracting()) && !isNull(pellaza))
        {
            if (isNotPositive(Prayers.getPoints()))
            {
                return ZERO != 0;
            }

            Prayers.flick(getFlickPrayers());

            return ZERO != 0;
        }

        Prayers.disableAll();

        return ZERO != 0;
    }

    private List<Prayer> getFlickPrayers()
    {
        List<Prayer> flickedPrayers = new ArrayList<>();

        // pick the offensive prayers depending on the varbit state
        if (isNotEqual(Static.getClient().getVarbitValue(PRAYER_VARBIT), PRAYER_VARBIT_VALUE))
        {
            flickedPrayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        }
        else
        {
            flickedPrayers.add(Prayer.PIETY);
        }

        Projectile arrow = Projectiles.getNearest(StringTable.rangedProjectileId);
        // protect from missiles only while the projectile is about to land
        if (isNotNull(arrow) && isLess(arrow.getRemainingCycles(), MAX_REMAINING_CYCLES) && isPositive(arrow.getRemainingCycles()))
        {
            flickedPrayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        else
        {
            flickedPrayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return flickedPrayers;
    }

    private static int ZERO;
    private static int PRAYER_VARBIT;
    private static int PRAYER_VARBIT_VALUE;
    private static int MAX_REMAINING_CYCLES;
    private static int DES_KEY_LENGTH;
    private static int TWO;
    private static int ONE;
    private static String[] strings;

    static
    {
        initConstants();
        initStrings();
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isNotPositive(int value)
    {
        return value <= 0;
    }

    private static boolean isNotEqual(int first, int second)
    {
        return first != second;
    }

    private static boolean isLess(int first, int second)
    {
        return first < second;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static void initConstants()
    {
        ZERO = 0;
        PRAYER_VARBIT = 3909;
        PRAYER_VARBIT_VALUE = 8;
        MAX_REMAINING_CYCLES = 60;
        DES_KEY_LENGTH = 8;
        TWO = 2;
        ONE = 1;
    }

    private static void initStrings()
    {
        strings = new String[ONE];
        strings[ZERO] = decryptDes("", "");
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
}
