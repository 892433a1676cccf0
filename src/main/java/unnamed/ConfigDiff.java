package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ConfigDiff {
   public final Map beforeValues;
   public final Map afterValues;
   public final List changedKeys;
   /** The same as changedKeys. */
   public final List changedFields;
   public final int changedCount;
   public final int removedCount;
   public final int typeId;
   public final String label;
   public final int subType;
   public final boolean enabled;
   public final int level;
   /** The number of settings in the imported file (typeId). */
   public final int configCount;
   /** The same as configCount. */
   public final int entryCount;
   /** The number of secret settings the file leaves out (subType). */
   public final int missingSecretCount;
   /** The module version that wrote the file (label). */
   public final String sourceVersion;
   /** Whether the file carries secret settings (enabled). */
   public final boolean includesSecrets;
   /** The merge mode of the import (level). */
   public final int mode;
   /** The settings the store must hold once the import is applied: afterValues. */
   public final Map expectedSettings;

   public ConfigDiff(Map before, LinkedHashMap after, int typeId, int subType, String label, boolean enabled, int level) {
      // Entries are passed through EntryCopier into fresh maps, which are then wrapped read-only.
      LinkedHashMap beforeCopy = new LinkedHashMap();
      int removed = 0;
      before.forEach(new EntryCopier(0, beforeCopy));
      this.beforeValues = Collections.unmodifiableMap(beforeCopy);
      LinkedHashMap afterCopy = new LinkedHashMap();
      after.forEach(new EntryCopier(0, afterCopy));
      this.afterValues = Collections.unmodifiableMap(afterCopy);
      this.expectedSettings = this.afterValues;
      this.typeId = typeId;
      this.subType = subType;
      this.label = label;
      this.enabled = enabled;
      this.level = level;
      this.configCount = typeId;
      this.entryCount = typeId;
      this.missingSecretCount = subType;
      this.sourceVersion = label;
      this.includesSecrets = enabled;
      this.mode = level;
      ArrayList changed = new ArrayList();

      // Collects the known keys whose values differ; counts those present only before
      for (String key : (Set<String>)ConfigKeyRegistry.KNOWN_KEYS.keySet()) {
         // Only keys in KNOWN_KEYS are ever reported. A key mapped to null counts the same as an
         // absent key.
         if (!Objects.equals(before.get(key), after.get(key))) {
            changed.add(key);
            // Counts only keys present before and absent after; added or modified keys do not
            // count.
            if (before.containsKey(key) && !after.containsKey(key)) {
               removed++;
            }
         }
      }

      // Natural string order, independent of the maps' iteration order.
      Collections.sort(changed);
      this.changedKeys = Collections.unmodifiableList(changed);
      this.changedFields = this.changedKeys;
      this.changedCount = changed.size();
      this.removedCount = removed;
   }
}
