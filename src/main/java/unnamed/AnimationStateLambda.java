/*
 * One Function1 picks among seven behaviours by type. Every branch casts arg$0 to its own target
 * type and the invoke argument to the receiver type it expects, and reads arg$1 as a flag.
 * Branches 0 and 1 build and return new objects. The other branches call setters on their argument
 * and return Unit. A target or argument of the wrong class for the chosen type fails with
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimationStateLambda implements Function1 {
    /**
     * Chosen at construction and never changed; 0 to 5 select their case, and any other value
     * falls to the default branch.
     */
    public final int type;
    public final Object arg$0;
    public final boolean arg$1;

    public AnimationStateLambda(Object target, boolean flag, int type) {
        this.type = type;
        this.arg$0 = target;
        this.arg$1 = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                oh1 holder = (oh1) this.arg$0;
                w15 scope = (w15) obj;
                // The same flag goes to holder.a.f and holder.b.g before the qe0 wrapping scope
                // and holder is returned.
                holder.a.f(this.arg$1);
                holder.b.g(this.arg$1);
                return new qe0(scope, holder);
            }
            case 1: {
                s11 target = (s11) this.arg$0;
                pj frame = (pj) obj;
                m11 mapped = new m11(frame, target);
                y01 source = target.n;
                frame.a.getFrameNumber();
                return bo1.a(new v11(source, mapped), this.arg$1);
            }
            case 2: {
                Function1 callback = (Function1) this.arg$0;
                cv4 coordinates = (cv4) obj;
                long position = coordinates.O(h51.b(this.arg$1, cja.T(coordinates.l())));
                callback.invoke(new tf6(position));
                return Unit.INSTANCE;
            }
            case 3: {
                ak8 state = (ak8) this.arg$0;
                boolean flipped = this.arg$1;
                go7 layer = (go7) obj;
                // With a state value of 12.5 and flipped true, l receives -12.5 and m receives
                // -1.0; with flipped false they receive 12.5 and 1.0.
                layer.l(flipped ? -((Number) state.getValue()).floatValue() : ((Number) state.getValue()).floatValue());
                layer.m(!flipped ? 1.0f : -1.0f);
                return Unit.INSTANCE;
            }
            case 4: {
                CheckInItemUiModel item = (CheckInItemUiModel) this.arg$0;
                go7 layer = (go7) obj;
                // Unclaimed items get 0.7 instead of 1.0, while the flag separately picks 1.0 or
                // -1.0 for m.
                layer.c(item.isClaimed ? 1.0f : 0.7f);
                layer.m(!this.arg$1 ? 1.0f : -1.0f);
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 alphaProvider = (Function0) this.arg$0;
                ((go7) obj).c(!this.arg$1 ? ((Number) alphaProvider.invoke()).floatValue() : 1.0f);
                return Unit.INSTANCE;
            }
            default: {
                cf8 sliderState = (cf8) this.arg$0;
                x38 receiver = (x38) obj;
                // The entry under s38.j is added only when the flag is false, and before the value
                // and action entries.
                if (!this.arg$1) {
                    ct4[] properties = v38.$$delegatedProperties;
                    receiver.a(s38.j, Unit.INSTANCE);
                }
                String value = String.valueOf(fj5.b(sliderState.b.g() * 100.0f) / 100.0f);
                ct4[] properties = v38.$$delegatedProperties;
                w38 key = s38.b;
                ct4 property = v38.$$delegatedProperties[0];
                receiver.a(key, value);
                we8 action = new we8(sliderState, 1);
                receiver.a(h38.i, new o4(null, action));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same fields as the first constructor with the flag and target swapped in the parameter list,
     * so either order builds an equal instance.
     */
    public AnimationStateLambda(boolean flag, Object target, int type) {
        this.type = type;
        this.arg$1 = flag;
        this.arg$0 = target;
    }
}
