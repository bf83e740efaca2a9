/*
 * Holds a fixed string as an expression leaf: evaluation ignores the data map and returns the
 * string as given, and formatting wraps it in single quotes.
 */
package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperandType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class LiteralStringNode implements ExprNode {

	private final String value;

	public LiteralStringNode(String value) {
		this.value = value;
	}

	@Override
	public String format() {
		// For value abc this gives 'abc'; toString reuses it.
		return "'" + value + "'";
	}

	@Override
	public ValueType getType() {
		return OperandType.STRING;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		return value;
	}

	@Override
	public String toString() {
		return format();
	}
}
