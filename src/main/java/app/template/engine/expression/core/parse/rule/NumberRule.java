/*
 * Tokenizer rule for numbers. When it is on a digit, it takes the run of digits and dots and
 * pushes the raw text as a NumberLiteral; on anything else it passes to the next rule.
 */
package app.template.engine.expression.core.parse.rule;

import app.expression.node.NumberLiteral;
import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.RuleChain;
import expr.parse.CharUtil;

import java.util.Deque;

/**
 * A run of digits with an optional decimal point, such as 10000 or 1.77.
 */
public class NumberRule extends ParseRule {

    @Override
    public int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser) {
        if (!CharUtil.isDigit(charAt(position, expression))) {
            return parser.next(expression, position, tokens);
        }
        int end = position;
        // Dots are not counted, so "1.2.3" becomes one token. A leading '.' is not a digit, so it
        // is left to later rules.
        while (CharUtil.isDigit(charAt(end, expression)) || charAt(end, expression) == '.') {
            end++;
        }
        // The token is pushed to the front of the deque; tokenize reverses the order at the end.
        tokens.push(new NumberLiteral(expression.substring(position, end)));
        return end;
    }
}
