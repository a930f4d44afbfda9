/*
 * Shared spring constants, whose arguments are damping ratio, stiffness and a null visibility
 * threshold. A ratio of 1.0 settles without overshoot, while 0.9 overshoots slightly. Stiffness
 * ranges from 300 to 3800.
 */
package unnamed;

import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {

    final public static SpringSpecs INSTANCE = new SpringSpecs();
    final public static SpringSpec SPRING_LOW = new SpringSpec(0.9f, 700f, null);
    final public static SpringSpec SPRING_FAST = new SpringSpec(0.9f, 1400f, null);
    final public static SpringSpec SPRING_SOFT = new SpringSpec(0.9f, 300f, null);
    final public static SpringSpec SPRING_BOUNCY = new SpringSpec(1.0f, 1600f, null);
    final public static SpringSpec SPRING_STIFF = new SpringSpec(1.0f, 3800f, null);
    final public static SpringSpec SPRING_MEDIUM = new SpringSpec(1.0f, 800f, null);

}
