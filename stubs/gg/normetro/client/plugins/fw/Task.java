// Stand-in for the task framework's task: run() returns true when it acted; sleep(n) skips it for n ticks.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    public abstract boolean run();

    public void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
