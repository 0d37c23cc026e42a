/*
 * Routes each unevaluated call to the operator group registered under its name, or to the
 * FunctionInvoker when no group claims it. Any other value is returned as it is. register keys
 * each group by its operators' toString, so a group registered later in the constructor overwrites
 * an earlier one for the same name.
 */
package app.analytics2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import annotations.Injected;

public final class Interpreter {

	@Injected
	public Map<String, OperatorGroup> groups = new HashMap<>();
	public FunctionInvoker fallback = new FunctionInvoker();
	
	public Interpreter() {
		super();
		register(new BitwiseCommands());
		register(new ComparisonCommands());
		register(new StringCommands());
		register(new LogicalCommands());
		register(new ArithmeticCommands());
		register(new ArithmeticFunctions());
		register(new MathCommands());
	}
	
	public final Value evaluate(VariableScope scope, Value statement) {
		ArgumentChecker.requireNonNull(scope);
		if(!(statement instanceof FunctionCall)) {
			return statement;
		}
		FunctionCall fc = (FunctionCall)statement;
		ArrayList<Value> args = fc.getArguments();
		String functionName = fc.getName();
		OperatorGroup worker;
		if(groups.containsKey(functionName)) {
			worker = groups.get(functionName);
		}
		else {
			worker = fallback;
		}
		return worker.invoke(functionName, scope, args);
	}
	
	public final void register(OperatorGroup group) {
		for(Operator operator : group.operators) {
			String name = operator.toString();
			groups.put(name, group);
		}
	}
}
