package unnamed;

/**
 * A two-argument handler whose work depends on mode, with the bound receiver cast to the type that
 * mode needs. Every branch returns Unit.INSTANCE, and a receiver or arguments of the wrong type
 * end in a ClassCastException.
 */
public final class IntrinsicInvoker extends BoundReference implements BiActionHandler {
   public final int mode;

   public IntrinsicInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
      super(arity, flags, owner, receiver, name, signature);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.mode) {
         case 0: {
            Composer composer = (Composer)first;
            int intValue = ((Number)second).intValue();
            ((ComposableLambda)this.receiver).invokeBlock(intValue, composer);
            return Unit.INSTANCE;
         }
         case 1: {
            long packed = ((Offset)first).packed;
            Continuation continuation = (Continuation)second;
            ViewModelHolder holder = (ViewModelHolder)this.receiver;
            // Mode 1 launches a ChildBlock tagged 2 in the holder's scope with the packed offset,
            // and returns without waiting for it to run. The continuation is cast but not used.
            HookSupport.launchCoroutine(holder.host.scope(), null, new ChildBlock(holder, packed, null, 2), 3);
            return Unit.INSTANCE;
         }
         default: {
            long packed = ((Offset)first).packed;
            Continuation continuation = (Continuation)second;
            ViewModelHolder holder = (ViewModelHolder)this.receiver;
            // Every mode other than 0 and 1 takes this branch, which differs from mode 1 only in
            // the ChildBlock tag, 3.
            HookSupport.launchCoroutine(holder.host.scope(), null, new ChildBlock(holder, packed, null, 3), 3);
            return Unit.INSTANCE;
         }
      }
   }
}
