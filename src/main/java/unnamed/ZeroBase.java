package unnamed;

/**
 * A ComparisonBase whose constructors both pass 0 to the superclass. The int constructor passes 0
 * whatever argument it receives.
 */
public class ZeroBase extends ComparisonBase {
    public ZeroBase() {
        super(0);
    }

    public ZeroBase(int i) {
        super(0);
    }
}
