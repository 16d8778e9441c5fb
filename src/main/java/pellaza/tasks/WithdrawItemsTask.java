package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = Integer.MAX_VALUE - 1000, blocking = true)
public class WithdrawItemsTask extends PellazaBaseTask
{
	@Override
	public boolean execute()
	{
		if (!isInBankRegion()) {
			return false;
		}
		else {
			if (isNull(getBankLoadout())) {
				Log.error(strings[0]);
				return false;
			}

			if (!getBankLoadout().needsToBank()) {
				plugin.setBanking(false);

				Bank.close();

				sleep(3);
				return false;
			}

			boolean success = BankLoadouts.withdrawWithRetries(getBankLoadout(), 5);
			if (!success) {
				Log.info(strings[1]);
				return false;
			}
			else {
				sleep(2);
				return true;
			}
		}
	}

	static {
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[2];
		strings[0] = decryptDes("", "");
		strings[1] = decryptBlowfish("", "");
	}

	private static String[] strings;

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
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptBlowfish(String data, String key)
	{
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");

			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
