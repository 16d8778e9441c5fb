// Stand-in for the client's event bus: calls the @Subscribe methods for an event's class by descending
// priority (equal priorities in order of registration); a subscriber's exception is logged and the post goes on.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A failing subscriber is reported on standard error with only its cause's text, where RuneLite's
 * bus logs the exception through its logger.
 */
public class EventBus {
    private record Subscriber(Object target, Method method, float priority) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object target) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(target, method, subscribe.priority()));
                }
            }
        }
        subscribers.sort(Comparator.comparingDouble(s -> -s.priority()));
    }

    public void unregister(Object target) {
        subscribers.removeIf(s -> s.target() == target);
    }

    public void post(Object event) {
        for (Subscriber s : List.copyOf(subscribers)) {
            if (s.method().getParameterTypes()[0] != event.getClass()) {
                continue;
            }
            try {
                s.method().invoke(s.target(), event);
            } catch (InvocationTargetException e) {
                System.err.println("Uncaught exception in event subscriber " + s.method() + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
