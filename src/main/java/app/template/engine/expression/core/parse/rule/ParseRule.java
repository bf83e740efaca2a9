/*
 * Base for one step of the tokenizing rule chain: parse reads from a position, may push tokens and
 * returns the new position. The helpers return a fixed sentinel character past the end instead of
 * throwing, skipWhitespace returns the first non-blank index, and getIdentifier returns the end of
 * a letter-and-digit run without pushing anything.
 */
package app.template.engine.expression.core.parse.rule;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.RuleChain;
import expr.parse.CharUtil;

import java.util.Deque;

public abstract class ParseRule {

    public abstract int parse(String expression, int position, Deque<ExprNode> tokens, RuleChain parser);

    protected int skipWhitespace(int position, String expression) {
        char ch = charAt(position, expression);
        while (CharUtil.isWhitespace(ch)) {
            ch = charAt(++position, expression);
        }
        return position;
    }

    protected char charAt(int position, String expression) {
        if (position >= expression.length()) {
            return '\u001a';
        }
        return expression.charAt(position);
    }

    protected int getIdentifier(int position, String expression) {
        int len = 0;
        char ch;
        for (; ; ) {
            ch = charAt(position + len, expression);
            if (!CharUtil.isLetter(ch) && !CharUtil.isDigit(ch)) {
                break;
            }
            len++;
        }

        return position + len;
    }

}
