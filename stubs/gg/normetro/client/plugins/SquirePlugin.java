// Stand-in for the task framework's plug-in base: startUp() creates the plug-in's tasks with its injector and
// runs them each game tick, then calls onStart(); shutDown() stops them, then calls onStop().
package gg.normetro.client.plugins;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private Instant started;

    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    @Inject
    private Client client;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void startUp() {
        started = Instant.now();
        List<Task> list = new ArrayList<>();
        for (Class<?> type : tasks()) {
            list.add((Task) injector.getInstance(type));
        }
        manager.start(list);
        eventBus.register(manager);
        onStart();
    }

    @Override
    public void shutDown() {
        eventBus.unregister(manager);
        manager.stop();
        onStop();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return false;
    }

    /** The local player is moving. */
    public boolean isBusy() {
        Player local = client.getLocalPlayer();
        return local != null && local.isMoving();
    }
}
