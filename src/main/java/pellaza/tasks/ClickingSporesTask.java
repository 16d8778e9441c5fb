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
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

@TaskDesc(name = "Clicking Spores", priority = 6000, blocking = true)
public class ClickingSporesTask extends PellazaTask {
    private static int[] _init() {
        return new int[] {
            0,
            6,
            2,
            1,
            833 << 16 | 11,
            8,
        };
    }
    private List<Widget> widgets = new ArrayList<>();
    private static int widgetBase;
    private static final int[] constants;

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec desKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]),
                    "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], desKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static final String[] actions;

    static {
        constants = _init();
        actions = new String[constants[3]];
        actions[constants[0]] = decryptDes("", "");
        widgetBase = constants[4];
    }

    @Inject
    protected ClickingSporesTask(SquirePellaza pellaza, SquirePellazaConfig config, SpawnTracker spawnTracker, AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, spawnTracker, attackDelayTracker, client);
    }

    @Override
    public boolean executeStep() {
        int widgetChildren = constants[0];
        widgets.clear();
        // Collect the visible spore widgets, counting down from the base id
        for (int i = constants[0]; i < constants[1]; i++) {
            Widget w = client.getWidget(widgetBase - i);
            if (w != null) {
                if (!w.isVisible()) {
                    continue;
                }
                widgetChildren++;
                widgets.add(w);
            }
        }
        if (widgetChildren == 0) {
            return constants[0] != 0;
        }

        Collections.shuffle(widgets);
        for (int i = constants[0]; i < constants[2]; i++) {
            if (widgets.size() == 0) {
                return constants[0] != 0;
            }
            Widget w = widgets.get(constants[0]);
            if (w == null) {
                continue;
            }
            if (!w.isVisible()) {
                continue;
            }
            w.interact(actions[constants[0]]);
            widgets.remove(constants[0]);
        }
        return constants[3] != 0;
    }
}
