/*
 * Evaluates the arithmetic operators of the expression interpreter. The constructor puts the ten
 * operators it handles into the inherited operators collection. invoke turns the command text into
 * an operator, checks how many arguments there are, evaluates each argument through the given
 * scope and wraps the result in a NumberValue or StringValue. Any operator without a case here
 * goes to the base group's rejectCommand.
 */
package app.analytics2;

import java.util.List;

public final class ArithmeticFunctions extends OperatorGroup {
    public ArithmeticFunctions() {
        this.operators.add(Operator.ADD);
        this.operators.add(Operator.DIVIDE);
        this.operators.add(Operator.MODULUS);
        this.operators.add(Operator.MULTIPLY);
        this.operators.add(Operator.NEGATE);
        this.operators.add(Operator.POST_DECREMENT);
        this.operators.add(Operator.POST_INCREMENT);
        this.operators.add(Operator.PRE_DECREMENT);
        this.operators.add(Operator.PRE_INCREMENT);
        this.operators.add(Operator.SUBTRACT);
    }

    @Override
    public final Value invoke(String command, VariableScope scope, List<Value> args) {
        var operator = ArgumentChecker.toOperator(command);
        switch (operator) {
            case ADD:
                ArgumentChecker.checkArgs(Operator.ADD, 2, args);
                var a = scope.evaluate(args.get(0));
                var b = scope.evaluate(args.get(1));
                // If either operand is an ObjectValue or StringValue, ADD joins their string forms
                // instead of summing, so a string plus a number gives a StringValue. Only when
                // neither side is one of those are both converted with toNumber: 2 and 3 give
                // NumberValue 5.
                if (a instanceof ObjectValue || a instanceof StringValue
                        || b instanceof ObjectValue || b instanceof StringValue) {
                    var result = a.asString() + b.asString();
                    return new StringValue(result);
                }
                var result = a.toNumber() + b.toNumber();
                return new NumberValue(result);

            case DIVIDE:
                ArgumentChecker.checkArgs(Operator.DIVIDE, 2, args);
                var dividend = scope.evaluate(args.get(0)).toNumber();
                var divisor = scope.evaluate(args.get(1)).toNumber();
                return new NumberValue(dividend / divisor);

            case MODULUS:
                ArgumentChecker.checkArgs(Operator.MODULUS, 2, args);
                var mod = scope.evaluate(args.get(0)).toNumber();
                var query = scope.evaluate(args.get(1)).toNumber();
                return new NumberValue(mod % query);

            case MULTIPLY:
                ArgumentChecker.checkArgs(Operator.MULTIPLY, 2, args);
                var multiplicand = scope.evaluate(args.get(0)).toNumber();
                var multiplier = scope.evaluate(args.get(1)).toNumber();
                return new NumberValue(multiplicand * multiplier);

            // Negation multiplies the single argument's number by -1, so 4 becomes -4.
            case NEGATE:
                ArgumentChecker.checkArgs(Operator.NEGATE, 1, args);
                var subject = scope.evaluate(args.get(0));
                return new NumberValue(subject.toNumber() * -1);

            // Both prefix forms take exactly one argument and return it evaluated; this method
            // applies no change to its value.
            case PRE_INCREMENT:
            case PRE_DECREMENT:
                ArgumentChecker.checkCommandArgs(command, 1, args);
                return scope.evaluate(args.get(0));

            // Subtraction adds the negated second operand: for 7 and 2 the negative is -2, and the
            // result is 7 + -2 = 5.
            case SUBTRACT:
                ArgumentChecker.checkArgs(Operator.SUBTRACT, 2, args);
                var r = scope.evaluate(args.get(0));
                var s = scope.evaluate(args.get(1));
                var negative = new NumberValue(s.toNumber() * -1);
                return new NumberValue(r.toNumber() + negative.toNumber());

            // The postfix forms require two arguments and evaluate both in order, so any effect of
            // evaluating the second still happens. The value returned is the first, taken before
            // the second was evaluated.
            case POST_DECREMENT:
            case POST_INCREMENT:
                ArgumentChecker.checkCommandArgs(command, 2, args);
                var first = scope.evaluate(args.get(0));
                scope.evaluate(args.get(1));
                return first;

            default:
                return super.rejectCommand(command);
        }
    }
}
