// Stand-in for the client's start-up (not the real client): the root injector with the stand-in client,
// event bus, config and overlay managers; plug-ins loaded as the client loads them; game ticks played.
package host;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;

public class Host {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    private final Injector injector = Guice.createInjector(binder -> {
        binder.bind(Client.class).toInstance(client);
        binder.bind(EventBus.class).toInstance(eventBus);
        binder.bind(ConfigManager.class).toInstance(configManager);
        binder.bind(OverlayManager.class).toInstance(overlayManager);
    });

    /** A child injector binds the plug-in and installs it as a module; the plug-in is registered, then started. */
    public <T extends Plugin> T load(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        eventBus.register(plugin);
        plugin.startUp();
        return plugin;
    }

    public void stop(Plugin plugin) throws Exception {
        plugin.shutDown();
        eventBus.unregister(plugin);
    }

    public void tick() {
        client.tickCount++;
        eventBus.post(new GameTick());
    }
}
