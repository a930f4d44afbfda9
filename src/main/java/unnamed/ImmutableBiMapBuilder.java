/*
 * zj builder whose put operations return this for chaining. It builds an ld7 from the stored count
 * a and array b, and hands back the shared ld7.i when a is 0.
 */
package unnamed;

import java.util.Map;

public final class ImmutableBiMapBuilder extends zj {
    @Override
    public final ld7 i() {
        if (this.a == 0) {
            return ld7.i;
        }
        Object[] entries = (Object[]) this.b;
        int size = this.a;
        return new ld7(size, entries);
    }

    /**
     * Swaps the argument order: str becomes the first argument to u and num the second.
     */
    public final void putReversed(Integer num, String str) {
        super.u(str, num);
    }

    /**
     * Building through h is refused with UnsupportedOperationException.
     */
    @Override
    public final if4 h() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }

    @Override
    public final zj u(Object obj, Object obj2) {
        super.u(obj, obj2);
        return this;
    }

    @Override
    public final zj v(Iterable iterable) {
        super.v(iterable);
        return this;
    }

    @Override
    public final zj w(Map map) {
        v(((Map) (if4) map).entrySet());
        return this;
    }

    @Override
    public final if4 f() {
        throw null;
    }

    public ImmutableBiMapBuilder(int i) {
        super(i);
    }
}
