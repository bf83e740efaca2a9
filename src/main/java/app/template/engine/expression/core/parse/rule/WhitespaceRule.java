/*
 * Tokenizer rule for white space. On a whitespace character it returns the position that
 * skipWhitespace gives and pushes no token; on any other character it passes to the next rule.
 */
package app.template.engine.expression.core.parse.rule;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.RuleChain;
import expr.parse.CharUtil;

import java.util.Deque;

/**
 * Skips white space; it makes no token.
 */
public class WhitespaceRule extends ParseRule {

    @Override
    public int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser) {
        if (!CharUtil.isWhitespace(charAt(position, expression))) {
            return parser.next(expression, position, tokens);
        }
        return skipWhitespace(position, expression);
    }
}
