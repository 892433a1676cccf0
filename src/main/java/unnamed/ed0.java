package unnamed;

import java.util.Set;

/**
 * The read contract of a dex-parser item view; implemented by m20.
 */
public interface ed0 {
    String b();

    int c();

    Set e();

    String f();

    Set getAnnotations();

    String getName();

    kb0 n();
}
