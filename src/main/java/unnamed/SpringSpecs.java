package unnamed;

public final class SpringSpecs {

    final public static SpringSpecs INSTANCE = new SpringSpecs();
    final public static SizedPaintSpec SPRING_LOW = ContextElements.spring(0.9f, 700f, null, 4);
    final public static SizedPaintSpec SPRING_FAST = ContextElements.spring(0.9f, 1400f, null, 4);
    final public static SizedPaintSpec SPRING_SOFT = ContextElements.spring(0.9f, 300f, null, 4);
    final public static SizedPaintSpec SPRING_BOUNCY = ContextElements.spring(1.0f, 1600f, null, 4);
    final public static SizedPaintSpec SPRING_STIFF = ContextElements.spring(1.0f, 3800f, null, 4);
    final public static SizedPaintSpec SPRING_MEDIUM = ContextElements.spring(1.0f, 800f, null, 4);

}
