package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class PellazaBaseTask extends Task
{
	@Inject
	protected Client client;
	
	@Inject
	protected SquirePellazaConfig config;
	
	@Inject
	protected SquirePellaza plugin;
	
	protected abstract boolean execute();
	
	public int getRegionId()
	{
		final WorldPoint playerWP = client.getLocalPlayer().getWorldLocation();
		final LocalPoint playerLP = client.getLocalPlayer().getLocalLocation();
		
		if (isNonZero(client.isInInstancedRegion() ? intConsts[1] : intConsts[0]))
		{
			return WorldPoint.fromLocalInstance(client, playerLP).getRegionID();
		}
		
		return playerWP.getRegionID();
	}
	
	public boolean isInRegion(int id)
	{
		return (isEqual(getRegionId(), id) ? intConsts[1] : intConsts[0]) != intConsts[0];
	}
	
	protected boolean isInBankRegion()
	{
		return isInRegion(config.bank().getRegionId());
	}
	
	protected BankLoadout getBankLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}
	
	@Override
	public boolean run()
	{
		if (isZero(plugin.isBanking() ? intConsts[1] : intConsts[0]))
		{
			return isTrue(intConsts[0]);
		}
		
		return execute();
	}
	
	// Numeric constants standing for false and true
	private static int[] intConsts;
	
	private static void initIntConsts()
	{
		intConsts = new int[2];
		intConsts[0] = (0x5d ^ 0x5d);
		intConsts[1] = (2 >> 1);
	}
	
	private static boolean isZero(int a)
	{
		return a == 0;
	}
	
	private static boolean isTrue(int a)
	{
		return a != 0;
	}
	
	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}
	
	private static boolean isNonZero(int a)
	{
		return a != 0;
	}
	
	static
	{
		initIntConsts();
	}
}
