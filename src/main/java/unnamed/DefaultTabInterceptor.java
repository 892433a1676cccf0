package unnamed;

import io.github.libxposed.api.XposedInterface;

/**
 * Hooks the state-flow factory while a profile timeline is being built: the initial value becomes
 * the configured media sub-tab (Photos / Videos) or the configured Latest / Popular sort flag. The
 * override is the (selected tab, popular first) pair that the scope hook puts in
 * XposedHookInstaller.localValue; without one, the call is unchanged.
 */
public final class DefaultTabInterceptor implements XposedInterface.Hooker {
    public final Class tabClass;
    public final int argIndex;

    public DefaultTabInterceptor(Class tabClass, int argCount) {
        this.tabClass = tabClass;
        // The hooked factory takes argCount arguments; the initial value is the last one.
        this.argIndex = argCount - 1;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object override = XposedHookInstaller.localValue.get();
        if (!(override instanceof AnalyticsSection) || argIndex < 0) return chain.proceed();
        AnalyticsSection pair = (AnalyticsSection) override;
        Object initial = chain.getArg(argIndex);
        Object replaced = initial;
        if (tabClass.isInstance(initial)) {
            replaced = XposedHookInstaller.mediaTabOrDefault(initial, pair.first);
        } else if (initial instanceof Boolean && pair.second instanceof Boolean) {
            replaced = pair.second;
        }
        if (replaced == initial) return chain.proceed();
        Object[] args = chain.getArgs().toArray();
        args[argIndex] = replaced;
        return chain.proceed(args);
    }
}
