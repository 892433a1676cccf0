// Stand-in for LSPosed's libxposed API (see XposedInterface): the base class of a module.
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

import java.lang.reflect.Executable;

/**
 * The base of a module's entry class. The framework creates the module, then hands it each package
 * load in its scope through {@link #onPackageLoaded}.
 */
public abstract class XposedModule implements XposedInterface {
    private ApplicationInfo moduleInfo;

    /** Called by the framework when a package in the module's scope loads. */
    public void onPackageLoaded(PackageLoadedParam param) {
    }

    final void attach(ApplicationInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    @Override
    public int getApiVersion() {
        return XposedFramework.API_VERSION;
    }

    @Override
    public HookBuilder hook(Executable member) {
        return new XposedFramework.Builder(this, member);
    }

    @Override
    public boolean deoptimize(Executable member) {
        // On this JVM nothing is inlined across a hooked member: every call goes through the chain.
        return member != null;
    }

    @Override
    public ApplicationInfo getModuleApplicationInfo() {
        return moduleInfo;
    }

    @Override
    public void log(String message, Throwable error) {
        XposedFramework.log(message, error);
    }

    /** What the framework tells the module about a package that loads. */
    public interface PackageLoadedParam {
        String getPackageName();

        ApplicationInfo getApplicationInfo();

        ClassLoader getClassLoader();

        boolean isFirstPackage();
    }
}
