/*
 * Base for the steps that bring the player back after a death. run() lets a subclass's canRun()
 * act only while the plug-in is idle after a death or already returning. DeathRecoveryTest drives
 * the steps in order: talk to Death, re-equip, walk to a bank, withdraw the staff, walk to the
 * entrance.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

/**
 * A step of the return after a death: acts only while idle after the death or while returning.
 */
public abstract class DeathTask extends Task {
    /** Death's office. */
    protected final WorldArea area = new WorldArea(new WorldPoint(3136, 5696, 0), new WorldPoint(3199, 5759, 0));

    @Inject
    protected SquirePellaza pellaza;

    public abstract boolean canRun();

    @Override
    public boolean run() {
        // Without this gate the steps would also act on a normal trip;
        // withoutADeathNoneOfTheStepsAct checks that they stay quiet.
        if (!pellaza.isIdle() && !pellaza.isReturning()) {
            return false;
        }
        return canRun();
    }

    /** True once the fairy ring staff is in the inventory. */
    protected boolean hasFairyRingStaff() {
        return Inventory.contains("Dramen staff");
    }
}
