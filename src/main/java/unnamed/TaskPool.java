/*
 * Pairs an Initializer config with a new TaskQueue and a count starting at zero; POOL is one Spec2
 * shared class-wide.
 */
package unnamed;

public final class TaskPool {
   public final Initializer config;
   public final TaskQueue queue;
   public int count;

   public TaskPool(Initializer config) {
      this.config = config;
      this.count = 0;
      this.queue = new TaskQueue();
   }

   public static final Spec2 POOL = new Spec2(5);
}
