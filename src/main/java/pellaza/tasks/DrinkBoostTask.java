package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends PellazaTask {
    private static int[] _init() {
        return new int[] {
            50,
        };
    }

    private static final int[] constants;
    static {
        constants = _init();
    }

    @Inject
    protected DrinkBoostTask(SquirePellaza pellaza, SquirePellazaConfig config, SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, spawnTracker, attackDelayTracker, client);
    }

    @Override
    public boolean executeStep() {
        return Combat.drinkBoostingPotion(constants[0]);
    }
}
