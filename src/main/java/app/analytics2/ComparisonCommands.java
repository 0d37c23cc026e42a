/*
 * Evaluates equality, identity and ordering operators on two operands and returns the shared
 * Value.TRUE or Value.FALSE constants. invoke evaluates both parameters through the scope and
 * dispatches to looseEquals, lessThan or lessThanOrEqual. The greater-than forms swap the
 * operands, and the not-equal forms negate the equal ones. Identity comparison is delegated to
 * ArgumentChecker.isSameInstance.
 */
package app.analytics2;

import java.util.List;

public final class ComparisonCommands extends OperatorGroup {

	public ComparisonCommands() {
		super();
		operators.add(Operator.EQUALS);
		operators.add(Operator.GREATER_THAN);
		operators.add(Operator.GREATER_THAN_EQUALS);
		operators.add(Operator.IDENTITY_EQUALS);
		operators.add(Operator.IDENTITY_NOT_EQUALS);
		operators.add(Operator.LESS_THAN);
		operators.add(Operator.LESS_THAN_EQUALS);
		operators.add(Operator.NOT_EQUALS);
	}
	
	/**
	 * Each loop pass coerces one operand until both have the same class. Null and undefined equal
	 * each other, booleans become numbers, a string meeting a number becomes a number, and an
	 * object meeting a string or number becomes a string, which a later pass may turn into a
	 * number. Any other mix of classes is unequal.
	 */
	public static boolean looseEquals(Value left, Value right) {
		while(!left.getClass().equals(right.getClass())) {
			if((left instanceof UndefinedValue || left instanceof NullValue) && (right instanceof UndefinedValue || right instanceof NullValue)) {
				return true;
			}
			if(left instanceof NumberValue && right instanceof StringValue) {
				right = new NumberValue(right.toNumber());
				continue;
			}
			if(left instanceof StringValue && right instanceof NumberValue) {
				left = new NumberValue(left.toNumber());
				continue;
			}
			if(left instanceof BooleanValue) {
				left = new NumberValue(left.toNumber());
				continue;
			}
			if(right instanceof BooleanValue) {
				right = new NumberValue(right.toNumber());
				continue;
			}
			if((left instanceof StringValue || left instanceof NumberValue) && (right instanceof ObjectValue)) {
				right = new StringValue(right.asString());
				continue;
			}
			if((left instanceof ObjectValue) && (right instanceof StringValue || right instanceof NumberValue)) {
				left = new StringValue(left.asString());
				continue;
			}
			return false;
		}
		// Both classes match here, and null or undefined equals its own kind. In the last branch,
		// remaining classes such as objects are equal only when both operands are the same
		// instance.
		if(left instanceof UndefinedValue || left instanceof NullValue) {
			return true;
		}
		// NaN on either side gives false, so NaN never equals itself.
		if(left instanceof NumberValue)
			return !Double.isNaN(left.toNumber())
					&& !Double.isNaN(right.toNumber())
					&& left.toNumber().doubleValue() == right.toNumber().doubleValue();
		else if(left instanceof StringValue)
			return left.asString().equals(right.asString());
		else if(left instanceof BooleanValue)
			return left.toBoolean().equals(right.toBoolean());
		else
			return left == right;
	}
	
	/**
	 * Objects are compared as strings; two strings compare lexically, anything else numerically.
	 * @param left left operand
	 * @param right right operand
	 * @return true if left is less than right
	 */
	public static boolean lessThan(Value left, Value right) {
		if(left instanceof ObjectValue)
			left = new StringValue(left.asString());
		if(right instanceof ObjectValue)
			right = new StringValue(right.asString());
		if(left instanceof StringValue && right instanceof StringValue)
			return left.asString().compareTo(right.asString()) < 0;
		else {
			double n1 = left.toNumber();
			double n2 = right.toNumber();
			if(Double.isNaN(n1) || Double.isNaN(n2)) {
				return false;
			}
			// Double.compare orders -0.0 below 0.0, so without this test -0.0 < 0.0 would be true.
			// The -0 literal is integer zero, so the test holds whenever both numbers are zero.
			if(n1 == 0 && n2 == -0 || n1 == -0 && n2 ==0) {
				return false;
			}
			if(Double.compare(n1, n2) < 0) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean lessThanOrEqual(Value left, Value right) {
		if(left instanceof ObjectValue)
			left = new StringValue(left.asString());
		if(right instanceof ObjectValue)
			right = new StringValue(right.asString());
		if(left instanceof StringValue && right instanceof StringValue
				|| !Double.isNaN(left.toNumber()) && !Double.isNaN(right.toNumber())) {
			// a <= b is computed as not b < a only when both sides are strings or both convert to
			// non-NaN numbers. Any other case, such as a NaN operand, gives false.
			return ! lessThan(right, left);
		}
		return false;
	}
	
	@Override
	public final Value invoke(String name, VariableScope scope, List<Value> parameters) {
		// Every operator here takes exactly two parameters, so the count is checked once before
		// the switch. Both operands are evaluated, left first, before dispatch.
		ArgumentChecker.checkArgCount(ArgumentChecker.toOperator(name), 2, parameters);
		Value left = scope.evaluate(parameters.get(0));
		Value right = scope.evaluate(parameters.get(1));
		boolean result;
		switch (ArgumentChecker.toOperator(name)) {
			case EQUALS:
				result = looseEquals(left, right);
				break;
			case GREATER_THAN:
				result = lessThan(right, left);
				break;
			case GREATER_THAN_EQUALS:
				result = lessThanOrEqual(right, left);
				break;
			case IDENTITY_EQUALS:
				result = ArgumentChecker.isSameInstance(left, right);
				break;
			case IDENTITY_NOT_EQUALS:
				result = !(ArgumentChecker.isSameInstance(left, right));
				break;
			case LESS_THAN:
				result = lessThan(left, right);
				break;
			case LESS_THAN_EQUALS:
				result = lessThanOrEqual(left, right);
				break;
			case NOT_EQUALS:
				result = !looseEquals(left, right);
				break;
			default:
				return super.rejectCommand(name);
		}
		if(result)
			return Value.TRUE;
		else
			return Value.FALSE;
	}
}
