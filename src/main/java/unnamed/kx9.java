/*
 * Reacts to lifecycle events delivered to k. ON_CREATE launches an undispatched coroutine in scope
 * a, ON_START opens the latch held by b and may resume a continuation from controller c, ON_STOP
 * sets c's t flag, and ON_DESTROY calls c.A(). ON_STOP and ON_START share the t flag under the
 * lock controller.c. A start that follows a stop clears t and resumes the continuation returned by
 * C(), while a start with t unset resumes nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import kotlin.Unit;

public final class kx9 implements j15 {
    public final on1 a;
    public final vp6 b;
    public final aa7 c;
    public final qa7 d;

    public kx9(on1 scope, vp6 latchHolder, aa7 controller, qa7 reference) {
        this.a = scope;
        this.b = latchHolder;
        this.c = controller;
        this.d = reference;
    }

    @Override
    public final void k(m15 source, t05 event) {
        sz0 continuation = null;
        switch (event) {
            case ON_CREATE:
                qfb.C(this.a, null, op1.UNDISPATCHED, new fv8(this.d, this.c, source, this, null, 8), 1);
                return;
            case ON_START: {
                vp6 latchHolder = this.b;
                if (latchHolder != null) {
                    m10 latch = latchHolder.b;
                    // The inner block takes the same lock again, which Java allows for the thread
                    // that already holds it.
                    synchronized (latch.b) {
                        boolean open;
                        synchronized (latch.b) {
                            open = latch.a;
                        }
                        if (!open) {
                            // Swap the waiter lists, mark the latch open and resume every waiter.
                            ArrayList waiters = (ArrayList) latch.c;
                            // After the swap, latch.c holds the other list object. The captured
                            // list is resumed and then left empty.
                            latch.c = (ArrayList) latch.d;
                            latch.d = waiters;
                            latch.a = true;
                            int size = waiters.size();
                            for (int i = 0; i < size; i++) {
                                Continuation waiter = (Continuation) waiters.get(i);
                                ln7 companion = nn7.b;
                                // Waiters are resumed while latch.b is still held.
                                waiter.resumeWith(Unit.INSTANCE);
                            }
                            waiters.clear();
                        }
                    }
                }
                aa7 controller = this.c;
                synchronized (controller.c) {
                    if (controller.t) {
                        controller.t = false;
                        // The continuation is taken under the lock but resumed only after the lock
                        // is released, so resumption never runs while controller.c is held.
                        continuation = controller.C();
                    }
                }
                if (continuation != null) {
                    ln7 companion = nn7.b;
                    Unit unit = Unit.INSTANCE;
                    ((tz0) continuation).resumeWith(unit);
                }
                break;
            }
            case ON_STOP: {
                aa7 controller = this.c;
                synchronized (controller.c) {
                    controller.t = true;
                }
                return;
            }
            case ON_DESTROY:
                this.c.A();
                return;
            case ON_PAUSE:
            // These events need no action.
            case ON_RESUME:
            case ON_ANY:
                break;
            default:
                xf0.k();
                return;
        }
    }
}
