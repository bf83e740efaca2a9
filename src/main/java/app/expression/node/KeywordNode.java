package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperandType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * A keyword: true, false or null.
 */
public class KeywordNode implements ExprNode {

	private final Object keywordValue;

	/**
	 * Constructor.
	 * 
	 * @param keywordValue the keyword value, must be either <b>true</b>,
	 * <b>false</b>, or <b>null</b>.
	 * 
	 * @throws IllegalArgumentException if the keyword is not one of the valid
	 * key words.
	 */
	public KeywordNode(final String keywordValue) {
		Object val;
		// Matching ignores case, so "TRUE" and "True" are accepted too.
		if (keywordValue.equalsIgnoreCase("true")) {
			val = Boolean.TRUE;
		} else if (keywordValue.equalsIgnoreCase("false")) {
			// Autoboxing yields Boolean.FALSE, the same as the true branch's constant.
			val = false;
		} else if (keywordValue.equalsIgnoreCase("null")) {
			// A null keyword is stored as a real null, so evaluate returns null for it.
			val = null;
		} else {
			// Any other word is rejected; a null argument throws NullPointerException before
			// reaching this.
			throw new IllegalArgumentException();
		}
		this.keywordValue = val;
	}

	/*
	 * Return a formatted type specifier.
	 */
	@Override
	public String format() {
		if (keywordValue != null) {
			return keywordValue.toString();
		}

		// Null formats as upper-case "NULL", while true and false format in lower case through
		// Boolean.toString.
		return "NULL";
	}

	@Override
	public ValueType getType() {
		return OperandType.CONSTANT;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
        return keywordValue;
    }

	@Override
	public String toString() {
		return "KeywordNode [keywordValue=" + keywordValue + "]";
	}

	
	
}
