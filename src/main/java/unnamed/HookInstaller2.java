/*
 * Installs one hook through the Xposed API and returns its handle, or throws
 * NoSuchMethodException.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

public interface HookInstaller2 {
    XposedInterface.HookHandle run() throws NoSuchMethodException;
}
