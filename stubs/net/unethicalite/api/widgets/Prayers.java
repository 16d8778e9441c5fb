// Stand-in for the bot layer's prayers: points from the world; prayer changes are recorded.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }

    public static void flick(List<Prayer> prayers) {
        Static.getClient().record("flick", prayers);
    }

    public static void disableAll() {
        Static.getClient().record("disable", "prayers");
    }
}
