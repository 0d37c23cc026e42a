/*
 * Exposes the current event to script code as a native object. Its invoke dispatches on the method
 * name, and each case checks the argument count, evaluates its arguments through the CallContext,
 * then reads or changes the event taken from the accessor. Names not matched here are passed to
 * ApiNativeObject's own invoke.
 */
package app.analytics2;

import java.util.List;
import java.util.Map;

public final class EventObject extends ApiNativeObject
{
    /**
     * The event is fetched from this accessor on every call rather than stored, so each call acts
     * on whatever event is current at that moment.
     */
    public final ApiEventAccessor eventAccessor;
    
    public EventObject( ApiEventAccessor eventAccessor ) {
        super();
        this.eventAccessor = eventAccessor;
    }
    
    @Override
    public final ApiValue invoke( String name, CallContext context, List<ApiValue> args ) {
        switch( name ) {
            // Builds a separate native object holding every parameter present when the call runs,
            // each value converted with ValueConverter.
            case "getParams": {
                ArgChecker.checkArgCount("getParams", 0, args);
                Map<String, Object> params = eventAccessor.getCurrentEvent().getParams();
                ApiNativeObject eventParams = new ApiNativeObject();
                for (String key : params.keySet()) {
                    eventParams.setProperty(key, ValueConverter.fromObject(params.get(key)));
                }
                return eventParams;
            }
            case "getParamValue": {
                ArgChecker.checkArgCount("getParamValue", 1, args);
                // Arguments are evaluated inside each case, so a case evaluates only the arguments
                // it actually reads.
                String paramName = context.evaluate(args.get(0)).asString();
                Object paramValue = eventAccessor.getCurrentEvent().getParam(paramName);
                return ValueConverter.fromObject(paramValue);
            }
            case "setParamValue": {
                ArgChecker.checkArgCount("setParamValue", 2, args);
                String paramName = context.evaluate(args.get(0)).asString();
                ApiValue paramValue = context.evaluate(args.get(1));
                // The event stores the value as a plain Java object, but the caller gets back the
                // evaluated script value itself.
                eventAccessor.getCurrentEvent().setParam(paramName, ArgChecker.toJavaObject(paramValue));
                return paramValue;
            }
            case "setEventName": {
                ArgChecker.checkArgCount("setEventName", 1, args);
                ApiValue newName = context.evaluate(args.get(0));
                // Undefined and null are rejected before any conversion, so the event name is
                // never set from them. Any other value, such as a number, is stored as its string
                // form.
                if (ApiValue.UNDEFINED.equals(newName) || ApiValue.NULL.equals(newName)) {
                    throw new IllegalArgumentException("Illegal event name");
                }
                eventAccessor.getCurrentEvent().setName(newName.asString());
                return new StringValue(newName.asString());
            }
            case "getEventName": {
                ArgChecker.checkArgCount("getEventName", 0, args);
                EventData event = eventAccessor.getCurrentEvent();
                StringValue eventName = new StringValue(event.getName());
                return eventName;
            }
            case "getTimestamp": {
                ArgChecker.checkArgCount("getTimestamp", 0, args);
                EventData event = eventAccessor.getCurrentEvent();
                // NumberValue takes a double, so the long timestamp is widened. Values above 2^53
                // lose their lowest digits.
                NumberValue timestamp = new NumberValue((double) event.getTimestamp());
                return timestamp;
            }
            default: {
                return super.invoke( name, context, args );
            }
        }
    }
}
