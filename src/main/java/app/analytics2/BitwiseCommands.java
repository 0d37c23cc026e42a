/*
 * Evaluates the seven bitwise operators of the expression language. Each case checks the argument
 * count and evaluates each parameter through the scope. It then converts each value to a 32-bit
 * int, or to a long for the unsigned shift's left side, and wraps the integer result back into a
 * double-valued NumberValue. Any other name goes to rejectCommand, which always throws.
 */
package app.analytics2;

import java.util.List;

public final class BitwiseCommands extends OperatorGroup {

	/**
	 * Interpreter.register maps each operator listed here to this instance, so a name missing from
	 * this list is never routed to this group.
	 */
	public BitwiseCommands() {
		operators.add(Operator.BITWISE_AND);
		operators.add(Operator.BITWISE_LEFT_SHIFT);
		operators.add(Operator.BITWISE_NOT);
		operators.add(Operator.BITWISE_OR);
		operators.add(Operator.BITWISE_RIGHT_SHIFT);
		operators.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
		operators.add(Operator.BITWISE_XOR);
	}

	@Override
	public final Value invoke(String name, VariableScope scope, List<Value> parameters) {
		Value result;
		switch (ArgumentChecker.toOperator(name)) {
		case BITWISE_AND:
			ArgumentChecker.checkArgCount(Operator.BITWISE_AND, 2, parameters);
			// left and right are declared in this first case and reused by the later cases,
			// because a switch shares one scope. Moving or removing this case means moving these
			// declarations.
			int left = ArgumentChecker.toInt(scope.evaluate(parameters.get(0)).toNumber());
			int right = ArgumentChecker.toInt(scope.evaluate(parameters.get(1)).toNumber());
			result = new NumberValue((double)(left & right));
			break;
		case BITWISE_LEFT_SHIFT:
			ArgumentChecker.checkArgCount(Operator.BITWISE_LEFT_SHIFT, 2, parameters);
			left = ArgumentChecker.toInt(scope.evaluate(parameters.get(0)).toNumber());
			// The count is read as a long and masked to its low five bits, so any count becomes 0
			// to 31. For example, a count of 35 gives 35 & 31 = 3, so shifting 1 yields 8.
			right = (int)(ArgumentChecker.toLong(scope.evaluate(parameters.get(1)).toNumber()) & 0X1FL);
			result = new NumberValue((double)(left << right));
			break;
		case BITWISE_NOT:
			ArgumentChecker.checkArgCount(Operator.BITWISE_NOT, 1, parameters);
			int operand = ArgumentChecker.toInt(scope.evaluate(parameters.get(0)).toNumber());
			result = new NumberValue((double)(~operand));
			break;
		case BITWISE_OR:
			ArgumentChecker.checkArgCount(Operator.BITWISE_OR, 2, parameters);
			left = ArgumentChecker.toInt(scope.evaluate(parameters.get(0)).toNumber());
			right = ArgumentChecker.toInt(scope.evaluate(parameters.get(1)).toNumber());
			result = new NumberValue((double)(left | right));
			break;
		case BITWISE_RIGHT_SHIFT:
			ArgumentChecker.checkArgCount(Operator.BITWISE_RIGHT_SHIFT, 2, parameters);
			left = ArgumentChecker.toInt(scope.evaluate(parameters.get(0)).toNumber());
			right = (int)(ArgumentChecker.toLong(scope.evaluate(parameters.get(1)).toNumber()) & 0X1FL);
			result = new NumberValue((double)(left >> right));
			break;
		case BITWISE_UNSIGNED_RIGHT_SHIFT:
			ArgumentChecker.checkArgCount(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, parameters);
			// The left operand here is a long, so >>> works on 64 bits rather than an int's 32.
			long uLeft = ArgumentChecker.toLong(scope.evaluate(parameters.get(0)).toNumber());
			right = (int)(ArgumentChecker.toLong(scope.evaluate(parameters.get(1)).toNumber()) & 0X1FL);
			result = new NumberValue((double)(uLeft >>> right));
			break;
		case BITWISE_XOR:
			ArgumentChecker.checkArgCount(Operator.BITWISE_XOR, 2, parameters);
			left = ArgumentChecker.toInt(scope.evaluate(parameters.get(0)).toNumber());
			right = ArgumentChecker.toInt(scope.evaluate(parameters.get(1)).toNumber());
			result = new NumberValue((double)(left ^ right));
			break;
		default:
			result = super.rejectCommand(name);
			break;
		}
		return result;
	}
}
