package pellaza.tasks;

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
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask extends Task
{
	private final SquirePellaza plugin;
	private final SquirePellazaConfig config;
	
	@Inject
	StaminaTask(SquirePellaza plugin, SquirePellazaConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}
	
	@Override
	public boolean run()
	{
		final Item staminaPot = Inventory.getFirst(item -> item.getName().contains(strConsts[intConsts[4]]));
		
		if (isNull(staminaPot))
		{
			return isTrue(intConsts[0]);
		}
		
		if (isAtLeast(Movement.getRunEnergy(), intConsts[1]))
		{
			return isTrue(intConsts[0]);
		}
		
		if (isTrue(Movement.isStaminaBoosted() ? intConsts[3] : intConsts[0]))
		{
			if (isLess(Movement.getRunEnergy(), intConsts[2]))
			{
				staminaPot.interact(strConsts[intConsts[0]]);
				return isTrue(intConsts[3]);
			}
			return isTrue(intConsts[0]);
		}
		
		staminaPot.interact(strConsts[intConsts[3]]);
		return isTrue(intConsts[3]);
	}
	
	// Numeric constants: indices, run energy thresholds, cipher mode and key length
	private static int[] intConsts;
	
	private static String xorDecode(String data, final String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int j = intConsts[0];
		for (char c : data.toCharArray())
		{
			builder.append((char)(c ^ keyChars[j % keyChars.length]));
			j++;
		}
		return String.valueOf(builder);
	}
	
	private static void initIntConsts()
	{
		intConsts = new int[7];
		intConsts[0] = ((0x83 ^ 0x84) & ~(0x9e ^ 0x99)) & ((((0x63 ^ 0x37) & ~(0x48 ^ 0x5e)) | 0x2e7e427) ^ 0x2e7e427);
		intConsts[1] = (0x48 ^ 0x2a) ^ (0xc7 ^ 0xbb);
		intConsts[2] = (0x85 ^ 0x8f);
		intConsts[3] = (2 >> 1);
		intConsts[4] = (3 ^ 1);
		intConsts[5] = (5 ^ 6);
		intConsts[6] = (1 << 3);
	}
	
	private static String desDecrypt(String data, final String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConsts[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConsts[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static String[] strConsts;
	
	private static String aesDecrypt(String data, final String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(
				MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConsts[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static void initStrConsts()
	{
		strConsts = new String[intConsts[5]];
		strConsts[intConsts[0]] = xorDecode("", "");
		strConsts[intConsts[3]] = desDecrypt("", "");
		strConsts[intConsts[4]] = aesDecrypt("", "");
	}
	
	private static boolean isTrue(int a)
	{
		return a != 0;
	}
	
	private static boolean isNull(Object a)
	{
		return a == null;
	}
	
	private static boolean isAtLeast(int a, int b)
	{
		return a >= b;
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
