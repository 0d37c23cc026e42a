/*
 * Binds a value to a fixed name directly in the scope it was built with and returns that same
 * scope. A declaration, by contrast, writes into a new child.
 */
package app.analytics2;

public final class ScopeAssignment implements ScopeAction {
    public final String name;
    public final VariableScope scope;

    public ScopeAssignment(VariableScope scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public final VariableScope apply(Value value) {
        scope.assignLocal(name, value);
        return scope;
    }
}
