/*
 * Abstract base combining BaseClass with HandlerInterface, with a flag constant fixed at zero.
 */
package unnamed;

public abstract class BaseHandler extends BaseClass implements HandlerInterface {
    public static final int NONE_FLAG;

    static {
        NONE_FLAG = 0;
    }
}
