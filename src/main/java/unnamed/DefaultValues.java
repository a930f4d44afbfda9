/*
 * Holds four shared fx constants built with the same second argument 18, one wrapping Integer -1
 * and three wrapping null.
 */
package unnamed;

public abstract class DefaultValues {
    public static final fx minusOneDefault = new fx(Integer.valueOf(-1), 18);
    public static final fx nullDefault = new fx((Object) null, 18);
    public static final fx nullDefaultB = new fx((Object) null, 18);
    public static final fx nullDefaultC = new fx((Object) null, 18);
}
