// Stand-in for Forge (see README).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods, an object its instance ones; each listens for its parameter's event type. */
    void register(Object target);

    /** Calls every listener whose event type the event is; true when the event ends up canceled. */
    boolean post(Event event);

    static IEventBus create() {
        List<Map.Entry<Object, Method>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override public void register(Object target) {
                boolean isClass = target instanceof Class;
                for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                        listeners.add(Map.entry(target, method));
                    }
                }
            }

            @Override public boolean post(Event event) {
                for (Map.Entry<Object, Method> listener : List.copyOf(listeners)) {
                    Method method = listener.getValue();
                    if (!method.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        method.invoke(listener.getKey(), event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return event.isCanceled();
            }
        };
    }
}
