package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PellazaTask extends Task {

    private static int[] constants;
    private static String[] strings;

    static {
        PellazaTask.initConstants();
        PellazaTask.initStrings();
    }

    protected final SquirePellaza plugin;
    protected final SquirePellazaConfig config;
    protected final SpawnTracker spawnTracker;
    protected final AttackDelayTracker attackDelayTracker;
    protected final Client client;
    protected Player localPlayer;
    protected NPC targetNpc;

    protected static WorldPoint objectTile;
    protected static WorldPoint westTile;
    protected static WorldPoint northTile;
    protected static WorldPoint southTile;

    /**
     * Set when one of the marked objects is nearby or the NPC is interacting with something.
     */
    protected boolean repositionNeeded;

    @Inject
    protected PellazaTask(SquirePellaza plugin, SquirePellazaConfig config, SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.spawnTracker = spawnTracker;
        this.attackDelayTracker = attackDelayTracker;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Only run inside an instanced region.
        if (!this.client.isInInstancedRegion()) {
            return PellazaTask.constants[0] != 0;
        }

        this.objectTile = this.findObjectTile();
        this.westTile = this.getWestTile();
        this.northTile = this.getNorthTile();
        this.southTile = this.getSouthTile();
        this.localPlayer = Players.getLocal();
        if (PellazaTask.isNull(this.localPlayer)) {
            return PellazaTask.constants[0] != 0;
        }

        // Reset repositioning flag.
        this.repositionNeeded = PellazaTask.constants[0] != 0;

        // Find the nearest NPC by name.
        this.targetNpc = NPCs.getNearest(new String[]{strings[PellazaTask.constants[0]]});
        if (PellazaTask.isNull(this.targetNpc)) {
            return PellazaTask.constants[0] != 0;
        }

        // If either marked object is nearby or the NPC is interacting, flag a reposition.
        if (!PellazaTask.isNull(TileObjects.getNearest(new int[]{StringTable.pellazaObjectId, StringTable.pellazaAlternateObjectId}))
                || PellazaTask.isNotNull(this.targetNpc.getInteracting())) {
            this.repositionNeeded = PellazaTask.constants[1] != 0;
        }
        return this.executeStep();
    }

    protected WorldPoint findObjectTile() {
        TileObject object = TileObjects.getNearest(new int[]{StringTable.anchorObjectId});
        if (PellazaTask.isNull(object)) {
            return new WorldPoint(PellazaTask.constants[0], PellazaTask.constants[0], PellazaTask.constants[0]);
        }
        return object.getWorldLocation().dx(PellazaTask.constants[2]).dy(PellazaTask.constants[3]);
    }

    protected WorldPoint getWestTile() {
        return this.objectTile.dx(PellazaTask.constants[4]);
    }

    protected WorldPoint getNorthTile() {
        return this.westTile.dx(PellazaTask.constants[1]).dy(PellazaTask.constants[2]);
    }

    protected WorldPoint getSouthTile() {
        return this.westTile.dx(PellazaTask.constants[1]).dy(PellazaTask.constants[5]);
    }

    public abstract boolean executeStep();

    private static void initConstants() {
        PellazaTask.constants = new int[6];
        PellazaTask.constants[0] = (62 + 147 - 152 + 156 ^ 130 + 102 - 179 + 87) & (0x28 ^ 0x33 ^ (0xf ^ 0x4d) ^ -" ".length());
        PellazaTask.constants[1] = " ".length();
        PellazaTask.constants[2] = "  ".length();
        PellazaTask.constants[3] = 0xE ^ 0xB;
        PellazaTask.constants[4] = -(0x48 ^ 0x4d);
        PellazaTask.constants[5] = -"  ".length();
    }

    private static void initStrings() {
        PellazaTask.strings = new String[" ".length()];
        PellazaTask.strings[PellazaTask.constants[0]] = PellazaTask.decrypt("", "");
    }

    private static String decrypt(String s, String s1) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s1.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init("  ".length(), key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
