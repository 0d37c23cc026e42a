// Stand-in for an annotation of ExoPlayer 2 (served only as an AAR), under the name its caller uses:
// marks deprecated members, with a message.
package o0O0OOOo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OooOo00 {
    String message();
}
