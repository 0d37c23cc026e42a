/*
 * Calls a user-defined function by looking the command up as a variable in the scope. If it holds
 * a FunctionValue, the function gets the scope and the arguments unevaluated. A null, empty or
 * undefined name, or a name bound to something else, ends in IllegalArgumentException with one of
 * two messages.
 */
package app.analytics2;

import java.util.List;

public final class FunctionInvoker extends OperatorGroup {
    @Override
    public final Value invoke(String command, VariableScope scope, List<Value> args) {
        if (command != null && !command.isEmpty() && scope.isDefined(command)) {
            var target = scope.getVariable(command);
            if (target instanceof FunctionValue) {
                var function = (FunctionValue) target;
                return function.call(scope, args);
            }
            else {
                var messageTemplate = "Function %s is not defined";
                var message = String.format(messageTemplate, command);
                throw new IllegalArgumentException(message);
            }
        } else {
            var messageTemplate = "Command not found: %s";
            var message = String.format(messageTemplate, command);
            throw new IllegalArgumentException(message);
        }
    }
}
