/*
 * Turns a value into a scope, either by writing it into an existing scope or by writing it into a
 * new child scope.
 */
package app.analytics2;

public interface ScopeAction {
    VariableScope apply(Value value);
}
