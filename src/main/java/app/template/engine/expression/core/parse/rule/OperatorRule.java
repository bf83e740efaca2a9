/*
 * Tokenizer rule for operators. It tries each OperatorType symbol at the position in declaration
 * order and pushes an OperatorNode for the first match; with no match it passes to the next rule.
 */
package app.template.engine.expression.core.parse.rule;

import app.expression.node.OperatorNode;
import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.RuleChain;
import app.template.engine.expression.core.token.OperatorType;

import java.util.Deque;

/**
 * An operator symbol; the longest one that matches.
 */
public class OperatorRule extends ParseRule {

    @Override
    public int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser) {
        // The order decides the match: ">=" is declared before ">", so ">=5" yields GT_EQ and
        // advances by 2, not GT followed by '='.
        for (OperatorType type : OperatorType.values()) {
            if (expression.startsWith(type.symbol(), position)) {
                tokens.push(new OperatorNode(type));
                return position + type.symbol().length();
            }
        }
        return parser.next(expression, position, tokens);
    }
}
