/*
 * Tokenizer rule for groups. From '(' it scans to the matching ')', tracking nesting depth and
 * skipping quoted text, then parses the inner text recursively with ExpressionParser and pushes
 * the result as one token.
 */
package app.template.engine.expression.core.parse.rule;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.RuleChain;
import expr.parse.ExpressionParser;

import java.util.Deque;

/**
 * A parenthesised expression, parsed into one node. Quoted text inside may hold parentheses.
 */
public class ParenthesesRule extends ParseRule {

    @Override
    public int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser) {
        if (charAt(position, expression) != '(') {
            return parser.next(expression, position, tokens);
        }
        int depth = 0;
        char quote = 0;
        // The scan starts on the '(' itself, so depth is 1 at once. For "(a*(b+c))+d", depth
        // returns to 0 at index 8, the inner text is "a*(b+c)", and parsing resumes at 9.
        for (int end = position; end < expression.length(); end++) {
            char ch = expression.charAt(end);
            // Inside quotes only the same mark ends the quote, so in "(')')" the quoted ')' does
            // not close the group.
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                }
            } else if (ch == '\'' || ch == '"') {
                quote = ch;
            } else if (ch == '(') {
                depth++;
            } else if (ch == ')' && --depth == 0) {
                tokens.push(ExpressionParser.parse(expression.substring(position + 1, end)));
                return end + 1;
            }
        }
        // Reaching the end while still nested, or inside an open quote, throws with the whole
        // expression.
        throw new IllegalArgumentException(expression);
    }
}
