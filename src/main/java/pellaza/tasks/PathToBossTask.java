package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", priority = Integer.MAX_VALUE - 100, blocking = true)
public class PathToBossTask extends PellazaBaseTask

{
	private final SquirePellaza plugin;
	private final SpawnTracker spawnTracker;
	private final SquirePellazaConfig config;
	private WorldArea area = new WorldArea(new WorldPoint(1113, 3427, 0), new WorldPoint(1120, 3435, 0));
	private final int excludedRegion = 4661;

	static {
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[6];
		strings[0] = xorDecode("", "");
		strings[1] = xorDecode("", "");
		strings[2] = xorDecode("", "");
		strings[3] = xorDecode("", "");
		strings[4] = decryptDes("", "");
		strings[5] = decryptWithDigestKey("", "");
	}

	private static String[] strings;
	private static final int varbitId = 15140;

	@Override
	public boolean execute()
	{
		if (Static.getClient().isInInstancedRegion()) {
			return false;
		}

		if (plugin.isBusy()) {
			return true;
		}

		Player local = Players.getLocal();
		if (isNull(local)) {
			return false;
		}

		if (area.contains(local)) {
			if (Dialog.isViewingOptions()) {
				Dialog.chooseOption(strings[0]);
				return true;
			}
			else {
				interactWithObject(strings[1], strings[2], objectId, local);
				return true;
			}
		}
		else {
			if (shouldWithdrawSupplies()) {
				if (Dialog.isOpen() && Dialog.isViewingOptions()) {
					Dialog.chooseOption(5);
				}

				Inventory.getFirst(strings[3])
						.interact(strings[4]);

			}
			else {
				Movement.walkTo(new WorldPoint(1117, 3428, 0));
			}

			return true;
		}
	}

	@Override
	public boolean run()
	{
		if (plugin.isBanking()) {
			return false;
		}
		return execute();
	}

	@Inject
	public PathToBossTask(SquirePellaza plugin, SquirePellazaConfig config)
	{
		this.plugin = plugin;
		this.spawnTracker = plugin.getSpawnTracker();
		this.config = config;
	}

	private boolean shouldWithdrawSupplies()
	{
		int[] instancedRegions = client.getMapRegions();

		if (IntStream.of(instancedRegions)
				.noneMatch(this::isExcludedRegion) && intEquals(client.getVarbitValue(varbitId), 1) && Inventory.contains(strings[5]))


		{
			return true;
		}

		return false;
	}

	private static String xorDecode(String encodedString, String key)
	{
//			Base64-decode, then XOR each char with the repeating key
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder result = new StringBuilder();
		int keyIncrement = 0;
		for (char c : encodedString.toCharArray()) {
			c ^= key.toCharArray()[keyIncrement % key.length()];
			result.append(c);
			keyIncrement++;
		}
		return String.valueOf(result);
	}

	private static boolean intEquals(int left, int right)
	{
		return left == right;
	}

	private boolean isExcludedRegion(int instanceRegion)
	{
		return intEquals(instanceRegion, excludedRegion);
	}

	private final int objectId = 49495;

	private void interactWithObject(String objectName, String actionName, int objectId, Player local)
	{
		TileObject nearestObject = TileObjects.getNearest(object -> intEquals(object.getId(), objectId) && object.getName()
				.equals(objectName) && object.hasAction(actionName));
		if (isNull(nearestObject)) {
			return;
		}

//			Don't interact while still moving
		if (local.isMoving()) {
			return;
		}

		nearestObject.interact(actionName);
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static String decryptDes(String data, String key)
	{
		try {
			SecretKeySpec originalKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

			Cipher cipher = Cipher.getInstance("DES");

			cipher.init(Cipher.DECRYPT_MODE, originalKey);
			String decryptedMessage = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

			return decryptedMessage;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptWithDigestKey(String data, String key)
	{
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");

			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			String raw = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

			return raw;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
