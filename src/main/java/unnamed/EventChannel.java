/*
 * Event stream over a shared flow made by ConfigUtils.newSharedFlow with 1 and DROP_OLDEST
 * overflow. emit may suspend, and tryEmit returns whether the flow accepted the event.
 */
package unnamed;

public final class EventChannel {
   public final Object emit(Provider2 event, Continuation continuation) {
      Object result = this.events.emit(event, continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Any result other than the suspended marker becomes Unit, so callers only tell suspended
      // from done.
      return result == suspended ? result : Unit.INSTANCE;
   }

   public final boolean tryEmit(Provider2 event) {
      return this.events.tryEmit(event);
   }

   public final SharedFlowImpl events;

   public EventChannel() {
      this.events = ConfigUtils.newSharedFlow(1, BufferOverflowMode.DROP_OLDEST);
   }
}
