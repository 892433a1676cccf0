package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The published result of DEX discovery: readable descriptors mapped to the host's obfuscated
 * classes, method names and field names, the sets of keys that rules target, and the reverse
 * class map that turns an obfuscated class back into the readable descriptor.
 */
public final class DexMapping {
    /** Readable class descriptor (Lcom/x/Foo;) to the host's descriptor. */
    public final Map classMap;
    /** Method key (Lowner;->name(params)ret) to the host's method name. */
    public final Map methodMap;
    /** Field key (Lowner;->name) to the host's field name. */
    public final Map fieldMap;
    public final Set classTargets;
    public final Set methodTargets;
    public final Set fieldTargets;
    /** Host descriptor back to the readable descriptor. */
    public final Map reverseClassMap;

    public DexMapping(Map classMap, Map methodMap, Map fieldMap, Set classTargets, Set methodTargets, Set fieldTargets) {
        this.classMap = classMap;
        this.methodMap = methodMap;
        this.fieldMap = fieldMap;
        this.classTargets = classTargets;
        this.methodTargets = methodTargets;
        this.fieldTargets = fieldTargets;
        if (classMap.isEmpty()) {
            this.reverseClassMap = Collections.EMPTY_MAP;
        } else {
            HashMap reverse = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) classMap.entrySet()) {
                reverse.put(entry.getValue(), entry.getKey());
            }
            this.reverseClassMap = Collections.unmodifiableMap(reverse);
        }
    }
}
