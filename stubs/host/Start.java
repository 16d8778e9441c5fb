// The start (the host's part, on the stand-in client): loads the plug-in, puts the player a few tiles south of
// the boss entrance with run off and full run energy, plays the ticks (first argument, default 10), stops.
package host;

import gg.normetro.pellaza.SquirePellaza;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public class Start {
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 10;
        Host host = new Host();
        host.client.localPlayer = new Player("Player", new WorldPoint(1117, 3420, 0));
        host.client.runEnergy = 100;
        SquirePellaza plugin = host.load(SquirePellaza.class);
        for (int i = 0; i < ticks; i++) {
            host.tick();
            System.out.println("tick " + host.client.tickCount + ": " + plugin.getManager().getCurrentTask());
        }
        host.stop(plugin);
    }
}
