package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging Axe", priority  = 5000, blocking = true)
public class DodgingAxeTask extends PellazaTask {
    private static int[] _init() {
        return new int[] {
            0,
            1,
            2,
        };
    }
    private static final int[] constants;
    private boolean safeSpot = constants[0] != 0;

    static {
        constants = _init();
    }

    @Inject
    protected DodgingAxeTask(SquirePellaza pellaza, SquirePellazaConfig config, SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, spawnTracker, attackDelayTracker, client);
    }

    @Override
    public boolean executeStep() {
        int tick = Static.getClient().getTickCount();
        // Drop events whose tick has already passed
        spawnTracker.getEvents().removeIf(cell -> (cell.getTick() < tick) ? constants[1] != 0 : (constants[0] != 0));
        while (spawnTracker.getEvents().size() > 0 && spawnTracker.getEvents().get(constants[0]).tick == tick)
        {
            Cell cell = spawnTracker.getEvents().get(constants[0]);
            this.safeSpot = cell.enabled;

            if (cell.side == constants[0])
            {
                Movement.setDestination(northTile);
            }

            if (cell.side == constants[1])
            {
                Movement.setDestination(southTile);
            }

            spawnTracker.getEvents().remove(constants[0]);
            return constants[1] != 0;
        }

        if (localPlayer.getWorldLocation().equals(westTile))
        {
            this.safeSpot = constants[0] != 0;
            return constants[0] != 0;
        }

        if (this.safeSpot || attackDelayTracker.getRemainingTicks() >= constants[2]) {
            Movement.setDestination(westTile);
            return constants[1] != 0;
        }

        return constants[0] != 0;
    }
}
