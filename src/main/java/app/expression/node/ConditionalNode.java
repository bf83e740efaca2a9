package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.ast.TernaryExpression;
import app.template.engine.expression.core.token.OperandType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class ConditionalNode implements TernaryExpression {

	private ExprNode ifFalse;
	private ExprNode ifTrue;
	private ExprNode condition;
	
	@Override
	public void setIfFalse(ExprNode ifFalse) {
		this.ifFalse = ifFalse;
	}

	@Override
	public void setIfTrue(ExprNode ifTrue) {
		this.ifTrue = ifTrue;
	}
	
	@Override
	public void setCondition(ExprNode condition) {
		this.condition = condition;
	}

	public ConditionalNode() {
	}

	@Override
	public String format() {
		// Formats as (condition?ifTrue:ifFalse) with no spaces, in parentheses so that a nested
		// conditional or an operator around it reads back as the same tree; all three children
		// must be set or this throws.
		return "(" + condition.format() + "?" + ifTrue.format() + ":" + ifFalse.format() + ")";
	}

	@Override
	public ValueType getType() {
		return OperandType.OPERATOR_RESULT;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object res = condition.evaluate(data);
		// A null condition yields null rather than picking a branch.
		if (res == null)
			return null;
		// A non-null condition must be a Boolean or the cast throws; only the chosen branch is
		// evaluated.
		return ((Boolean)res? ifTrue:ifFalse).evaluate(data);
	}

	@Override
	public String toString() {
		return format();
	}

}
