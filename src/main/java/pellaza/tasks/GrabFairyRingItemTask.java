/*
 * Gets a fairy ring item after death when hasFairyRingStaff is false. It walks to the nearest
 * bank, opens it and withdraws ints[2] = 1 of the item id in ints[1], and canRun returns true on
 * each of these steps.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
    name = "Grabbing fairy ring item [DEATH]",
    priority = Integer.MAX_VALUE,
    blocking = true)
public class GrabFairyRingItemTask extends DeathTask {
  private BankLocation bankLocation;

  @Override
  public boolean canRun() {
    if (hasFairyRingStaff()) {
      // ints[0] is 7 & ~7 = 0, so holding the staff means the task does not run.
      return ints[0] != 0;
    }

    // The nearest bank is looked up once and cached on this instance, so later calls keep heading
    // to that same bank.
    if (isNull(bankLocation)) {
      bankLocation = BankLocation.getNearest();
    }

    if (bankLocation.getArea().contains(Players.getLocal())) {
      if (Bank.isOpen()) {
        Bank.withdraw(ints[1], ints[2], Bank.WithdrawMode.DEFAULT);
        return ints[2] != 0;
      }

      // If opening fails, control falls through to walking toward the bank area again.
      if (Bank.open()) {
        return ints[2] != 0;
      }
    }

    Movement.walkTo(bankLocation.getArea());
    return ints[2] != 0;
  }

  private static boolean isNull(Object o) {
    return o == null;
  }

  private static void initInts() {
    ints = new int[3];
    ints[0] = (0x76 ^ 0x71) & ~(0x91 ^ 0x96);
    ints[1] = -(~0x358 & 0x6ffa) & (~0x100a & 0x7faf);
    ints[2] = " ".length();
  }

  private static int[] ints;

  static {
    initInts();
  }
}
