/*
 * Task that turns run mode on when it is off and run energy has reached a threshold built at class
 * load; its descriptor gives it the highest possible priority. run returns true only on the call
 * that actually toggles run.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = Integer.MAX_VALUE)
public class RunToggleTask extends Task {
    /**
     * Filled once by the static initializer before any instance exists; run reads entries 0, 1 and
     * 2.
     */
    private static int[] constants;

    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;

    static {
        RunToggleTask.initConstants();
    }

    private static void initConstants() {
        constants = new int[3];
        // x & (x ^ -1) is x & ~x, which is zero for any x, so every early return in run yields
        // false.
        constants[0] = (0 ^ 5 ^ 3 ^ 9) & (0 ^ 5 ^ 3 ^ 9 ^ -" ".length());
        constants[1] = 139 ^ 129;
        constants[2] = " ".length();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Override
    public boolean run() {
        if (Movement.isRunEnabled()) {
            return constants[0] != 0;
        }
        // Energy strictly below the threshold leaves run off; energy equal to it is enough to
        // toggle.
        if (RunToggleTask.isLessThan(Movement.getRunEnergy(), constants[1])) {
            return constants[0] != 0;
        }
        Movement.toggleRun();
        return constants[2] != 0;
    }

    @Inject
    RunToggleTask (SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }
}
