/*
 * Provides static equality, hashing and toString helpers. ToStringHelper collects name=value pairs
 * and renders them after the target's simple class name.
 */
package app.api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.annotations.Preserved;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Preserved
public final class ObjectUtils
{
    public ObjectUtils()
    {
        // The constructor throws, so the class is used only through its static members.
        throw new AssertionError("Uninstantiable");
    }

    @Preserved
    public static boolean bundlesEqual(@NonNull Bundle bundleLeft, @NonNull Bundle bundleRight)
    {
        // If either bundle is null, the result is reference equality: two nulls compare equal, and
        // one null does not.
        if(bundleLeft != null && bundleRight != null)
        {
            if(bundleLeft.size() != bundleRight.size())
                return false;
            Set<String> setSet = bundleLeft.keySet();
            // With equal sizes, containing all of the other's keys means both key sets are
            // identical, so only the values remain to compare.
            if(!setSet.containsAll(bundleRight.keySet()))
                return false;
            for(String setObj : setSet)
            {
                Object obj = bundleLeft.get(setObj);
                Object otherObj = bundleRight.get(setObj);
                // Values are compared one level deep with objectsEqual, so arrays inside the
                // bundles match only when they are the same array object.
                if(!objectsEqual(obj, otherObj))
                    return false;
            }

            return true;
        } else
        {
            return bundleLeft == bundleRight;
        }
    }


    @Preserved
    public static boolean objectsEqual(@Nullable Object left, @Nullable Object right)
    {
        // The same reference, including both null, is equal. A null left against a non-null right
        // is unequal; otherwise left.equals decides.
        if(left != right)
        {
            if(left == null)
                return false;
            if(!left.equals(right))
                return false;
        }
        return true;
    }

    @Preserved
    public static int hashObjects(@NonNull Object... objects)
    {
        // The hash depends on argument order, so (a, b) and (b, a) usually differ.
        return Arrays.hashCode(objects);
    }

    @Preserved
    public static final class ToStringHelper
    {
        public final Object mObject;
        public final List mValues;

        ToStringHelper(Object tag)
        {
            Preconditions.checkNotNull(tag);
            mObject = tag;
            mValues = new ArrayList();
        }

        @Override
        @NonNull
        @Preserved
        public String toString()
        {
            // Example: a helper for an Account with add("name", "x") and add("type", null) renders
            // "Account{name=x, type=null}".
            StringBuilder stringbuilder = new StringBuilder(100);
            stringbuilder.append(mObject.getClass().getSimpleName());
            stringbuilder.append('{');
            int i = mValues.size();
            int j = 0;
            while (j < i)
            {
                stringbuilder.append((String) mValues.get(j));
                // A comma separator goes between entries but not after the last one.
                if (j < i - 1)
                {
                    stringbuilder.append(", ");
                }
                j++;
            }
            stringbuilder.append('}');
            return stringbuilder.toString();
        }

        @Preserved
        @CanIgnoreReturnValue
        @NonNull
        public ToStringHelper add(@NonNull String name, @Nullable Object value)
        {
            Preconditions.checkNotNull(name);
            mValues.add(name + "=" + value);
            return this;
        }
    }

    @NonNull
    @Preserved
    public static ToStringHelper toStringHelper(@NonNull Object tag)
    {
        return new ToStringHelper(tag);
    }
}
