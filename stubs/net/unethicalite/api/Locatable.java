// Stand-in for the bot layer's things with a world location.
package net.unethicalite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();
}
