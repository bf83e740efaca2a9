/*
 * Tokenizer rule for quoted text. From a quote mark it finds the next identical mark and pushes
 * the text between as a LiteralStringNode; on anything else it passes to the next rule.
 */
package app.template.engine.expression.core.parse.rule;

import app.expression.node.LiteralStringNode;
import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.RuleChain;

import java.util.Deque;

/**
 * Text between single or double quotes, taken as it stands.
 */
public class StringRule extends ParseRule {

    @Override
    public int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser) {
        char quote = charAt(position, expression);
        if (quote != '\'' && quote != '"') {
            return parser.next(expression, position, tokens);
        }
        // There are no escapes; the first matching mark ends the literal, so 'it''s' yields two
        // tokens, "it" and "s".
        int end = expression.indexOf(quote, position + 1);
        // An unterminated quote throws IllegalArgumentException carrying the expression.
        if (end < 0) {
            throw new IllegalArgumentException(expression);
        }
        tokens.push(new LiteralStringNode(expression.substring(position + 1, end)));
        return end + 1;
    }
}
