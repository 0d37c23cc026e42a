package app.analytics2;

import java.util.ArrayList;
import java.util.List;

public abstract class OperatorGroup {

	/**
	 * Filled by subclass constructors. Interpreter.register reads it to map names to this group.
	 */
	public final List<Operator> operators = new ArrayList<>();
	
	/**
	 * Invokes one of the operators of this group.
	 * @param name name of the operator to invoke
	 * @param scope object providing calculation variables
	 * @param parameters parameters required to invoke function.
	 * @return result of operator group function
	 */
	public abstract Value invoke(String name, VariableScope scope, List<Value> parameters);
	
	/**
	 * Always throws: UnsupportedOperationException for a listed operator with no case,
	 * IllegalArgumentException otherwise.
	 */
	public final Value rejectCommand(String name) {
		if(operators.contains(ArgumentChecker.toOperator(name))) {
			throw new UnsupportedOperationException("Command not implemented: " + name);			
		}
		throw new IllegalArgumentException("Command not supported");
	}
}
