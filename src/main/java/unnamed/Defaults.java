package unnamed;

public abstract class Defaults {
   /**
    * A single static instance, so every reader shares this same key.
    */
   public static final LocalValue CHUNK_CACHE = new LocalValue(new DefaultValueFactory(16));
}
