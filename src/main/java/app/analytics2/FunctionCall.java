/*
 * Represents an unevaluated call: a name plus its argument values, which Interpreter.evaluate
 * dispatches by that name. The conversion and method-call members throw, so a call must be
 * evaluated before its result is used as a number, string or boolean.
 */
package app.analytics2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FunctionCall implements Value {

	public final ArrayList<Value> arguments;
	public final String name;
	
	@Override
	public final Iterator<Value> iterator() {
		return null;
	}
	
	@Override
	public final Value copy() {
		return this;
	}

	@Override
	public final Boolean toBoolean() {
		throw new IllegalStateException("Statement cannot be cast as Boolean");
	}

	public FunctionCall(String name, List<Value> arguments) {
		super();
		this.name = name;
		this.arguments = new ArrayList<>();
		// The caller's list is copied, so later changes to it do not alter this call.
		// getArguments, however, hands out this internal list.
		this.arguments.addAll(arguments);
	}

	final public String getName() {
		return name;
	}

	public final ArrayList<Value> getArguments() {
		return arguments;
	}

	@Override
	public final Value callMethod(String name, VariableScope scope, List<Value> args) {
		throw new IllegalStateException("Statement is not an evaluated entity");
	}
	
	@Override
	public final Double toNumber() {
		throw new IllegalStateException("Statement cannot be cast as Double");
	}

	@Override
	public final String asString() {
		throw new IllegalStateException("Statement cannot be cast as String");
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof FunctionCall)) return false;

		FunctionCall functionCall = (FunctionCall) o;

		// Equality and hashCode both use name and arguments, so two calls with the same name and
		// equal arguments match.
		if (name != null ? !name.equals(functionCall.name) : functionCall.name != null) return false;
		return arguments != null ? arguments.equals(functionCall.arguments) : functionCall.arguments == null;
	}

	@Override
	public final int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (arguments != null ? arguments.hashCode() : 0);
		return result;
	}
}
