/*
 * A blocking, top-priority death-recovery task whose canRun both decides whether to run and takes
 * the step itself. Inside the area it either re-equips the configured loadout when the inventory
 * is full, or interacts with the nearest NPC whose id is in ints[2]. The static block builds ints
 * first, because the string setup sizes, indexes and decodes with it.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Grabbing death items [DEATH]",
    priority = Integer.MAX_VALUE,
    blocking = true)
public class GrabDeathItemsTask extends DeathTask
{
	private static String[] strings;
	private static int[] ints;

	@Inject
	private SquirePellazaConfig config;

	private static final int targetId;

	@Override
	public boolean canRun()
	{
		Player local = Players.getLocal();
		// ints[0] is (0x2c ^ 0x7e) & ~(0x5b ^ 9) = 0x52 & ~0x52 = 0 and ints[1] is 1, so `ints[0]
		// != 0` reads false and `ints[1] != 0` reads true; outside the area the task does not run.
		if (!area.contains(local))
		{
			return ints[0] != 0;
		}

		NPC deathNpc = NPCs.getNearest(ints[2]);
		if (isNull(deathNpc))
		{
			// With no such NPC nearby, the plugin is marked not idle and returning before the task
			// declines to run.
			pellaza.setIdle(ints[0] != 0);
			pellaza.setReturning(ints[1] != 0);
			return ints[0] != 0;
		}

		if (Inventory.isFull())
		{
			// A full inventory swaps to the equipment of the loadout selected in config and
			// reports runnable, skipping the NPC interaction this call.
			BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
			Gear.swapTo(bankLoadout.getEquipmentSetup());
			return ints[1] != 0;

		}

		// Otherwise the action in strings[0] is used on the NPC and the task reports runnable.
		deathNpc.interact(strings[ints[0]]);
		return ints[1] != 0;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	/**
	 * Base64-decodes s as UTF-8 text, then XORs each char with the key char at counter modulo key
	 * length, so the key repeats; i and counter both start at ints[0] = 0.
	 */
	private static String xorDecode(String s, String key)
	{
		s = new String(
			java.util.Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int counter = ints[0];
		char[] stringChars = s.toCharArray();

		for (int i = ints[0], length = stringChars.length;
			 isLessThan(i, length);
			 i++)
		{
			char c = stringChars[i];
			decoded.append((char) (c ^ keyChars[counter++ % keyChars.length]));
		}

		return String.valueOf(decoded);
	}

	private static void initInts()
	{
		ints = new int[3];
		ints[0] = (0x2c ^ 0x7e) & ~(0x5b ^ 9);
		ints[1] = " ".length();
		// Clearing the bits of 0x33 from 0x26b3 leaves 0x2680.
		ints[2] = ~0x33 & 0x26b3;
	}

	private static void initStrings()
	{
		strings = new String[ints[1]];
		strings[ints[0]] = xorDecode("", "");
	}

	static
	{
		initInts();
		initStrings();
		targetId = ints[2];
	}
}
