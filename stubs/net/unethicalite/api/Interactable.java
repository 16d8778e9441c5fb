// Stand-in for the bot layer's clickable things: a name, its menu actions, and interact() recorded on the client.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public abstract class Interactable {
    private final String name;
    private final List<String> actions;

    protected Interactable(String name, String... actions) {
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public String getName() {
        return name;
    }

    /** True when the thing has any of the actions. */
    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> test) {
        return actions.stream().anyMatch(test);
    }

    public void interact(String action) {
        Static.getClient().record("interact(" + action + ")", name);
    }
}
