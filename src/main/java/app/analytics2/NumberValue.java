/*
 * Wraps a double as a script value. A null input becomes NaN, and truthiness is false for NaN and
 * for either zero. asString uses plain notation unless the decimal exponent falls outside -6 to
 * 20.
 */
package app.analytics2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class NumberValue implements Value {

	public final Double value;
	
	@Override
	public final Iterator<Value> iterator() {
		return null;
	}

	@Override
	public final Value copy() {
		return new NumberValue(value);
	}

	@Override
	public final Boolean toBoolean() {
		return !Double.isNaN(value.doubleValue()) && value.doubleValue() != 0;
	}

	public NumberValue(Double value) {
		super();
		if(value == null)
			this.value = Double.NaN;
		else
			this.value = value;
	}

	@Override
	public final Value callMethod(String name, VariableScope scope, List<Value> args) {
		if("toString".equals(name)) {
			return new StringValue(asString());
		}
		throw new IllegalArgumentException(String.format("%s.%s is not a function.", asString(), name));
	}

	@Override
	public final Double toNumber() {
		return value;
	}
	
	@Override
	public final String asString() {
		if(Double.isNaN(value))
			return "NaN";
		if(Double.isInfinite(value)) {
			if(value > 0)
				return "Infinity";
			return "-Infinity";
		}
        // BigDecimal.valueOf goes through Double.toString, so 1234.5 has scale 1 and precision 5.
        // Zero is replaced by scale 0, so both 0.0 and -0.0 print as 0 rather than 0.0.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        if (bigDecimal.signum() == 0) {
            bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            bigDecimal = bigDecimal.stripTrailingZeros();
        }
        NumberFormat numberFormat = new DecimalFormat("0E0");
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The minimum fraction digits keep every significant digit in the E form: for 1234.5 it is
        // 5 - 1 = 4, giving 1.2345E3. For 100 (stripped to 1E+2, scale -2) the count is negative,
        // NumberFormat treats it as 0, and the result is 1E2.
        int fractionDigits = bigDecimal.scale() > 0
                ? bigDecimal.precision() : bigDecimal.scale();
        fractionDigits--;
        numberFormat.setMinimumFractionDigits(fractionDigits);
        final String formatted = numberFormat.format(bigDecimal);
        final int exponentIndex = formatted.indexOf("E");
        String result;
        if (exponentIndex > 0) {
            // Exponent 3 prints 1234.5 plainly, while 1e21 (exponent 21) prints as 1e+21 and 1e-7
            // as 1e-7.
            int exponent = Integer.parseInt(formatted.substring(exponentIndex + 1));
            // Plain notation for exponents in [-6, 20], exponential notation otherwise
            if ((exponent < 0 && exponent > -7) || (exponent >= 0 && exponent < 21)) {
                result = bigDecimal.toPlainString();
            } else {
                result = formatted.replace("E-", "e-").replace("E", "e+");
            }
        } else {
            result = formatted;
        }
        return result;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof NumberValue)) {
			return false;
		}
		NumberValue other = (NumberValue) obj;
		// Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
		// looseEquals.
		return value.equals(other.value);
	}

	@Override
	public final int hashCode() {
		return value.hashCode();
	}
	
	@Override
	public final String toString() {
		return asString();
	}
}
