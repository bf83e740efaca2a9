/*
 * Turns a run of identifier characters into a keyword or variable token for the rule chain. It
 * starts only on a letter, otherwise handing the same position to the next rule, and returns the
 * index just past the word it read.
 */
package app.template.engine.expression.core.parse.rule;

import app.template.engine.expression.core.ast.ExprNode;
import app.expression.node.KeywordNode;
import app.expression.node.VariableNode;
import app.template.engine.expression.core.parse.RuleChain;
import app.template.engine.expression.core.token.ReservedWords;
import expr.parse.CharUtil;

import java.util.Deque;

public class IdentifierRule extends ParseRule {

    private int readIdentifier(String expression, int position, Deque<ExprNode> tokens) {
        int len = 0;
        char ch;

        for (; ; ) {
            ch = charAt(position + len, expression);
            // Dots, brackets, underscores and hyphens stay inside the word, so "items[0].name" and
            // "a-b" each become a single token, not an expression.
            if (!CharUtil.isLetter(ch) && !CharUtil.isDigit(ch)
                    && '.' != ch && '[' != ch && ']' != ch && '_' != ch && '-' != ch) {
                break;
            }
            len++;
        }

        String word = expression.substring(position, position + len);
        ReservedWords reservedWord = ReservedWords.lookup(word);
        // Words that ReservedWords recognises become keywords; all others become variables.
        if (reservedWord != null) {
            tokens.push(new KeywordNode(word));
        } else {
            tokens.push(new VariableNode(word));
        }

        return position + len;
    }

    @Override
    public int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser) {
        char ch = charAt(position, expression);
        if (!CharUtil.isLetter(ch)) {
            return parser.next(expression, position, tokens);
        }
        return readIdentifier(expression, position, tokens);
    }
}
