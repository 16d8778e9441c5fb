package gg.normetro.pellaza;

import pellaza.tasks.AttackBossTask;
import pellaza.tasks.AttackDelayTracker;
import pellaza.tasks.ClickingSporesTask;
import pellaza.tasks.DodgingAxeTask;
import pellaza.tasks.DrinkBoostTask;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.EatFoodTask;
import pellaza.tasks.GrabDeathItemsTask;
import pellaza.tasks.GrabFairyRingItemTask;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PathToBossTask;
import pellaza.tasks.PrayerFlickTask;
import pellaza.tasks.RunToggleTask;
import pellaza.tasks.SpecGearTask;
import pellaza.tasks.SpawnTracker;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.StaminaTask;
import pellaza.tasks.TileHighlightOverlay;
import pellaza.tasks.UseThrallTask;
import pellaza.tasks.WalkToBankTask;
import pellaza.tasks.WalkToPellazaTask;
import pellaza.tasks.WithdrawItemsTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Pellaza",
        description = "Squire Pellaza",
        enabledByDefault = false,
        tags = {"pellaza", "dt2", "desert", "treasure"}
)
public class SquirePellaza extends SquirePlugin {
    @Inject
    private SquirePellazaConfig config;
    private final HashSet<Prayer> prayers = new HashSet<>();
    boolean paused = false;
    public boolean isPaused() {
        return paused;
    }

    @Inject
    private SquirePellazaBox overlay;
    int count;
    public int getCount() {
        return count;
    }
    @Inject
    private AttackDelayTracker attackDelayTracker;

    boolean active = true;
    public boolean isActive() {
        return active;
    }

    @Inject
    private OverlayManager overlayManager;

    List<WorldPoint> tiles = new ArrayList<>();
    public List<WorldPoint> getTiles() {
        return tiles;
    }

    boolean banking = false;
    public boolean isBanking() {
        return banking;
    }

    public void setBanking(boolean b) {
        this.banking = b;
    }

    boolean returning = false;
    public boolean isReturning() {
        return returning;
    }

    public void setReturning(boolean b) {
        this.returning = b;
    }

    @Inject
    private TileHighlightOverlay tileHighlightOverlay;

    @Inject
    private EventBus eventBus;

    @Inject
    private SpawnTracker spawnTracker;

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getMessage().contains(lookupStrings[0])) {
            setIdle(true);
            spawnTracker.reset();
        }
    }

    public SpawnTracker getSpawnTracker() {
        return spawnTracker;
    }

    boolean idle = false;
    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean b) {
        this.idle = b;
    }

    private static String[] lookupStrings;

    static {
        initStrings();
    }

    // Decrypts a Base64 DES payload whose key is the first 8 bytes of the MD5 of the given key string.
    private static String decrypt(String string, String string2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        lookupStrings = new String[1];
        lookupStrings[0] = decrypt("jtZM1DeeKkqPYfjya1gkYBeBtoQ3rx1Z", "YuIRm");
    }

    @Override
    protected void onStop() {
        eventBus.unregister(spawnTracker);
        eventBus.unregister(attackDelayTracker);
        overlayManager.remove(overlay);
        overlayManager.remove(tileHighlightOverlay);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[] {
                WalkToBankTask.class,
                PathToBossTask.class,
                WithdrawItemsTask.class,
                PathToBossTask.class,
                SpecGearTask.class,
                ClickingSporesTask.class,
                DodgingAxeTask.class,
                AttackBossTask.class,
                UseThrallTask.class,
                StartFightTask.class,
                PrayerFlickTask.class,
                EatFoodTask.class,
                LootingTask.class,
                StaminaTask.class,
                DrinkBoostTask.class,
                DrinkPrayerTask.class,
                RunToggleTask.class,
                GrabDeathItemsTask.class,
                GrabFairyRingItemTask.class,
                WalkToPellazaTask.class,
        };
    }

    @Override
    protected void onStart() {
        eventBus.register(spawnTracker);
        spawnTracker.reset();
        eventBus.register(attackDelayTracker);
        attackDelayTracker.reset();
        overlayManager.add(overlay);
        overlayManager.add(tileHighlightOverlay);
        count = 0;
        banking = config.bankOnStart();
        idle = false;

    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {
    }

    public void addAreas(List<WorldArea> list) {
        for (WorldArea element : list) {
            tiles.addAll(element.toWorldPointList());
        }
    }

    public void removeTiles(List<WorldPoint> list) {
        list.forEach(tile -> {
            if (tiles.contains(tile)) {
                tiles.remove(tile);
            }
        });
    }

    public void addTiles(List<WorldPoint> tiles) {
        this.tiles.addAll(tiles);
    }

    public void clearTiles() {
        tiles.clear();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void incrementCount() {
        count++;
    }

    public void addArea(WorldArea area) {
        tiles.addAll(area.toWorldPointList());
    }

    public void setPaused(boolean b) {
        this.paused = b;
    }
    public void setAreas(List<WorldArea> list) {
        tiles.clear();
        for (WorldArea element : list) {
            tiles.addAll(element.toWorldPointList());
        }
    }

    public void removeArea(WorldArea area) {
        for (WorldPoint tile : area.toWorldPointList()) {
            if (tiles.contains(tile)) {
                tiles.remove(tile);
            }
        }
    }

    @Provides
    SquirePellazaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquirePellazaConfig.class);
    }

    public HashSet<Prayer> getPrayers() {
        return prayers;
    }

    public AttackDelayTracker getAttackDelayTracker() {
        return attackDelayTracker;
    }

    public void setActive(boolean b) {
        this.active = b;
    }
}
