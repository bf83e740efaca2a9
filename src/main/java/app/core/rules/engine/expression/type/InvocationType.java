/*
 * The one value type that marks a node as a method invocation.
 */
package app.core.rules.engine.expression.type;

import app.template.engine.expression.core.token.ValueType;

public enum InvocationType implements ValueType {
    METHOD
}
