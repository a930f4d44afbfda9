package unnamed;

import com.zalriren.lito.MainActivity;

public interface Feature {
    String getName();

    Object execute(Continuation2 continuation);

    default void attach(MainActivity context) {
    }
}
