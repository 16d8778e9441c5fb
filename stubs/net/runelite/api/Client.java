// Stand-in for the game client (not the real one): it holds a world that the start and the tests set,
// answers the plug-in's questions from it, and records every action the plug-in asks for.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.http.api.item.ItemStats;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class Client {
    public int tickCount;
    public boolean instanced;
    public int[] mapRegions = new int[0];
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Integer> varps = new HashMap<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final Map<InventoryID, ItemContainer> containers = new EnumMap<>(InventoryID.class);
    public final Map<Integer, EnumComposition> enums = new HashMap<>();
    public final Map<Integer, ItemStats> itemStats = new HashMap<>();
    /** The framework's saved bank loadouts and equipment setups, by name. */
    public final Map<String, Object> setups = new HashMap<>();
    public final List<String> dialogOptions = new ArrayList<>();
    public boolean bankOpen;
    public int runEnergy;
    public int health;
    public int prayerPoints;
    public int boost;

    /** Every action asked for, as "what target", in order. */
    public final List<String> actions = new ArrayList<>();

    /** The client created last is the one the bot layer's static finders read. */
    public Client() {
        Static.setClient(this);
    }

    public void record(String what, Object target) {
        actions.add(what + " " + target);
        System.out.println("[tick " + tickCount + "] " + what + " " + target);
    }

    /** The thing nearest to the local player that passes the filter, or null. */
    public <T extends Locatable> T nearest(Collection<T> things, Predicate<? super T> filter) {
        WorldPoint from = localPlayer == null ? null : localPlayer.getWorldLocation();
        return things.stream().filter(filter)
                .min(Comparator.comparingInt(t -> from == null ? 0 : from.distanceTo(t.getWorldLocation())))
                .orElse(null);
    }

    public int getTickCount() {
        return tickCount;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public int getVarpValue(int varp) {
        return varps.getOrDefault(varp, 0);
    }

    public Widget getWidget(int packedId) {
        return widgets.get(packedId);
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public ItemContainer getItemContainer(InventoryID id) {
        // Never null here: an id with no container gets an empty one, which is kept in the map,
        // while RuneLite returns null for a container that is not loaded.
        return containers.computeIfAbsent(id, k -> new ItemContainer());
    }

    public EnumComposition getEnum(int id) {
        return enums.get(id);
    }

    /** The loaded scene is 104 tiles wide, chunk-aligned around the local player. */
    public int getBaseX() {
        // Computed from the player's tile on every call, six chunks to the south-west, so this
        // scene follows the player, while RuneLite reports the base of the scene last loaded.
        return localPlayer == null ? 0 : ((localPlayer.getWorldLocation().getX() >> 3) - 6) << 3;
    }

    public int getBaseY() {
        return localPlayer == null ? 0 : ((localPlayer.getWorldLocation().getY() >> 3) - 6) << 3;
    }

    public int getPlane() {
        return localPlayer == null ? 0 : localPlayer.getWorldLocation().getPlane();
    }
}
