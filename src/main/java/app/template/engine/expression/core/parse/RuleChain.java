package app.template.engine.expression.core.parse;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.parse.rule.ParseRule;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Runs the parse rules in order at each position; a rule that doesn't match there hands on with
 * {@link #next}. Rules push their tokens onto the front of the deque.
 */
public class RuleChain {

    private final ParseRule[] rules;
    /**
     * tokenize resets this to 0 at each position, so one chain runs one parse at a time.
     */
    private int index;

    public RuleChain(ParseRule... rules) {
        this.rules = rules;
    }

    /**
     * Gives the position to the next rule and returns where that rule stopped. No rule left means
     * nothing reads the character there.
     */
    public int next(String expression, int position, Deque<ExprNode> tokens) {
        if (index >= rules.length) {
            // The message is the text up to and including the character that no rule matched.
            throw new IllegalArgumentException(expression.substring(0, position + 1));
        }
        return rules[index++].parse(expression, position, tokens, this);
    }

    /**
     * The expression's tokens, in reading order.
     */
    public List<ExprNode> tokenize(String expression) {
        Deque<ExprNode> tokens = new ArrayDeque<>();
        int position = 0;
        while (position < expression.length()) {
            // Each position starts again from the first rule, so rules earlier in the array take
            // precedence.
            index = 0;
            position = next(expression, position, tokens);
        }
        List<ExprNode> ordered = new ArrayList<>(tokens);
        // push adds at the front, so the deque holds the newest token first; reversing restores
        // reading order.
        Collections.reverse(ordered);
        return ordered;
    }
}
