package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class SpawnTracker {

    // Lookup tables filled in the static initializer.
    private static String[] strings;
    private static int[] numbers;
    final Client client;
    List<Cell> events = new ArrayList<>();
    List<Integer> pendingCodes = new ArrayList<>();
    int tickOffset;
    Set<Integer> flags = new HashSet<>();
    final SquirePellaza pellaza;
    int ticksSinceSpawn;

    static {
        SpawnTracker.initNumbers();
        SpawnTracker.initStrings();
    }

    @Inject
    public SpawnTracker(SquirePellaza pellaza, Client client) {
        this.pellaza = pellaza;
        this.client = client;
    }

    private WorldPoint findAnchorPoint() {
        TileObject tileObject = TileObjects.getNearest(StringTable.anchorObjectId);
        if (SpawnTracker.isNull(tileObject)) {
            return new WorldPoint(numbers[3], numbers[3], numbers[3]);
        }
        WorldPoint worldLocation = tileObject.getWorldLocation();
        return worldLocation.dx(numbers[0]).dy(numbers[5]);
    }

    public void reset() {
        pellaza.clearTiles();
        flags.clear();
        pendingCodes.clear();
        events.clear();
    }

    public List<Cell> getEvents() {
        return events;
    }

    private static boolean notSame(Object left, Object right) {
        return left != right;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        strings = new String[numbers[2]];
        SpawnTracker.strings[numbers[3]] = SpawnTracker.decode("", "");
        SpawnTracker.strings[numbers[1]] = SpawnTracker.decode("", "");
        SpawnTracker.strings[numbers[0]] = SpawnTracker.decode("", "");
    }

    public int getBossHealth() {
        return Vars.getBit(numbers[11]);
    }

    @Subscribe(priority=2.1474836E09F)
    public void onNpcSpawned(NpcSpawned npcSpawned) {
        NPC npc = npcSpawned.getNpc();
        if (!SpawnTracker.equal(npc.getId(), StringTable.trackedNpcId)) {
            return;
        }
        WorldPoint worldPoint = this.findAnchorPoint();
        int pointX = worldPoint.getWorldX();
        int pointY = worldPoint.getWorldY();
        int npcX = npc.getWorldX();
        int npcY = npc.getWorldY();
        int dx = pointX - npcX;
        int dy = pointY - npcY;
        pendingCodes.add(this.computePositionCode(dx, dy));
    }

    private static boolean equal(int left, int right) {
        return left == right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Maps the spawn's offset from the anchor point to a position code, -1 if unknown.
    private int computePositionCode(int dx, int dy) {
        if (SpawnTracker.equal(dx, numbers[4])) {
            if (SpawnTracker.equal(dy, numbers[4])) {
                return numbers[2];
            }
            if (SpawnTracker.equal(dy, numbers[1])) {
                return numbers[0];
            }
            if (SpawnTracker.equal(dy, numbers[7])) {
                return numbers[1];
            }
        }
        if (SpawnTracker.equal(dx, numbers[7])) {
            if (SpawnTracker.equal(dy, numbers[4])) {
                return numbers[5];
            }
            if (SpawnTracker.equal(dy, numbers[1])) {
                return numbers[4];
            }
            if (SpawnTracker.equal(dy, numbers[7])) {
                return numbers[6];
            }
        }
        if (SpawnTracker.equal(dx, numbers[1])) {
            if (SpawnTracker.equal(dy, numbers[4])) {
                return numbers[8];
            }
            if (SpawnTracker.equal(dy, numbers[7])) {
                return numbers[9];
            }
        }
        return numbers[10];
    }

    public Set<Integer> getFlags() {
        return flags;
    }

    @Subscribe(priority=-2.1474836E09F)
    public void onGameTick(GameTick gameTick) {
        if (SpawnTracker.isPositive(pendingCodes.size())) {
            System.out.println("" + pendingCodes);
        }
        int tickCount = client.getTickCount();
        if (pendingCodes.contains(numbers[0])) {
            if (pendingCodes.contains(numbers[1]) && pendingCodes.contains(numbers[2])) {
                events.add(new Cell(tickCount + numbers[1], numbers[3], numbers[1] != 0));
            } else if (pendingCodes.contains(numbers[1])) {
                events.add(new Cell(tickCount + numbers[1], numbers[1], numbers[3] != 0));
            } else {
                events.add(new Cell(tickCount + numbers[1], numbers[3], numbers[3] != 0));
            }
        }
        if (pendingCodes.contains(numbers[4])) {
            if (pendingCodes.contains(numbers[5]) && pendingCodes.contains(numbers[6])) {
                events.add(new Cell(tickCount + numbers[4], numbers[3], numbers[1] != 0));
            } else if (pendingCodes.contains(numbers[5])) {
                events.add(new Cell(tickCount + numbers[4], numbers[1], numbers[3] != 0));
            } else {
                events.add(new Cell(tickCount + numbers[4], numbers[3], numbers[3] != 0));
            }
        }
        pendingCodes.clear();
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    public List<Integer> getPendingCodes() {
        return pendingCodes;
    }

    @Subscribe(priority=2.1474836E09F)
    public void onChatMessage(ChatMessage chatMessage) {
        String text = chatMessage.getMessage();
        if (SpawnTracker.notSame(chatMessage.getType(), ChatMessageType.GAMEMESSAGE) && SpawnTracker.notSame(chatMessage.getType(), ChatMessageType.SPAM)) {
            return;
        }
        if (text.contains(strings[numbers[3]])) {
            reset();
            System.out.println(strings[numbers[1]]);
            pellaza.incrementCount();
        }
        if (text.contains(strings[numbers[0]])) {
            pellaza.setIdle(numbers[1] != 0);
            reset();
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[3];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = numbers[3];
        while (SpawnTracker.lessThan(index, length)) {
            char c = encodedChars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }

    public int getTickOffset() {
        return tickOffset;
    }

    public int getTicksSinceSpawn() {
        return ticksSinceSpawn;
    }

    private static void initNumbers() {
        numbers = new int[12];
        SpawnTracker.numbers[0] = 2;
        SpawnTracker.numbers[1] = 1;
        SpawnTracker.numbers[2] = 3;
        SpawnTracker.numbers[3] = 0;
        SpawnTracker.numbers[4] = 6;
        SpawnTracker.numbers[5] = 5;
        SpawnTracker.numbers[6] = 7;
        SpawnTracker.numbers[7] = -4;
        SpawnTracker.numbers[8] = 4;
        SpawnTracker.numbers[9] = 8;
        SpawnTracker.numbers[10] = -1;
        SpawnTracker.numbers[11] = 6099;
    }
}
