// Stand-in for the task framework's loop: once a game tick it runs the tasks by descending priority (equal
// priorities in the given order); a task that acts becomes the current task and, if blocking, ends the run;
// a sleeping task is skipped; a task's exception is logged and the run goes on.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask = "None";

    public void start(List<Task> list) {
        tasks.clear();
        tasks.addAll(list);
        tasks.sort(Comparator.comparingInt(t -> -desc(t).priority()));
    }

    public void stop() {
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : tasks) {
            if (task.sleepTicks > 0) {
                task.sleepTicks--;
                continue;
            }
            try {
                if (task.run()) {
                    currentTask = desc(task).name();
                    if (desc(task).blocking()) {
                        return;
                    }
                }
            } catch (Exception | LinkageError e) {
                Log.error(desc(task).name() + ": " + e);
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
