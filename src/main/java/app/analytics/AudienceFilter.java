/*
 * Decides audience filter conditions by comparing values against numeric and string filter specs.
 * Each check returns a Boolean in which null means the filter could not be evaluated, for example
 * because settings are missing, a number will not parse or a regex is invalid; null is not the
 * same as false. The numeric entry points turn a double, long or string into a BigDecimal and hand
 * it to compareDecimal. evaluateStringMatch upper-cases the filter side where needed and hands off
 * to matchString, and negate applies a filter's inversion afterwards while keeping null.
 * Subclasses supply the abstract queries at the end.
 */
package app.analytics;

import androidx.annotation.VisibleForTesting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.analytics2.FilterSpec;
import app.api.internal.Preconditions;

public abstract class AudienceFilter {
	public Boolean matched;
	public Boolean inverted;
	public Long longLimit;
	public Long longValue;
	public String key;
	public int index;

	/**
	 * Only key and index are set here; the boxed fields start as null until something assigns
	 * them.
	 */
	public AudienceFilter(String key, int index) {
		this.key = key;
		this.index = index;
	}

	public static Boolean evaluateDouble(double value, FilterSpec.NumericFilter filter) {
		try {
			// The ulp of the input becomes the EQUAL tolerance, so a double counts as equal within
			// two ulps of the target. NaN or infinity makes the BigDecimal constructor throw,
			// which gives null.
			return compareDecimal(new BigDecimal(value), filter, Math.ulp(value));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Boolean evaluateLong(long value, FilterSpec.NumericFilter filter) {
		try {
			// A long converts exactly, so a zero tolerance keeps EQUAL strict.
			return compareDecimal(new BigDecimal(value), filter, 0);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@VisibleForTesting
	public static Boolean negate(Boolean bool, boolean inverted) {
		if (bool == null) {
			return null;
		}
		return bool != inverted;
	}

	/**
	 * When caseSensitive is false, stringValue and stringValues must already be upper-case, as
	 * evaluateStringMatch prepares them. Only the input value is upper-cased here, so a lower-case
	 * target "abc" would never match.
	 */
	public static Boolean matchString(String value, FilterSpec.StringFilter.MatchType matchType,
			boolean caseSensitive, String stringValue, List<String> stringValues,
			String expression, MeasurementLogger logger) {
		if (value == null) {
			return null;
		}

		if (matchType == FilterSpec.StringFilter.MatchType.IN_LIST) {
			if (stringValues == null || stringValues.isEmpty()) {
				return null;
			}
		} else if (stringValue == null) {
			return null;
		}

		// REGEXP leaves the input as it is and relies on the CASE_INSENSITIVE flag instead. The
		// fixed English locale keeps upper-casing independent of the device locale.
		if (!(caseSensitive || matchType == FilterSpec.StringFilter.MatchType.REGEXP)) {
			value = value.toUpperCase(Locale.ENGLISH);
		}

		switch (matchType) {
			case REGEXP:
				if (expression == null) {
					return null;
				}

				int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
				try {
					Pattern compile = Pattern.compile(expression, flags);
					// matches() requires the whole input to fit the pattern, so expression "a"
					// against input "ab" gives false.
					boolean matches = compile.matcher(value).matches();
					return matches;
				} catch (PatternSyntaxException e) {
					if (logger != null) {
						logger.getLogger().warn(
								"Invalid regular expression in REGEXP audience filter. expression",
								expression);
					}
					return null;
				}
			case BEGINS_WITH:
				boolean startsWith = value.startsWith(stringValue);
				return startsWith;
			case ENDS_WITH:
				boolean endsWith = value.endsWith(stringValue);
				return endsWith;
			case PARTIAL:
				boolean contains2 = value.contains(stringValue);
				return contains2;
			case EXACT:
				boolean equals = value.equals(stringValue);
				return equals;
			case IN_LIST:
				boolean contains;
				if (stringValues == null) {
					return null;
				}
				contains = stringValues.contains(value);
				return contains;
			default:
				return null;
		}
	}

	public static Boolean evaluateNumericString(String str, FilterSpec.NumericFilter filter) {
		// Strings rejected by StringUtils.isNotEmpty give null, and an unparsable string such as
		// "12a" also gives null.
		if (!StringUtils.isNotEmpty(str)) {
			return null;
		}

		try {
			return compareDecimal(new BigDecimal(str), filter, 0);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@VisibleForTesting
	public static Boolean evaluateStringMatch(String str, FilterSpec.StringFilter filter,
			MeasurementLogger logger) {
		String stringValue;
		Preconditions.checkNotNull(filter);

		if (str == null) {
			return null;
		}

		// A spec whose match type is unset or unknown cannot be evaluated.
		if (!filter.hasMatchType()
				|| filter.getMatchType() == FilterSpec.StringFilter.MatchType.UNKNOWN_MATCH_TYPE) {
			return null;
		}

		switch (filter.getMatchType()) {
			case IN_LIST:
				if (filter.getStringValuesCount() == 0) {
					return null;
				}
				break;
			default:
				if (!filter.hasStringValue()) {
					return null;
				}
				break;
		}

		FilterSpec.StringFilter.MatchType matchType = filter.getMatchType();
		boolean isCaseSensitive = filter.isCaseSensitive();

		// REGEXP keeps the pattern's original case because matching uses a flag, and IN_LIST
		// instead uses the separately upper-cased list below.
		if (!isCaseSensitive && matchType != FilterSpec.StringFilter.MatchType.REGEXP &&
								matchType != FilterSpec.StringFilter.MatchType.IN_LIST) {
			stringValue = filter.getStringValue().toUpperCase(Locale.ENGLISH);
		} else {
			stringValue = filter.getStringValue();
		}

		String expression=null;
		List<String> stringValues = filter.getStringValuesCount() == 0 ? null : filter.getStringValuesList();

		if (!isCaseSensitive && stringValues != null) {
			// The values are copied into a new list, so the filter's own values are left
			// untouched.
			List<String> arrayList = new ArrayList<>(stringValues.size());
			for (String next : stringValues) {
				arrayList.add(next.toUpperCase(Locale.ENGLISH));
			}
			stringValues = Collections.unmodifiableList(arrayList);
		}

		if (matchType == FilterSpec.StringFilter.MatchType.REGEXP) {
			expression = stringValue;
		}

		return matchString(str, matchType, isCaseSensitive, stringValue, stringValues, expression, logger);
	}

	@VisibleForTesting
	public static Boolean compareDecimal(BigDecimal bigDecimal, FilterSpec.NumericFilter filter,
			double doubleTolerance) {
		BigDecimal lowerBecimal;
		BigDecimal upperDecimal;
		Preconditions.checkNotNull(filter);

		if (!filter.hasComparisonType()
				|| filter.getComparisonType() == FilterSpec.NumericFilter.ComparisonType.UNKNOWN_COMPARISON_TYPE) {
			return null;
		}

		switch (filter.getComparisonType()) {
			case BETWEEN:
				if (!filter.hasLowerBound() || !filter.hasUpperBound()) {
					return null;
				}
				break;
			default:
				if (!filter.hasNumberValue()) {
					return null;
				}
				break;
		}

		FilterSpec.NumericFilter.ComparisonType compare = filter.getComparisonType();

		BigDecimal parsedLower = null;
		// Upper bound for BETWEEN, otherwise the single value compared against
		BigDecimal parsedValue = null;

		if (filter.getComparisonType() == FilterSpec.NumericFilter.ComparisonType.BETWEEN) {
			if (!StringUtils.isNotEmpty(filter.getLowerBound())
					|| !StringUtils.isNotEmpty(filter.getUpperBound())) {
				return null;
			}
			try {
				parsedLower = new BigDecimal(filter.getLowerBound());
				parsedValue = new BigDecimal(filter.getUpperBound());
			} catch (NumberFormatException e) {
				return null;
			}
		} else if (!StringUtils.isNotEmpty(filter.getNumberValue())) {
			return null;
		} else {
			try {
				parsedValue = new BigDecimal(filter.getNumberValue());
			} catch (NumberFormatException e2) {
				return null;
			}
		}

		if (compare == FilterSpec.NumericFilter.ComparisonType.BETWEEN) {
			if (parsedLower == null) {
				return null;
			}
			lowerBecimal = parsedLower;
			upperDecimal = parsedValue;
		} else if (parsedValue == null) {
			return null;
		} else {
			lowerBecimal = null;
			upperDecimal = parsedValue;
		}

		switch (compare) {
			case EQUAL:
				if (upperDecimal != null) {
					// A non-zero tolerance accepts values within two ulps of the target
					if (doubleTolerance != 0.0d) {
						// With target 1.0 and tolerance Math.ulp(1.0) ≈ 2.2e-16, only values
						// strictly inside 1.0 ± 4.4e-16 pass; the two endpoints themselves fail.
						if (bigDecimal.compareTo(
								upperDecimal.subtract(new BigDecimal(doubleTolerance).multiply(
										new BigDecimal(2)))) > 0
								&& bigDecimal.compareTo(upperDecimal.add(
										new BigDecimal(doubleTolerance).multiply(
												new BigDecimal(2)))) < 0) {
							return true;
						}
						return false;
					}
					// compareTo ignores scale, so 2 compared with "2.00" counts as equal.
					boolean equal = bigDecimal.compareTo(upperDecimal) == 0;
					return equal;
				}
				break;
			case GREATER_THAN:
				if (upperDecimal != null) {
					boolean greater = bigDecimal.compareTo(upperDecimal) > 0;
					return greater;
				}
				break;
			case LESS_THAN:
				if (upperDecimal != null) {
					boolean less = bigDecimal.compareTo(upperDecimal) < 0;
					return less;
				}
				break;
			case BETWEEN:
				if (lowerBecimal == null) {
					return null;
				}
				// Both bounds are inclusive, so 5 with bounds 1 and 5 gives true.
				if (bigDecimal.compareTo(lowerBecimal) >= 0 && bigDecimal.compareTo(upperDecimal) <= 0) {
					return true;
				}
				return false;
			default:
				break;
		}
		return null;
	}

	/**
	 * None of the static helpers above call these; each subclass defines them.
	 */
	public abstract boolean hasConfig();

	public abstract int getFilterType();

	public abstract boolean isIncluded();
}
