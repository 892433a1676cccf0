/*
 * Holds one SharedMap, built at class load around a MapFactory and shared by every user of the
 * class.
 */
package unnamed;

public abstract class ReplyCache {
   public static final SharedMap SHARED_MAP;

   static {
      MapFactory factory = new MapFactory(9);
      SHARED_MAP = new SharedMap(factory);
   }
}
