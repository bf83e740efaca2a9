/*
 * Turns expression text into one evaluable tree in stages. The rule chain tokenizes the text,
 * validateTokens rejects any token that OperatorChecks flags, applyPrecedence folds binary
 * operators into BinaryOperator nodes one precedence level at a time, and reduceTernary folds ?:
 * groups into a ConditionalNode. Parsing succeeds only when exactly one node is left. isTruthy is
 * a separate helper that decides whether an evaluated value counts as true.
 */
package expr.parse;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.ast.TernaryExpression;
import app.expression.node.AndOperator;
import app.expression.node.BinaryOperator;
import app.expression.node.ConditionalNode;
import app.expression.node.DivisionOperator;
import app.expression.node.EqualOperator;
import app.expression.node.GreaterEqualOperator;
import app.expression.node.GreaterThanOperator;
import app.expression.node.LessEqualOperator;
import app.expression.node.LessThanOperator;
import app.expression.node.MinusOperator;
import app.expression.node.ModuloOperator;
import app.expression.node.MultiplyOperator;
import app.expression.node.NotEqualsNode;
import app.expression.node.OrOperator;
import app.expression.node.PlusOperator;
import app.template.engine.expression.core.parse.RuleChain;
import app.template.engine.expression.core.parse.rule.IdentifierRule;
import app.template.engine.expression.core.parse.rule.NumberRule;
import app.template.engine.expression.core.parse.rule.OperatorRule;
import app.template.engine.expression.core.parse.rule.ParenthesesRule;
import app.template.engine.expression.core.parse.rule.StringRule;
import app.template.engine.expression.core.parse.rule.WhitespaceRule;
import app.template.engine.expression.core.token.OperatorChecks;
import app.template.engine.expression.core.token.OperatorType;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {

    /**
     * The tree of an expression's text, such as the part between "${" and "}" in a template.
     */
    public static ExprNode parse(String expression) {
        // Rules are tried in this order; a rule that doesn't match hands the position on, as
        // IdentifierRule does, so identifiers are tried before numbers.
        List<ExprNode> tokens = new RuleChain(new WhitespaceRule(), new IdentifierRule(), new NumberRule(),
                new StringRule(), new OperatorRule(), new ParenthesesRule()).tokenize(expression);
        // Passing the full length makes every error message quote the whole expression.
        return parse(tokens, expression, expression.length());
    }

    /**
     * given the tokens, build out the tree.
     */
    public static ExprNode parse(List<ExprNode> tokens, String expression, int position) {
        validateTokens(tokens, expression, position);
        Deque<ExprNode> queue = reduceTernary(applyPrecedence(tokens, expression, position));

        // Should be only one element.
        if (queue.size() != 1) {
            // Leftovers such as two adjacent operands, a dangling '?' or ':', or an empty
            // expression leave other than one node.
            throw new IllegalStateException();
        }

        return queue.getFirst();
    }

    private static Deque<ExprNode> applyPrecedence(List<ExprNode> tokens, String expression, int position) {
        Deque<ExprNode> prevQueue = new LinkedList<>(tokens);
        Deque<ExprNode> curQueue;
        // Levels run from 5 down to 1, so higher numbers bind tighter; operands and operators of
        // any other level pass through unchanged.
        for (int i = 5; i >= 1; i--) {
            curQueue = new LinkedList<>();
            for (ExprNode tok : prevQueue) {
                // An operator of this level waiting at the tail is folded with the operand before
                // it and the current token, left to right: a - b - c gives (a - b) - c.
                if (!curQueue.isEmpty() && OperatorType.isOperator(curQueue.peekLast().getType()) &&
                        ((OperatorType)curQueue.peekLast().getType()).precedence() == i) {
                    ExprNode operator = curQueue.pollLast();
                    ExprNode left = curQueue.pollLast();
                    // A missing or operator left side, or an operator on the right, as in "+ a" or
                    // "a + - b", is rejected with the expression text.
                    if (left == null || OperatorType.isOperator(left.getType()) ||
                            OperatorType.isOperator(tok.getType())) {
                        throw new IllegalArgumentException(expression.substring(0, position));
                    }
                    tok = createOperator(left, operator, tok);

                }
                curQueue.addLast(tok);
            }
            prevQueue = curQueue;

        }
        return prevQueue;
    }

    private static ExprNode createOperator(ExprNode left, ExprNode operator, ExprNode right) {
        BinaryOperator result;
        // Only the listed binary types map to nodes; any other operator type reaching here throws.
        switch ((OperatorType)operator.getType()) {

            case MINUS:
                result = new MinusOperator();
                break;
            case PLUS:
                result = new PlusOperator();
                break;
            case DIVISION:
                result = new DivisionOperator();
                break;
            case MULTI:
                result = new MultiplyOperator();
                break;
            case MOD:
                result = new ModuloOperator();
                break;
            case EQ:
                result = new EqualOperator();
                break;
            case NOT_EQ:
                result = new NotEqualsNode();
                break;
            case GT:
                result = new GreaterThanOperator();
                break;
            case LT:
                result = new LessThanOperator();
                break;
            case GT_EQ:
                result = new GreaterEqualOperator();
                break;
            case LT_EQ:
                result = new LessEqualOperator();
                break;
            case DOUBLE_AMP:
                result = new AndOperator();
                break;
            case DOUBLE_BAR:
                result = new OrOperator();
                break;
            default:
                throw new UnsupportedOperationException(operator.getType().toString());
        }
        result.setLeft(left);
        result.setRight(right);
        return result;

    }

    /**
     * Only null, Boolean false and numbers below zero are false: 0, -0.0, NaN and "" are all true,
     * and -1 is false.
     */
    public static boolean isTruthy(Object a) {
        if (a == null) {
            return false;
        }
        if (a instanceof Boolean && !((Boolean) a)) {
            return false;
        }
        return !(a instanceof Number) || !(((Number) a).floatValue() < 0);
    }

    /**
     * Handle ternary. i.e. {@code boolean ? result-if-true : result-if-false}.
     */
    private static Deque<ExprNode> reduceTernary(Deque<ExprNode> tokens) {
        Deque<ExprNode> reduced = new LinkedList<>();

        for (ExprNode tok : tokens) {

            if (reduced.isEmpty() || reduced.peekLast().getType() != OperatorType.COLON) {
                reduced.addLast(tok);
                continue;
            }

            // A ':' at the tail means tok is the false branch, and the three nodes before it must
            // be ifTrue, '?' and the condition. A group folds as soon as its false branch arrives,
            // so a ? b : c ? d : e becomes (a ? b : c) ? d : e.
            reduced.pollLast();

            ExprNode ifTrue = reduced.pollLast();
            if (reduced.isEmpty() || reduced.pollLast().getType() != OperatorType.QUESTION) {
                throw new IllegalStateException();
            }
            ExprNode condition = reduced.pollLast();

            TernaryExpression node = new ConditionalNode();
            node.setCondition(condition);
            node.setIfTrue(ifTrue);
            node.setIfFalse(tok);
            reduced.addLast(node);
        }

        return reduced;
    }

    private static void validateTokens(List<ExprNode> tokens, String expression, int position) {
        for (ExprNode tok : tokens) {
            // Any token that OperatorChecks flags as invalid stops parsing before any tree is
            // built.
            if (OperatorChecks.isInvalid(tok.getType())) {
                throw new IllegalArgumentException(expression.substring(0, position));
            }
        }
    }
}
