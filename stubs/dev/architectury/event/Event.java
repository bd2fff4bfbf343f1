// Stand-in for Architectury API 6.x: an event. Its invoker calls each listener in turn; for a
// listener returning EventResult, the first result that interrupts is returned.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Class<T> type) {
        invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                try {
                    if (method.invoke(listener, args) instanceof EventResult result && result.interruptsFurtherEvaluation()) return result;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
        }));
    }

    public T invoker() {
        return invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }
}
