/*
 * Keeps a static map from action type to ViewFactory, filled once when the class loads;
 * getViewFactory returns null for any type not registered there.
 */
package ui.component.action;

import ui.component.action.view.BaseAction;
import ui.component.action.view.TimerAction;
import ui.component.action.view.TouchAction;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The factories of actions by type: "tap" makes a TouchAction, "timer" a TimerAction.
 */
public class FactoryRegistry {

    private static final Map<String, ViewFactory> factories = new HashMap<>();

    static {
        register(new ViewFactory("tap") {
            @Override
            public BaseAction createAction(Context context) {
                return new TouchAction(context);
            }
        });
        register(new ViewFactory("timer") {
            @Override
            public BaseAction createAction(Context context) {
                return new TimerAction(context);
            }
        });
    }

    private static void register(ViewFactory factory) {
        // Keyed by the factory's own name, so a second factory with the same name would replace
        // the first.
        factories.put(factory.getName(), factory);
    }

    public static ViewFactory getViewFactory(String type) {
        return factories.get(type);
    }
}
