package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = 2147483597, blocking = true)
public class WalkToBankTask extends PellazaBaseTask
{
	private boolean tryEat()
	{
		if (isGreater(Combat.getCurrentHealth(), config.eatAt()))
		{
			return isTrue(intConsts[0]);
		}
		
		final Item food = Inventory.getFirst(item -> item.hasAction(strConsts[intConsts[2]]));
		if (isNull(food))
		{
			return isTrue(intConsts[0]);
		}
		
		food.interact(strConsts[intConsts[1]]);
		return isTrue(intConsts[1]);
	}
	
	private static void initIntConsts()
	{
		intConsts = new int[6];
		intConsts[0] = (0x1b ^ 0x1b);
		intConsts[1] = (2 >> 1);
		intConsts[2] = (1 << 1);
		intConsts[3] = (2 | 1);
		intConsts[4] = (1 << 2);
		intConsts[5] = (4 | 1);
	}
	
	private static String aesDecrypt(String data, final String key)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(
				MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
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
	
	private static void initStrConsts()
	{
		strConsts = new String[intConsts[5]];
		strConsts[intConsts[0]] = xorDecode("", "");
		strConsts[intConsts[1]] = aesDecrypt("", "");
		strConsts[intConsts[2]] = aesDecrypt("", "");
		strConsts[intConsts[3]] = aesDecrypt("", "");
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
	
	private static boolean isNotNull(Object a)
	{
		return a != null;
	}
	
	private static boolean isGreater(int a, int b)
	{
		return a > b;
	}
	
	// Numeric constants: indices and cipher mode
	private static int[] intConsts;
	
	@Override
	protected boolean execute()
	{
		if (isTrue(client.isInInstancedRegion() ? intConsts[1] : intConsts[0]))
		{
			TileObject obj = TileObjects.getNearest(object ->
				isTrue(object.getName().equals(strConsts[intConsts[3]]) ?
					(object.hasAction(strConsts[intConsts[4]]) ? intConsts[1] : intConsts[0]) :
					intConsts[0]));
			if (isNotNull(obj))
			{
				obj.interact(strConsts[intConsts[0]]);
				return isTrue(intConsts[1]);
			}
		}
		
		if (isTrue(config.earlyBank() ? intConsts[1] : intConsts[0]) && isTrue(tryEat() ? intConsts[1] : intConsts[0]))
		{
			return isTrue(intConsts[1]);
		}
		
		if (isTrue(isInBankRegion() ? intConsts[1] : intConsts[0]))
		{
			return isTrue(intConsts[0]);
		}
		
		Movement.walkTo(config.bank().getLocation());
		return isTrue(intConsts[1]);
	}
	
	static
	{
		initIntConsts();
		initStrConsts();
	}
}
