/*
 * Represents the undefined value. It prints as undefined, is falsy, converts to NaN and throws on
 * any method call, and copy returns the shared Value.UNDEFINED constant.
 */
package app.analytics2;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements Value {

    @Override
    public final Iterator<Value> iterator() {
        return null;
    }
    
    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Value copy() {
        return Value.UNDEFINED;
    }

	@Override
	public final Boolean toBoolean() {
		return false;
	}

	@Override
	public final Value callMethod(String name, VariableScope scope, List<Value> args) {
		throw new IllegalStateException(String.format("Undefined has no function %s", name));
	}
	
	@Override
	public final Double toNumber() {
		return Double.NaN;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		// Every UndefinedValue instance equals every other.
		if(!(obj instanceof UndefinedValue)) {
			return false;
		}
		return true;
	}
}
