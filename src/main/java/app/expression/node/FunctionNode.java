package app.expression.node;

import app.core.rules.engine.FunctionRegistry;
import app.core.rules.engine.expression.FunctionCalls.FunctionCall;
import app.template.engine.expression.core.ast.ExprNode;
import app.core.rules.engine.expression.type.InvocationType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * Represents a function call.
 */
public class FunctionNode implements ExprNode {

    private FunctionCall  invocation = null;
    private ExprNode[] arguments  = null;
    private String       functionName;

    /**
     * Construct a new function call node with the specified function name.
     * 
     * @param name - the function name.
     */
    public FunctionNode(final String name) {
        functionName = name;
    }

    /*
     * Sets the argument nodes of the function call.
     */
    public void setArguments(final ExprNode[] arguments) {
        this.arguments = arguments;
    }

    /**
     * Return a String representation of the function call.
     */
    @Override
    public String format() {
        final StringBuilder accumulator = new StringBuilder();
        accumulator.append(functionName);

        accumulator.append("(");

        // Arguments are separated by commas, so f(a,b) formats as "f(a,b)".
        if ((arguments != null) && (arguments.length > 0)) {
            for (int i = 0; i < arguments.length; i++) {
                if (i > 0) {
                    accumulator.append(",");
                }
                accumulator.append(arguments[i].format());
            }
        }
        accumulator.append(")");
        return accumulator.toString();
    }

    @Override
    public ValueType getType() {
        return InvocationType.METHOD;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // A fresh FunctionCall is built on each evaluation and stored in the field, so concurrent
        // evaluations of one node overwrite each other.
        invocation = new FunctionCall();
        invocation.setName(functionName);

        // Create a set of arguments to pass to the function call.
        final Object[] argumentSet = new Object[arguments.length];
        // Null argument slots stay null rather than failing; arguments itself must have been set,
        // or this throws.
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] != null) {
                argumentSet[i] = arguments[i].evaluate(data);
            }
        }

        // Set all the arguments.
        invocation.setArguments(argumentSet);

        // Look up the function by name and apply it to the arguments.
        return FunctionRegistry.get(functionName).invoke(
           data.get("default_key"), // the default_key entry is passed as root
            argumentSet);
    }
}
