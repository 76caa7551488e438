// Stand-in for the game (Forge): only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(Object owner, Object target, Method method, SubscribeEvent subscription) {
    }

    /** An object's public @SubscribeEvent instance methods, or a Class's static ones; an owner registered twice is ignored. */
    public void register(Object owner) {
        if (listeners.stream().anyMatch(listener -> listener.owner.equals(owner))) {
            return;
        }
        boolean isClass = owner instanceof Class;
        Class<?> type = isClass ? (Class<?>) owner : owner.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscription = findSubscription(type, method);
            if (subscription == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + method);
            }
            method.setAccessible(true);
            listeners.add(new Listener(owner, isClass ? null : owner, method, subscription));
        }
        listeners.sort(Comparator.comparing(listener -> listener.subscription.priority()));
    }

    /** The annotation on the method or on a method it overrides. */
    private static SubscribeEvent findSubscription(Class<?> type, Method method) {
        // Walks superclasses only; Forge also checks implemented interfaces, so an annotation only
        // on an interface method is missed here.
        for (Class<?> declaring = type; declaring != null; declaring = declaring.getSuperclass()) {
            try {
                SubscribeEvent subscription = declaring.getDeclaredMethod(method.getName(), method.getParameterTypes()).getAnnotation(SubscribeEvent.class);
                if (subscription != null) {
                    return subscription;
                }
            } catch (NoSuchMethodException notDeclaredHere) {
            }
        }
        return null;
    }

    public void unregister(Object owner) {
        listeners.removeIf(listener -> listener.owner.equals(owner));
    }

    /** Calls each listener whose parameter type the event is, by priority; returns whether the event ended cancelled. */
    public boolean post(Event event) {
        for (Listener listener : listeners.toArray(new Listener[0])) {
            if (!listener.method.getParameterTypes()[0].isInstance(event) || event.isCanceled() && !listener.subscription.receiveCanceled()) {
                continue;
            }
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                // Rethrows at once, without Forge's exception handler, which logs the failing
                // event and listeners first.
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                if (e.getCause() instanceof Error) {
                    throw (Error) e.getCause();
                }
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
