package app.core.rules.engine.expression;

/**
 * A container for the nested FunctionCall type only.
 */
public class FunctionCalls {

    /**
     * One call of a function: its name and evaluated arguments.
     */
    public static class FunctionCall {
        private String name;
        private Object[] arguments;

        public void setName(String name) {
            this.name = name;
        }

        public void setArguments(Object[] arguments) {
            this.arguments = arguments;
        }
    }
}
