// Stand-in for an annotation of ExoPlayer 2 (served only as an AAR), under the name its caller uses:
// marks values that are never null.
package o0OOOo0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface o0OoOo0_2 {
}
