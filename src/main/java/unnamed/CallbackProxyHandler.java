/*
 * Handles calls on a dynamic proxy that wraps a callback object. The proxy answers Object's
 * toString, equals and hashCode itself. A one-argument method named invoke first passes its
 * argument through mapper. If mapper throws or returns the sentinel, the handler runs onFailure or
 * onSuccess and returns fallbackValue instead of calling the target. Every other call, including
 * an invoke whose mapped value is not the sentinel, goes reflectively to target with the original
 * arguments.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CallbackProxyHandler implements InvocationHandler {
   public final Object target;
   public final Object sentinel;
   public final SnapshotExporter mapper;
   public final Runnable onSuccess;
   public final ShareDownloadTask onFailure;
   public final Object fallbackValue;

   public CallbackProxyHandler(Object targetCallback, Object doneSentinel, SnapshotExporter argumentMapper, Runnable onSuccess, ShareDownloadTask onFailure, Object fallbackValue) {
      this.target = targetCallback;
      this.sentinel = doneSentinel;
      this.mapper = argumentMapper;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
      this.fallbackValue = fallbackValue;
   }

   // Single-argument "invoke" calls are intercepted; everything else is forwarded to the target.
   @Override
   public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      ShareDownloadTask onFailure = this.onFailure;
      Object fallbackValue = this.fallbackValue;
      // equals and hashCode use proxy identity, so two proxies over one target are unequal; any
      // other Object method reaching here throws.
      if (method.getDeclaringClass() == Object.class) {
         String name = method.getName();
         switch (name) {
            case "toString":
               return "xai share download callback";
            case "equals":
               return proxy == args[0];
            case "hashCode":
               return System.identityHashCode(proxy);
            default:
               throw new UnsupportedOperationException();
         }
      }
      if (method.getName().equals("invoke") && args != null && args.length == 1) {
         Object mapped;
         try {
            mapped = this.mapper.apply(args[0]);
         } catch (Throwable error) {
            // Errors from onFailure itself are swallowed so the proxy still returns fallbackValue.
            try {
               onFailure.run();
            } catch (Throwable ignored) {
            }
            return fallbackValue;
         }
         // This compares by reference, not equals; if onSuccess throws, onFailure runs instead and
         // fallbackValue is still returned.
         if (mapped == this.sentinel) {
            try {
               this.onSuccess.run();
            } catch (Throwable error) {
               try {
                  onFailure.run();
               } catch (Throwable ignored) {
               }
            }
            return fallbackValue;
         }
      }
      try {
         // Rethrowing the cause makes the proxy throw whatever the target threw rather than the
         // reflective wrapper.
         return method.invoke(this.target, args);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }
}
