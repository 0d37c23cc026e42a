/*
 * Holds the variables of one scope in a chain of parent scopes that share one Interpreter, which
 * evaluates expressions against this scope. Lookups walk from this scope upward to the first scope
 * holding the name. define marks a name read-only in this scope, after which local and chained
 * assignments to it there are silently ignored. Passing a null value removes the variable instead
 * of storing it.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import annotations.Injected;

public final class VariableScope {
    @Injected
    public Interpreter evaluator;
    @Injected
    public final VariableScope parent;
    @Injected
    public Map<String, Boolean> readOnly = new HashMap();
    @Injected
    public Map<String, ApiValue> variables = new HashMap();

    public VariableScope(VariableScope parent, Interpreter evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public ApiValue getVariable(String name) {
        VariableScope scope = this;
        while (!scope.variables.containsKey(name)) {
            scope = scope.parent;
            if (scope == null) {
                // Reaching the root without a match throws, unlike isDefined, which returns false.
                throw new IllegalArgumentException(String.format("%s is not defined", new Object[]{name}));
            }
        }
        return scope.variables.get(name);
    }

    public ApiValue evaluateSequence(ExpressionList expressionList) {
        ApiValue returnVal = ApiValue.UNDEFINED;
        Iterator<Integer> it = expressionList.indices();
        while (it.hasNext()) {
            // Each result replaces the last, so the sequence yields its final value, or UNDEFINED
            // for an empty list.
            returnVal = this.evaluator.evaluate(this, expressionList.get(it.next().intValue()));
            // A control signal stops the sequence
            if (returnVal instanceof ControlSignal) {
                break;
            }
        }
        return returnVal;
    }

    public ApiValue evaluate(ApiValue expr) {
        return this.evaluator.evaluate(this, expr);
    }

    public VariableScope createChild() {
        return new VariableScope(this, this.evaluator);
    }

    public void define(String name, ApiValue value) {
        // Calling define on a name already read-only here keeps the old value, since assignLocal
        // skips it.
        assignLocal(name, value);
        this.readOnly.put(name, Boolean.valueOf(true));
    }

    public void assignLocal(String name, ApiValue value) {
        if (!this.readOnly.containsKey(name)) {
            if (value == null) {
                this.variables.remove(name);
            } else {
                this.variables.put(name, value);
            }
        }
    }

    public boolean isDefined(String name) {
        VariableScope scope = this;
        while (!scope.variables.containsKey(name)) {
            scope = scope.parent;
            if (scope == null) {
                return false;
            }
        }
        return true;
    }

    // Assigns in the nearest scope that defines the name, else in this one
    public void assign(String name, ApiValue value) {
        VariableScope scope = this;
        // This scope's own map is checked first, so a local variable shadows any parent's variable
        // of the same name.
        while (!scope.variables.containsKey(name) && scope.parent != null && scope.parent.isDefined(name)) {
            scope = scope.parent;
        }
        if (!scope.readOnly.containsKey(name)) {
            if (value == null) {
                scope.variables.remove(name);
            } else {
                scope.variables.put(name, value);
            }
        }
    }
}
