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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 10000, blocking = true)
public class StartFightTask extends PellazaTask
{
	@Inject
	protected StartFightTask(
		SquirePellaza plugin,
		SquirePellazaConfig config,
		SpawnTracker spawnTracker,
		AttackDelayTracker attackDelayTracker,
		Client client)
	{
		super(plugin, config, spawnTracker, attackDelayTracker, client);
	}
	
	@Override
	public boolean executeStep()
	{
		if (isTrue(repositionNeeded ? intConsts[1] : intConsts[0]))
		{
			return isTrue(intConsts[0]);
		}
		if (isNotNull(localPlayer.getInteracting()) &&
			isTrue(localPlayer.getInteracting().getName().equals(strConsts[intConsts[0]]) ? intConsts[1] : intConsts[0]))
		{
			return isTrue(intConsts[1]);
		}
		
		if (isLess(Inventory.getCount(item -> item.hasAction(strConsts[intConsts[2]])), config.food()))
		{
			plugin.setBanking(isTrue(intConsts[1]));
			return isTrue(intConsts[0]);
		}
		
		targetNpc.interact(strConsts[intConsts[1]]);
		return isTrue(intConsts[1]);
	}
	
	// Numeric constants: indices and cipher mode
	private static int[] intConsts;
	
	private static void initIntConsts()
	{
		intConsts = new int[4];
		intConsts[0] = 0x55100c2d ^ 0x55100c2d;
		intConsts[1] = (2 >> 1);
		intConsts[2] = (1 << 1);
		intConsts[3] = (1 << 1) | 1;
	}
	
	private static String blowfishDecrypt(String data, final String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(
				MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConsts[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static String[] strConsts;
	
	private static void initStrConsts()
	{
		strConsts = new String[intConsts[3]];
		strConsts[intConsts[0]] = blowfishDecrypt("", "");
		strConsts[intConsts[1]] = blowfishDecrypt("OelyprkMpQ4=", "");
		strConsts[intConsts[2]] = blowfishDecrypt("", "");
	}
	
	private static boolean isTrue(int a)
	{
		return a != 0;
	}
	
	private static boolean isNotNull(Object a)
	{
		return a != null;
	}
	
	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
	
	static
	{
		initIntConsts();
		initStrConsts();
	}
}
