/*
 * Creates threads named by poolKind: 0 gives numbered parser threads, 1 a PriorityThread, and any
 * other value a single fixed name. The two shared instances cover kinds 0 and 2.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public static final NamedThreadFactory svgParserFactory = new NamedThreadFactory(0);
    public static final NamedThreadFactory phenotypeFactory = new NamedThreadFactory(2);

    public final int poolKind;

    public NamedThreadFactory(int poolKind) {
        this.poolKind = poolKind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (poolKind) {
            case 0: {
                final StringBuilder sb = new StringBuilder();
                String base = sb.append("SVGAParser-Thread-").toString();
                // The counter is shared by every kind-0 factory, so names stay distinct across
                // them. The first name ends with the counter's starting value.
                long count = SvgThreadIds.counter.getAndIncrement();
                String name = base + String.valueOf(count);
                return new Thread(r, name);
            }
            case 1: {
                return new PriorityThread(r, "fonts-androidx", 1);
            }
            default: {
                // Reads StablePhenotypeFlags.flags before creating the thread.
                Object flags = StablePhenotypeFlags.flags;
                return new Thread(r, "ProcessStablePhenotypeFlag");
            }
        }
    }
}
