/*
 * Xposed hook that passes the hooked process's Application to ModuleEntry.bootstrapApplication,
 * tagged with the hooked call that supplied it, and always returns the original call's result.
 */
package unnamed;

import android.app.Application;

import io.github.libxposed.api.XposedInterface;
import io.github.lorvelin.ModuleEntry;

public final class ModuleEntryHooker implements XposedInterface.Hooker {
    public final int kind;
    public final ModuleEntry entry;

    public ModuleEntryHooker(ModuleEntry entry, int kind) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        int i = this.kind;
        ModuleEntry moduleEntry = this.entry;
        switch (i) {
            // Kind 0 lets the original call finish before checking the receiver, so bootstrap sees
            // the Application after that call.
            case 0: {
                int stage = ModuleEntry.DEFAULT_STAGE;
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof Application) {
                    moduleEntry.bootstrapApplication((Application) thisObject, "application_attach");
                }
                return result;
            }
            // Any other kind reads the Application from the first argument and bootstraps it
            // before the original call runs.
            default: {
                int stage = ModuleEntry.DEFAULT_STAGE;
                Object arg = chain.getArg(0);
                if (arg instanceof Application) {
                    moduleEntry.bootstrapApplication((Application) arg, "instrumentation_on_create");
                }
                return chain.proceed();
            }
        }
    }
}
