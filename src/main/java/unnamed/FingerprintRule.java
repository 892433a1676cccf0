/*
 * Turns one rule map into an immutable, checked rule that names a class, method, constructor or
 * field and carries a map of fingerprint constraints. The constructor does all the work: it
 * type-checks the top-level properties, reads them through PaintRuleSet helpers with defaults,
 * then checks every fingerprint key against fixed sets of list, string and integer keys plus a few
 * special keys. Cross-key rules follow, chiefly that sample-bound names and ordinal constraints
 * need a nonempty list of validatedApkSha256 digests. Every failure throws IOException, so a rule
 * object only exists once all checks have passed.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FingerprintRule {
    public final String id;
    public final String kind;
    public final String ownerHint;
    public final String nameHint;
    public final String descriptor;
    public final String ownerRule;
    public final boolean required;
    public final Map fingerprint;

    /**
     * Each of the six top-level text properties is type-checked before any getString call reads
     * it; a property may be absent and then takes the default given below.
     */
    public FingerprintRule(Map object) throws IOException {
        for (String name : List.of("id", "kind", "ownerHint", "nameHint", "descriptor", "ownerRule")) {
            if (object.containsKey(name) && !(object.get(name) instanceof String)) {
                throw new IOException("String rule property required: " + name);
            }
        }
        if (object.containsKey("required") && !(object.get("required") instanceof Boolean)) {
            throw new IOException("Boolean required flag expected");
        }
        id = PaintRuleSet.getString(object, "id", "");
        kind = PaintRuleSet.getString(object, "kind", "");
        // ownerHint is stored after PaintRuleSet.toDescriptor, so later checks such as
        // descriptor.equals(ownerHint) compare against the converted form, not the raw text.
        ownerHint = PaintRuleSet.toDescriptor(PaintRuleSet.getString(object, "ownerHint", ""));
        // A constructor rule without nameHint gets "<init>", which lets it pass the member-alias
        // check further down.
        nameHint = PaintRuleSet.getString(object, "nameHint",
                kind.equals("constructor") ? "<init>" : "");
        descriptor = PaintRuleSet.getString(object, "descriptor", "");
        ownerRule = PaintRuleSet.getString(object, "ownerRule", "");
        // A rule is required unless it says "required": false.
        required = PaintRuleSet.getBoolean(object, "required", true);
        // The fingerprint is kept as an unmodifiable wrapper of the map returned by asMap, so
        // callers cannot change it through this field.
        fingerprint = Collections.unmodifiableMap(PaintRuleSet.asMap(object.get("fingerprint")));
        Set listRules = Set.of("strings", "fieldTypes", "fieldTypeShapes",
                "methodShapes", "opcodes", "invokeTargets", "invokeShapes",
                "invokeNames", "interfaceShapes", "validatedApkSha256");
        Set stringRules = Set.of("stringsScope", "fieldOrder", "prototypeShape",
                "opcodeHash", "fieldTypeShape", "superTypeShape", "superTypeRule",
                "fieldTypeRule", "fieldTypeExact", "semanticNameExact",
                "validatedNameExact", "validatedDescriptorExact");
        Set integerRules = Set.of("accessMask", "accessValue", "fieldIndex", "methodIndex",
                "exactFieldCount", "exactMethodCount");
        // Every key must fall into exactly one branch below; a key in none of them, even if well
        // typed, throws "Unknown fingerprint constraint".
        for (Map.Entry entry : (Set<Map.Entry>) fingerprint.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (listRules.contains(key)) {
                if (!(value instanceof List)) {
                    throw new IOException("Array constraint required: " + key);
                }
                // The list type is already checked; getStringList is called here only so that its
                // own checks on the items run now.
                PaintRuleSet.getStringList(key, fingerprint);
            } else if (stringRules.contains(key)) {
                if (!(value instanceof String)) {
                    throw new IOException("String constraint required: " + key);
                }
            } else if (integerRules.contains(key)) {
                // Numbers must arrive as Long, in the range 0 to Integer.MAX_VALUE; an Integer, a
                // Double or -1 is rejected.
                if (!(value instanceof Long v) || v < 0 || v > Integer.MAX_VALUE) {
                    throw new IOException("Nonnegative integer constraint required: " + key);
                }
            } else if (key.equals("fieldReads") || key.equals("fieldWrites")) {
                if (!(value instanceof List values)) {
                    throw new IOException("Ordinal list required: " + key);
                }
                for (Object item : values) {
                    if (!(item instanceof Long v) || v < 0 || v > Integer.MAX_VALUE) {
                        throw new IOException("Invalid field ordinal constraint");
                    }
                }
            } else if (key.equals("fieldStatic")) {
                if (!(value instanceof Boolean)) {
                    throw new IOException("Boolean fieldStatic required");
                }
            } else if (key.equals("typeSource")) {
                // typeSource may only hold rule, position and index; rule must be a nonempty
                // string, position defaults to "owner" and must be one of the five names, and
                // index, if present, is a nonnegative Long within int range.
                Map source = PaintRuleSet.asMap(value);
                for (String sourceKey : (Set<String>) source.keySet()) {
                    if (!List.of("rule", "position", "index").contains(sourceKey)) {
                        throw new IOException("Unknown typeSource constraint: " + sourceKey);
                    }
                }
                if (!(source.get("rule") instanceof String rule) || rule.isEmpty()
                        || !List.of("owner", "super", "return", "parameter", "field").contains(
                        PaintRuleSet.getString(source, "position", "owner"))) {
                    throw new IOException("Invalid typeSource constraint");
                }
                if (source.containsKey("position") && !(source.get("position") instanceof String)) {
                    throw new IOException("String typeSource position required");
                }
                if (source.containsKey("index")) {
                    Object index = source.get("index");
                    if (!(index instanceof Long v)
                            || v < 0 || v > Integer.MAX_VALUE) {
                        throw new IOException("Invalid typeSource index");
                    }
                }
            } else {
                throw new IOException("Unknown fingerprint constraint: " + key);
            }
        }
        // A present digest list must be nonempty and each entry exactly 64 hex digits in either
        // case; 63 digits or a "g" fails.
        if (fingerprint.containsKey("validatedApkSha256")) {
            List digests = PaintRuleSet.getStringList("validatedApkSha256", fingerprint);
            if (digests.isEmpty()) {
                throw new IOException("Empty APK validation allowlist");
            }
            for (String digest : (List<String>) digests) {
                if (!digest.matches("[A-Fa-f0-9]{64}")) {
                    throw new IOException("Invalid APK SHA256");
                }
            }
        }
        // validatedNameExact or validatedDescriptorExact bind the rule to specific samples, so
        // they are only allowed alongside validatedApkSha256.
        boolean sampleExact = fingerprint.containsKey("validatedNameExact")
                || fingerprint.containsKey("validatedDescriptorExact");
        if (sampleExact && !fingerprint.containsKey("validatedApkSha256")) {
            throw new IOException("Sample-bound name requires validated APK SHA256");
        }
        // An empty fieldReads or fieldWrites list counts as absent here and does not demand a
        // digest list.
        boolean fieldReads = fingerprint.get("fieldReads") instanceof List l && !l.isEmpty();
        boolean fieldWrites = fingerprint.get("fieldWrites") instanceof List l && !l.isEmpty();
        // fieldIndex with none of fieldTypeRule, fieldTypeExact or semanticNameExact picks a field
        // by position alone, so it also needs validatedApkSha256.
        boolean indexOnly = fingerprint.containsKey("fieldIndex")
                && !fingerprint.containsKey("fieldTypeRule")
                && !fingerprint.containsKey("fieldTypeExact")
                && !fingerprint.containsKey("semanticNameExact");
        if ((fieldReads || fieldWrites || indexOnly)
                && !fingerprint.containsKey("validatedApkSha256")) {
            throw new IOException("Ordinal constraints require validated APK SHA256");
        }
        if (fingerprint.containsKey("stringsScope")
                && !List.of("class", "method").contains(fingerprint.get("stringsScope"))) {
            throw new IOException("Invalid stringsScope");
        }
        // id must be 1 to 4096 characters, ownerHint nonempty after conversion, and kind one of
        // the four listed values.
        if (id.isEmpty() || id.length() > 4096 || ownerHint.isEmpty()
                || !List.of("class", "method", "constructor", "field").contains(kind)) {
            throw new IOException("Invalid rule metadata");
        }
        if (!kind.equals("class") && nameHint.isEmpty()) {
            throw new IOException("Missing member alias");
        }
        // A class rule with an empty fingerprint would have nothing to match on and is refused,
        // with its id in the message.
        if (kind.equals("class") && fingerprint.isEmpty()) {
            throw new IOException("Class has no fingerprint: " + id);
        }
        // fieldOrder, when given, must be "all", "static" or "instance"; absent counts as "all".
        if (!List.of("all", "static", "instance").contains(
                PaintRuleSet.getString(fingerprint, "fieldOrder", "all"))) {
            throw new IOException("Invalid field order");
        }
        String semantic = PaintRuleSet.getString(fingerprint, "semanticNameExact", "");
        // Two-letter upper-case names are only accepted for static fields typed as their own owner
        boolean obfuscatedStaticField = kind.equals("field") && semantic.matches("[A-Z]{2}")
                && PaintRuleSet.getBoolean(fingerprint, "fieldStatic", false)
                && PaintRuleSet.getString(fingerprint, "fieldOrder", "all").equals("static")
                && descriptor.equals(ownerHint);
        // Other semantic names must start with a letter and have at least three characters of
        // letters, digits or underscores: "abc" and "a_1" pass, "ab" and "1ab" fail.
        if (!semantic.isEmpty() && !semantic.matches("[A-Za-z][A-Za-z0-9_]{2,}")
                && !obfuscatedStaticField) {
            throw new IOException("Semantic names must be stable public identifiers");
        }
    }

    /**
     * Builds a display key: a class rule gives ownerHint alone, a field gives ownerHint->nameHint,
     * and a method or constructor also appends the descriptor, so ownerHint X, nameHint run and
     * descriptor ()V give X->run()V.
     */
    public final String describe() {
        if (kind.equals("class")) {
            return ownerHint;
        }
        return ownerHint + "->" + nameHint
                + (kind.equals("field") ? "" : descriptor);
    }

    /**
     * Returns the typeSource map when the fingerprint holds one as a Map, otherwise null.
     */
    public final Map getTypeSource() {
        Object source = fingerprint.get("typeSource");
        return source instanceof Map
                ? (Map) source
                : null;
    }
}
