package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends PellazaTask {
    private static int[] _init() {
        return new int[] {
            0,
            1,
            833 << 16 | 11,
            2,
            8
        };
    }
    private List<Widget> widgets = new ArrayList<>();
    private static final int[] constants;
    static {
        constants = _init();
    }
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec desKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]),
                    "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], desKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = constants[0];
        for (char c : input.toCharArray()) {
            result.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;
        }
        return String.valueOf(result);
    }

    private static final String[] actions;
    
    static {
        actions = new String[constants[3]];
        actions[constants[0]] = decryptDes("", "");
        actions[constants[1]] = xorDecode("", "");
    }
    private static int widgetIndex = constants[2];
    @Inject
    protected AttackBossTask(SquirePellaza pellaza, SquirePellazaConfig config, SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, spawnTracker, attackDelayTracker, client);
    }

    @Override
    public boolean executeStep() {
        if (!repositionNeeded) {
            return constants[0] != 0;
        }

        // Only attack while standing on one of the three known tiles
        if (!(localPlayer.getWorldLocation().equals(westTile))
                && !(localPlayer.getWorldLocation().equals(northTile))
                && !(localPlayer.getWorldLocation().equals(southTile))
        ) {
            return constants[0] != 0;
        }

        Actor actor = Players.getLocal().getInteracting();
        boolean targetHasAction = actor != null && actor.hasAction(action -> actions[constants[0]].equals(action));
        if (!targetHasAction && targetNpc.getWorldArea().getMeleeTiles(client)
                .contains(localPlayer.getWorldLocation())) {
            targetNpc.interact(actions[constants[1]]);
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }
}
