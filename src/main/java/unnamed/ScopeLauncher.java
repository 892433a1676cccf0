/*
 * Launches a coroutine in the given scope that wraps task in a ScopeTask. Kind 0 uses ScopeTask
 * variant 0 with a last launch argument of 3; every other kind uses variant 1 with 1. invoke
 * itself waits on nothing and returns Unit.
 */
package unnamed;

public final class ScopeLauncher implements Provider3 {
   public final int kind;
   public final CoroutineScope scope;
   public final ConfigSource task;

   public ScopeLauncher(CoroutineScope scope, ConfigSource task, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.task = task;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ConfigSource task = this.task;
      CoroutineScope scope = this.scope;
      switch (kind) {
         case 0:
            FontConfig.launchCoroutine(scope, null, new ScopeTask(task, null, 0), 3);
            return unit;
         default:
            FontConfig.launchCoroutine(scope, null, new ScopeTask(task, null, 1), 1);
            return unit;
      }
   }
}
