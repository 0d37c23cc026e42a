/*
 * Binds a value by creating a child of the held scope, assigning the name there and returning the
 * child. The held scope object itself is not written, so callers must go on with the returned
 * scope.
 */
package app.analytics2;

public final class ScopeDeclaration implements ScopeAction {
    public final VariableScope scope;
    public final String name;

    public ScopeDeclaration(VariableScope scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public final VariableScope apply(Value value) {
        var child = scope.createChild();
        child.assignLocal(name, value);
        return child;
    }
}
