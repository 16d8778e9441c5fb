package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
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
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends PellazaTask
{

    @Inject
    protected SpecGearTask(SquirePellaza plugin, SquirePellazaConfig config,
                           SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client)
    {
        super(plugin, config, spawnTracker, attackDelayTracker, client);
    }

    @Override
    public boolean executeStep()
    {
        String gearChoice = config.specGear().getSelected();

        if (gearChoice == null || gearChoice.equals(strings[ZERO]))
        {
            return false;
        }

        if (isAtLeast(CombatOptions.getSpecialAttackEnergy(), getWeaponSpecCost()) && isAtMost(spawnTracker.getBossHealth(), config.specHp()) && !isBelow(spawnTracker.getBossHealth(), MIN_SPEC_VALUE))
        {
            int weaponId = getWeaponSetup().get(EquipmentInventorySlot.WEAPON);
            final boolean specWeapon = Arrays.stream(Static.getClient().getEnum(WEAPON_SPEC_ENUM).getKeys()).anyMatch(v -> isEqual(v, weaponId));

            if (!specWeapon)
            {
                Log.warn(strings[ONE]);
                return ZERO != 0;
            }

            // equip spec weapon
            if (!getWeaponSetup().isEquipped())
            {
                getWeaponSetup().swap();
            }

            // dont toggle spec attack if already activated
            if (CombatOptions.isSpecialAttackActivated())
            {
                return ZERO != 0;
            }

            Combat.toggleSpec();
            return ONE != 0;
        }

        // equips the gear off the equipment setup
        toggleEquipmentSetup();

        return  ZERO != 0;
    }

    /**
     * Gets the special attack cost of the weapon equipped in our weapon slot.
     * @return Special attack cost of the weapon in our weapon slot.
     */
    private int getWeaponSpecCost() {
        int weaponId = getWeaponSetup().get(EquipmentInventorySlot.WEAPON);

        return Static.getClient().getEnum(WEAPON_SPEC_ENUM).getIntValue(weaponId) / SPEC_COST_DIVISOR;
    }

    private void toggleEquipmentSetup()
    {
        BankLoadout bankloadout = config.bankLoadout().selected(BankLoadout.class);
        EquipmentSetup equipmentSetup = bankloadout.getEquipmentSetup();

        if (!equipmentSetup.isEquipped())
        {
            equipmentSetup.swap();
        }
    }

    private EquipmentSetup getWeaponSetup()
    {
        return config.specGear().selected(EquipmentSetup.class );
    }

    private static int ZERO;
    private static int MIN_SPEC_VALUE;
    private static int WEAPON_SPEC_ENUM;
    private static int TWO;
    private static int ONE;
    private static String[] strings;
    private static int SPEC_COST_DIVISOR;
    private static int DES_KEY_LENGTH;

    static
    {
        initConstants();
        initStrings();
    }

    private static boolean isEqual(int first, int second)
    {
        return first == second;
    }

    private static boolean isAtLeast(int first, int second)
    {
        return first >= second;
    }

    private static boolean isAtMost(int first, int second)
    {
        return first <= second;
    }

    private static boolean isBelow(int first, int second)
    {
        return first < second;
    }

    private static void initConstants()
    {
        ZERO = 0;
        MIN_SPEC_VALUE = 40;
        WEAPON_SPEC_ENUM = 906;
        TWO = 2;
        ONE = 1;
        SPEC_COST_DIVISOR = 10;
        DES_KEY_LENGTH = 8;
    }

    private static void initStrings()
    {
        strings = new String[TWO];
        strings[ZERO] = decryptBlowfish("", "");
        strings[ONE] = decryptDes("", "");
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

    // decodes Base64 and decrypts it with a Blowfish key derived from the given key string
    private static String decryptBlowfish(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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
