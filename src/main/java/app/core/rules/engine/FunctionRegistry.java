/*
 * Keeps one process-wide table from name to function. register adds an entry or replaces one under
 * the same name; get looks a name up and throws IllegalArgumentException when it is absent.
 */
package app.core.rules.engine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Functions that expressions may call, registered by name by whoever runs the engine.
 */
public class FunctionRegistry {

    public interface Function {
        Object invoke(JSONObject root, Object[] arguments);
    }

    /**
     * Static and concurrent, so a function registered on one thread can be looked up from any
     * other.
     */
    private static final Map<String, Function> functions = new ConcurrentHashMap<>();

    public static void register(String name, Function function) {
        functions.put(name, function);
    }

    public static Function get(String name) {
        Function function = functions.get(name);
        if (function == null) {
            throw new IllegalArgumentException("no function " + name);
        }
        return function;
    }
}
