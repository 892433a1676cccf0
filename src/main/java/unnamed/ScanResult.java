package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of one DEX discovery: the install identity it belongs to, whether it came from the
 * cache, the rules, one Match per rule, and the error that stopped the scan (null on success).
 * Only unique matches whose owner class also matched uniquely are published in the class, method
 * and field maps (a host class that two class rules claim is published for neither); every rule's key is listed as a target, so an unmatched target stays disabled
 * instead of falling back to its readable name.
 */
public final class ScanResult implements DiscoveryResult {
    /**
     * One rule and the host names it matched: a class descriptor, or a member name (a scan keeps
     * the first two distinct candidates).
     */
    public static final class Match {
        public final FingerprintRule rule;
        public final List candidates;

        public Match(FingerprintRule rule, List candidates) {
            this.rule = rule;
            this.candidates = candidates == null ? Collections.EMPTY_LIST : List.copyOf(candidates);
        }

        public boolean isUnique() {
            return candidates.size() == 1;
        }

        public String resolved() {
            return isUnique() ? (String) candidates.get(0) : null;
        }
    }

    /** The install identity hash the result belongs to. */
    public final String key;
    public final boolean fromCache;
    public final PaintRuleSet rules;
    public final List matches;
    public final String error;
    public final Map classMap;
    public final Map methodMap;
    public final Map fieldMap;
    public final Set classTargets;
    public final Set methodTargets;
    public final Set fieldTargets;

    /** The same values under the names other callers use. */
    public final boolean cacheHit;
    public final List queries;
    public final String c;
    public final List d;
    public final Map e;
    public final Map f;
    public final Map g;

    public ScanResult(String key, boolean fromCache, PaintRuleSet rules, List matches, String error) {
        this.key = key;
        this.fromCache = fromCache;
        this.rules = rules;
        this.matches = matches == null ? Collections.EMPTY_LIST : List.copyOf(matches);
        this.error = error;
        LinkedHashMap classes = new LinkedHashMap();
        LinkedHashMap methods = new LinkedHashMap();
        LinkedHashMap fields = new LinkedHashMap();
        LinkedHashSet classKeys = new LinkedHashSet();
        LinkedHashSet methodKeys = new LinkedHashSet();
        LinkedHashSet fieldKeys = new LinkedHashSet();
        Map byId = new LinkedHashMap();
        for (Object item : this.matches) {
            Match match = (Match) item;
            byId.put(match.rule.id, match);
            String target = match.rule.describe();
            switch (match.rule.kind) {
                case "class":
                    classKeys.add(target);
                    break;
                case "field":
                    fieldKeys.add(target);
                    break;
                default:
                    methodKeys.add(target);
                    break;
            }
        }
        // A failed scan publishes nothing, only the targets, so they stay disabled.
        if (error == null) {
            // A host class that two class rules claim can't be both: neither is published.
            HashMap claims = new HashMap();
            for (Object item : this.matches) {
                Match match = (Match) item;
                if (match.rule.kind.equals("class") && match.isUnique()) {
                    claims.merge(match.resolved(), 1, (a, b) -> (Integer) a + (Integer) b);
                }
            }
            for (Object item : this.matches) {
                Match match = (Match) item;
                if (match.rule.kind.equals("class") && match.isUnique() && (Integer) claims.get(match.resolved()) == 1) {
                    classes.put(match.rule.describe(), match.resolved());
                }
            }
            for (Object item : this.matches) {
                Match match = (Match) item;
                FingerprintRule rule = match.rule;
                if (rule.kind.equals("class") || !match.isUnique()) {
                    continue;
                }
                // A member counts only when its owner resolved uniquely as well.
                Match owner = (Match) byId.get(rule.ownerRule);
                boolean ownerKnown = classes.containsKey(owner != null ? owner.rule.describe() : rule.ownerHint);
                if (!ownerKnown) {
                    continue;
                }
                (rule.kind.equals("field") ? fields : methods).put(rule.describe(), match.resolved());
            }
        }
        this.classMap = Collections.unmodifiableMap(classes);
        this.methodMap = Collections.unmodifiableMap(methods);
        this.fieldMap = Collections.unmodifiableMap(fields);
        this.classTargets = Collections.unmodifiableSet(classKeys);
        this.methodTargets = Collections.unmodifiableSet(methodKeys);
        this.fieldTargets = Collections.unmodifiableSet(fieldKeys);
        this.cacheHit = fromCache;
        this.queries = this.matches;
        this.c = error;
        this.d = this.matches;
        this.e = classMap;
        this.f = methodMap;
        this.g = fieldMap;
    }

    /** The number of rules published with a unique match. */
    public int uniqueMatchCount() {
        return classMap.size() + methodMap.size() + fieldMap.size();
    }

    public int matchedCount() {
        return uniqueMatchCount();
    }

    public int a() {
        return uniqueMatchCount();
    }

    /**
     * The scan result kept on disk for one install identity: a JSON file with the format version,
     * the identity key and each rule's candidates. A cached result is used only while the key, the
     * version and the rule ids all still match; otherwise it reads as null and a new scan runs.
     */
    public static final class Cache {
        public final File file;
        public final int version;

        public Cache(File file, int version) {
            this.file = file;
            this.version = version;
        }

        /** Writes the result (its key and every rule's candidates), replacing the file whole. */
        public void write(ScanResult result) throws IOException {
            try {
                JSONObject matches = new JSONObject();
                for (Object item : result.matches) {
                    Match match = (Match) item;
                    matches.put(match.rule.id, new JSONArray(match.candidates));
                }
                JSONObject root = new JSONObject();
                root.put("version", version);
                root.put("key", result.key);
                root.put("matches", matches);
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                File temp = new File(file.getPath() + ".tmp");
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(root.toString().getBytes(StandardCharsets.UTF_8));
                    out.getFD().sync();
                }
                if (!temp.renameTo(file)) {
                    temp.delete();
                    throw new IOException("Cannot replace " + file);
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        /**
         * The cached result for key under these rules, or null when there is no cache, it belongs
         * to another install or version, or it lacks a rule. A damaged file throws IOException.
         */
        public ScanResult readCache(String key, PaintRuleSet rules) throws IOException {
            if (!file.isFile()) {
                return null;
            }
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                if (root.optInt("version", -1) != version || !key.equals(root.optString("key", null))) {
                    return null;
                }
                JSONObject matches = root.getJSONObject("matches");
                ArrayList list = new ArrayList();
                for (Object item : (List) rules.rules) {
                    FingerprintRule rule = (FingerprintRule) item;
                    JSONArray candidates = matches.optJSONArray(rule.id);
                    if (candidates == null) {
                        return null;
                    }
                    ArrayList names = new ArrayList(candidates.length());
                    for (int i = 0; i < candidates.length(); i++) {
                        names.add(candidates.getString(i));
                    }
                    list.add(new Match(rule, names));
                }
                return new ScanResult(key, true, rules, list, null);
            } catch (JSONException e) {
                throw new IOException("Damaged host scan cache", e);
            }
        }

        /** The same as write, under the name the scan task uses. */
        public void F(ScanResult result) throws IOException {
            write(result);
        }

        /** The same as readCache, under the name the scan task uses. */
        public ScanResult r(String key, PaintRuleSet rules) throws IOException {
            return readCache(key, rules);
        }
    }

    /**
     * The DEX scanner: reads every classes*.dex of the host's APKs and matches each rule's
     * fingerprint against the classes and members found there, giving one Match per rule.
     *
     * A "shape" is a type with the host's own (obfuscatable) class names blanked to "L;", keeping
     * primitives, arrays and platform types (java, javax, android, dalvik, kotlin, kotlinx); a
     * method shape is "(params)return" in shapes. Class rules are tested against every class;
     * member rules against the members of their owner (the unique class of ownerRule, else the
     * class named ownerHint). Rules are taken in dependency order (ownerRule, typeSource.rule,
     * fieldTypeRule, superTypeRule first), so a rule can use what an earlier one resolved.
     */
    public static final class Scanner {
        /** A class definition of one dex file, with its members decoded on first use. */
        static final class DexClass {
            final ListSourceState dex;
            final int def;
            final String name;
            final int access;
            final String superType;
            final List interfaces;
            List fields;
            List methods;

            DexClass(ListSourceState dex, int def) {
                this.dex = dex;
                this.def = def;
                ByteReader2 data = dex.buffer;
                this.name = dex.typeSection.get(data.readPositiveInt(def));
                this.access = data.readInt(def + 4);
                int superIndex = data.readInt(def + 8);
                this.superType = superIndex == -1 ? null : dex.typeSection.get(superIndex);
                this.interfaces = dex.typeList(data.readPositiveInt(def + 12));
            }

            /** Decodes class_data: static then instance fields, direct then virtual methods. */
            void decode() {
                if (fields != null) {
                    return;
                }
                ArrayList fieldList = new ArrayList();
                ArrayList methodList = new ArrayList();
                int dataOffset = dex.buffer.readPositiveInt(def + 24);
                if (dataOffset != 0) {
                    ByteReader2 reader = new ByteReader2(dataOffset, dex.buffer);
                    int statics = reader.readUnsigned(false);
                    int instances = reader.readUnsigned(false);
                    int directs = reader.readUnsigned(false);
                    int virtuals = reader.readUnsigned(false);
                    int index = 0;
                    for (int i = 0; i < statics + instances; i++) {
                        if (i == statics) {
                            index = 0;
                        }
                        index += reader.readUnsigned(false);
                        int flags = reader.readUnsigned(true);
                        ListSourceState.FieldReference ref = dex.fieldReference(index);
                        fieldList.add(new DexField(this, ref.name, ref.type, flags, i < statics, fieldList.size(),
                                i < statics ? i : i - statics));
                    }
                    index = 0;
                    for (int i = 0; i < directs + virtuals; i++) {
                        if (i == directs) {
                            index = 0;
                        }
                        index += reader.readUnsigned(false);
                        int flags = reader.readUnsigned(true);
                        int code = reader.readUnsigned(false);
                        ListSourceState.MethodReference ref = dex.methodReference(index);
                        methodList.add(new DexMethod(this, ref.name, ref.parameterTypes, ref.returnType, flags, code));
                    }
                }
                this.fields = fieldList;
                this.methods = methodList;
            }
        }

        /** A field of a class: ordinal counts all fields, groupOrdinal only its static or instance group. */
        static final class DexField {
            final DexClass owner;
            final String name;
            final String type;
            final int access;
            final boolean isStatic;
            final int ordinal;
            final int groupOrdinal;

            DexField(DexClass owner, String name, String type, int access, boolean isStatic, int ordinal, int groupOrdinal) {
                this.owner = owner;
                this.name = name;
                this.type = type;
                this.access = access;
                this.isStatic = isStatic;
                this.ordinal = ordinal;
                this.groupOrdinal = groupOrdinal;
            }
        }

        /** A method of a class; its code is decoded on first use. */
        static final class DexMethod implements MethodItem {
            final DexClass owner;
            final String name;
            final List parameters;
            final String returnType;
            final int access;
            final int codeOffset;
            DexReferenceCollector code;

            DexMethod(DexClass owner, String name, List parameters, String returnType, int access, int codeOffset) {
                this.owner = owner;
                this.name = name;
                this.parameters = parameters;
                this.returnType = returnType;
                this.access = access;
                this.codeOffset = codeOffset;
            }

            String descriptor() {
                StringBuilder builder = new StringBuilder("(");
                for (Object parameter : parameters) {
                    builder.append(parameter);
                }
                return builder.append(')').append(returnType).toString();
            }

            String shape() {
                StringBuilder builder = new StringBuilder("(");
                for (Object parameter : parameters) {
                    builder.append(Scanner.shape((String) parameter));
                }
                return builder.append(')').append(Scanner.shape(returnType)).toString();
            }

            /** The method's code, or null for an abstract or native method. */
            @Override
            public ItemCollection getKind() {
                return codeOffset == 0 ? null : new ReportBuilder(owner.dex, this, codeOffset);
            }

            @Override
            public int getSize() {
                return access;
            }

            DexReferenceCollector code() {
                if (code == null) {
                    code = new DexReferenceCollector(this);
                }
                return code;
            }
        }

        final ArrayList classes = new ArrayList();
        final HashMap byName = new HashMap();
        /** Rule id to the classes, methods or fields it matched. */
        final HashMap found = new HashMap();
        /** Readable class descriptor to the unique host descriptor, from class rules matched so far. */
        final HashMap classNames = new HashMap();
        Set apkDigests;
        List apkFiles;

        /** The type with host class names blanked, see the class comment. */
        static String shape(String type) {
            int dims = 0;
            while (dims < type.length() && type.charAt(dims) == '[') {
                dims++;
            }
            String base = type.substring(dims);
            if (base.length() <= 1 || base.startsWith("Ljava/") || base.startsWith("Ljavax/")
                    || base.startsWith("Landroid/") || base.startsWith("Ldalvik/")
                    || base.startsWith("Lkotlin/") || base.startsWith("Lkotlinx/")) {
                return type;
            }
            return type.substring(0, dims) + "L;";
        }

        /**
         * Scans the APKs (base then splits) with the rules and returns the result for identity.
         * progress, when not null, is given a phase text as each dex file and rule group starts.
         */
        public ScanResult s(List apks, PaintRuleSet rules, String identity, Consumer progress) throws IOException {
            this.apkFiles = apks;
            ArrayList dexFiles = new ArrayList();
            for (Object apk : apks) {
                try (ZipFile zip = new ZipFile((File) apk)) {
                    ArrayList names = new ArrayList();
                    Enumeration entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        String entryName = ((ZipEntry) entries.nextElement()).getName();
                        if (entryName.matches("classes[0-9]*\\.dex")) {
                            names.add(entryName);
                        }
                    }
                    // classes.dex, classes2.dex, ... in the order the runtime loads them.
                    names.sort(Comparator.comparingInt(n -> ((String) n).length()).thenComparing(n -> (String) n));
                    for (Object entryName : names) {
                        report(progress, "读取 " + ((File) apk).getName() + "!" + entryName);
                        try (InputStream input = zip.getInputStream(zip.getEntry((String) entryName))) {
                            dexFiles.add(new ListSourceState(input.readAllBytes()));
                        }
                    }
                }
            }
            for (int d = 0; d < dexFiles.size(); d++) {
                report(progress, "解析 DEX " + (d + 1) + "/" + dexFiles.size());
                ListSourceState dex = (ListSourceState) dexFiles.get(d);
                for (int i = 0; i < dex.classDefs.size; i++) {
                    DexClass type = new DexClass(dex, dex.classDefs.offsetOf(i));
                    // The first definition of a name wins, as in the runtime's class loader.
                    if (!byName.containsKey(type.name)) {
                        byName.put(type.name, type);
                        classes.add(type);
                    }
                }
            }
            List ruleList = (List) rules.rules;
            Map ruleMap = (Map) rules.ruleMap;
            LinkedHashMap matches = new LinkedHashMap();
            ArrayList pending = new ArrayList(ruleList);
            boolean progressed = true;
            while (!pending.isEmpty() && progressed) {
                progressed = false;
                for (int i = 0; i < pending.size(); i++) {
                    FingerprintRule rule = (FingerprintRule) pending.get(i);
                    if (!dependenciesDone(rule, matches)) {
                        continue;
                    }
                    report(progress, "匹配规则 " + (matches.size() + 1) + "/" + ruleList.size());
                    List hits = match(rule, ruleMap);
                    found.put(rule.id, hits);
                    // Distinct candidates are counted; two are enough to tell a unique match.
                    BoundedCollector collector = new BoundedCollector();
                    for (Object hit : hits) {
                        if (hit instanceof DexClass) {
                            collector.addIfAbsentLimited(new MatchResult(((DexClass) hit).name, null, null));
                        } else if (hit instanceof DexMethod) {
                            DexMethod method = (DexMethod) hit;
                            collector.addIfAbsentLimited(new MatchResult(method.owner.name, method.name, method.descriptor()));
                        } else {
                            DexField field = (DexField) hit;
                            collector.addIfAbsentLimited(new MatchResult(field.owner.name, field.name, field.type));
                        }
                    }
                    ArrayList names = new ArrayList();
                    for (MatchResult item : collector.items) {
                        names.add(item.memberName == null ? item.className : item.memberName);
                    }
                    if (rule.kind.equals("class") && collector.count == 1) {
                        classNames.put(rule.ownerHint, names.get(0));
                    }
                    matches.put(rule.id, new Match(rule, names));
                    pending.remove(i--);
                    progressed = true;
                }
            }
            // Rules caught in a dependency cycle match nothing.
            ArrayList list = new ArrayList();
            for (Object item : ruleList) {
                FingerprintRule rule = (FingerprintRule) item;
                Match match = (Match) matches.get(rule.id);
                list.add(match != null ? match : new Match(rule, Collections.EMPTY_LIST));
            }
            return new ScanResult(identity, false, rules, list, null);
        }

        static void report(Consumer progress, String phase) {
            if (progress != null) {
                progress.accept(phase);
            }
        }

        boolean dependenciesDone(FingerprintRule rule, Map matches) {
            if (!rule.ownerRule.isEmpty() && !matches.containsKey(rule.ownerRule)) {
                return false;
            }
            Map source = rule.getTypeSource();
            if (source != null && !matches.containsKey(PaintRuleSet.getString(source, "rule", ""))) {
                return false;
            }
            for (String key : List.of("fieldTypeRule", "superTypeRule")) {
                String other = PaintRuleSet.getString(rule.fingerprint, key, "");
                if (!other.isEmpty() && !matches.containsKey(other)) {
                    return false;
                }
            }
            return true;
        }

        /** The single hit of an earlier rule, or null when it matched none or several. */
        Object unique(String ruleId) {
            List hits = (List) found.get(ruleId);
            return hits != null && hits.size() == 1 ? hits.get(0) : null;
        }

        /** The class a typeSource names: the owner, superclass, return type, a parameter or a field's type of its rule's hit. */
        String sourceType(Map source) {
            Object hit = unique(PaintRuleSet.getString(source, "rule", ""));
            if (hit == null) {
                return null;
            }
            String position = PaintRuleSet.getString(source, "position", "owner");
            int index = PaintRuleSet.getInt(source, "index", 0);
            if (hit instanceof DexClass) {
                return position.equals("owner") ? ((DexClass) hit).name : position.equals("super") ? ((DexClass) hit).superType : null;
            }
            if (hit instanceof DexField) {
                DexField field = (DexField) hit;
                return position.equals("owner") ? field.owner.name : position.equals("field") ? field.type : null;
            }
            DexMethod method = (DexMethod) hit;
            switch (position) {
                case "owner":
                    return method.owner.name;
                case "return":
                    return method.returnType;
                case "parameter":
                    return index < method.parameters.size() ? (String) method.parameters.get(index) : null;
                default:
                    return null;
            }
        }

        /** A readable descriptor with each class that a class rule resolved put in host names. */
        String mapDescriptor(String descriptor) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            while (i < descriptor.length()) {
                char c = descriptor.charAt(i);
                int end = descriptor.indexOf(';', i);
                if (c == 'L' && end > 0) {
                    String type = descriptor.substring(i, end + 1);
                    builder.append((String) classNames.getOrDefault(type, type));
                    i = end + 1;
                } else {
                    builder.append(c);
                    i++;
                }
            }
            return builder.toString();
        }

        boolean apkValidated(Map fingerprint) throws IOException {
            if (!fingerprint.containsKey("validatedApkSha256")) {
                return true;
            }
            if (apkDigests == null) {
                HashSet digests = new HashSet();
                for (Object apk : apkFiles) {
                    try (InputStream input = new FileInputStream((File) apk)) {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        byte[] buffer = new byte[64 * 1024];
                        int count;
                        while ((count = input.read(buffer)) != -1) {
                            digest.update(buffer, 0, count);
                        }
                        StringBuilder hex = new StringBuilder();
                        for (byte b : digest.digest()) {
                            hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
                        }
                        digests.add(hex.toString());
                    } catch (NoSuchAlgorithmException e) {
                        throw new IOException(e);
                    }
                }
                apkDigests = digests;
            }
            for (Object digest : PaintRuleSet.getStringList("validatedApkSha256", fingerprint)) {
                if (apkDigests.contains(((String) digest).toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
            return false;
        }

        /** Every class, method or field that passes the rule. */
        List match(FingerprintRule rule, Map ruleMap) throws IOException {
            Map f = rule.fingerprint;
            ArrayList hits = new ArrayList();
            if (!apkValidated(f)) {
                return hits;
            }
            Map source = rule.getTypeSource();
            String required = source == null ? null : sourceType(source);
            if (source != null && required == null) {
                return hits;
            }
            if (rule.kind.equals("class")) {
                Iterable candidates = required != null
                        ? (byName.containsKey(required) ? List.of(byName.get(required)) : List.of()) : classes;
                HashMap dexHasStrings = new HashMap();
                for (Object item : candidates) {
                    DexClass type = (DexClass) item;
                    // A class can only use strings of its own dex file, so a file that lacks one
                    // of the rule's strings is passed over whole.
                    if (f.containsKey("strings")) {
                        Boolean present = (Boolean) dexHasStrings.get(type.dex);
                        if (present == null) {
                            present = hasStrings(type.dex, PaintRuleSet.getStringList("strings", f));
                            dexHasStrings.put(type.dex, present);
                        }
                        if (!present) {
                            continue;
                        }
                    }
                    boolean decoded = type.fields != null;
                    if (classMatches(type, rule, f)) {
                        hits.add(type);
                    } else if (!decoded) {
                        // Members decoded only for this test are let go, so a scan over every
                        // class does not keep the whole app's members in memory.
                        type.fields = null;
                        type.methods = null;
                    }
                }
                return hits;
            }
            String ownerName;
            if (!rule.ownerRule.isEmpty()) {
                Object owner = unique(rule.ownerRule);
                ownerName = owner == null ? null : ((DexClass) owner).name;
            } else {
                ownerName = required != null ? required : rule.ownerHint;
            }
            if (ownerName == null || (required != null && !required.equals(ownerName))) {
                return hits;
            }
            DexClass owner = (DexClass) byName.get(ownerName);
            if (owner == null) {
                return hits;
            }
            owner.decode();
            Set claimed = claimedNames(rule, ruleMap);
            if (rule.kind.equals("field")) {
                for (Object item : owner.fields) {
                    if (!claimed.contains(((DexField) item).name) && fieldMatches((DexField) item, rule, f)) {
                        hits.add(item);
                    }
                }
            } else {
                boolean constructor = rule.kind.equals("constructor");
                for (Object item : owner.methods) {
                    DexMethod method = (DexMethod) item;
                    if (method.name.equals("<init>") == constructor && !method.name.equals("<clinit>")
                            && !claimed.contains(method.name) && methodMatches(method, rule, f)) {
                        hits.add(method);
                    }
                }
                // methodIndex: of the owner's methods that pass, the one at that place in the dex's order.
                if (f.containsKey("methodIndex")) {
                    int index = PaintRuleSet.getInt(f, "methodIndex", -1);
                    return index < hits.size() ? new ArrayList(List.of(hits.get(index))) : new ArrayList();
                }
            }
            return hits;
        }

        /**
         * For a member rule that names no member itself, the names that the other rules of the same
         * kind and owner give by semanticNameExact: each rule stands for another member, so a member
         * one of them names is not this rule's.
         */
        static Set claimedNames(FingerprintRule rule, Map ruleMap) {
            HashSet names = new HashSet();
            if (rule.fingerprint.containsKey("semanticNameExact") || rule.fingerprint.containsKey("validatedNameExact")) {
                return names;
            }
            for (Object item : ruleMap.values()) {
                FingerprintRule other = (FingerprintRule) item;
                if (other != rule && other.kind.equals(rule.kind) && other.ownerRule.equals(rule.ownerRule)
                        && other.ownerHint.equals(rule.ownerHint) && other.fingerprint.containsKey("semanticNameExact")) {
                    names.add(other.fingerprint.get("semanticNameExact"));
                }
            }
            return names;
        }

        /** True when the dex file's string pool (sorted) holds every one of strings. */
        static boolean hasStrings(ListSourceState dex, List strings) {
            for (Object wanted : strings) {
                int low = 0;
                int high = dex.strings.size - 1;
                boolean found = false;
                while (low <= high && !found) {
                    int middle = (low + high) >>> 1;
                    int order = dex.strings.get(middle).compareTo((String) wanted);
                    if (order == 0) {
                        found = true;
                    } else if (order < 0) {
                        low = middle + 1;
                    } else {
                        high = middle - 1;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }

        static boolean accessMatches(int access, Map f) {
            return !f.containsKey("accessMask")
                    || (access & PaintRuleSet.getInt(f, "accessMask", 0)) == PaintRuleSet.getInt(f, "accessValue", 0);
        }

        /** True when every item of wanted occurs in have, counting repeats. */
        static boolean containsAll(List have, List wanted) {
            ArrayList rest = new ArrayList(have);
            for (Object item : wanted) {
                if (!rest.remove(item)) {
                    return false;
                }
            }
            return true;
        }

        static List fieldsInOrder(DexClass type, Map f) {
            String order = PaintRuleSet.getString(f, "fieldOrder", "all");
            ArrayList list = new ArrayList();
            for (Object item : type.fields) {
                DexField field = (DexField) item;
                if (order.equals("all") || field.isStatic == order.equals("static")) {
                    list.add(field);
                }
            }
            return list;
        }

        boolean classMatches(DexClass type, FingerprintRule rule, Map f) {
            if (!accessMatches(type.access, f)) {
                return false;
            }
            String exact = PaintRuleSet.getString(f, "validatedNameExact", "");
            if (!exact.isEmpty() && !PaintRuleSet.toDescriptor(exact).equals(type.name)) {
                return false;
            }
            if (f.containsKey("superTypeShape")
                    && !f.get("superTypeShape").equals(type.superType == null ? "" : shape(type.superType))) {
                return false;
            }
            String superRule = PaintRuleSet.getString(f, "superTypeRule", "");
            if (!superRule.isEmpty() && !(unique(superRule) instanceof DexClass parent && parent.name.equals(type.superType))) {
                return false;
            }
            if (f.containsKey("interfaceShapes")) {
                ArrayList shapes = new ArrayList();
                for (Object item : type.interfaces) {
                    shapes.add(shape((String) item));
                }
                if (!shapes.equals(f.get("interfaceShapes"))) {
                    return false;
                }
            }
            type.decode();
            if (f.containsKey("exactFieldCount") && type.fields.size() != PaintRuleSet.getInt(f, "exactFieldCount", -1)) {
                return false;
            }
            if (f.containsKey("exactMethodCount") && type.methods.size() != PaintRuleSet.getInt(f, "exactMethodCount", -1)) {
                return false;
            }
            if (f.containsKey("fieldTypes") || f.containsKey("fieldTypeShapes")) {
                ArrayList types = new ArrayList();
                ArrayList shapes = new ArrayList();
                for (Object item : fieldsInOrder(type, f)) {
                    types.add(((DexField) item).type);
                    shapes.add(shape(((DexField) item).type));
                }
                if (f.containsKey("fieldTypes") && !containsAll(types, PaintRuleSet.getStringList("fieldTypes", f))) {
                    return false;
                }
                if (f.containsKey("fieldTypeShapes") && !shapes.equals(f.get("fieldTypeShapes"))) {
                    return false;
                }
            }
            if (f.containsKey("methodShapes")) {
                // An entry that names a host class stands for that class as its rule resolved it,
                // and is met by a method of that descriptor; the others by a method of that shape.
                ArrayList rest = new ArrayList(type.methods);
                for (Object item : PaintRuleSet.getStringList("methodShapes", f)) {
                    String mapped = mapDescriptor((String) item);
                    if (!rest.removeIf(new java.util.function.Predicate() {
                        boolean taken;
                        public boolean test(Object m) {
                            return !taken && (taken = ((DexMethod) m).shape().equals(item) || ((DexMethod) m).descriptor().equals(mapped));
                        }
                    })) {
                        return false;
                    }
                }
            }
            if (!usesCode(f)) {
                return true;
            }
            if (PaintRuleSet.getString(f, "stringsScope", "class").equals("method")) {
                // Everything asked of the code must be found together in one method.
                for (Object item : type.methods) {
                    if (codeMatches(List.of(((DexMethod) item).code()), f)) {
                        return true;
                    }
                }
                return false;
            }
            ArrayList codes = new ArrayList();
            for (Object item : type.methods) {
                codes.add(((DexMethod) item).code());
            }
            return codeMatches(codes, f);
        }

        static boolean usesCode(Map f) {
            for (String key : List.of("strings", "opcodes", "opcodeHash", "invokeTargets", "invokeShapes", "invokeNames")) {
                if (f.containsKey(key)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The code constraints over the union of codes; opcodes (opcode names such as INVOKE_VIRTUAL)
         * and opcodeHash (of the collector's dumpText) must hold in one of them.
         */
        static boolean codeMatches(List codes, Map f) {
            ArrayList strings = new ArrayList();
            ArrayList invokes = new ArrayList();
            ArrayList names = new ArrayList();
            ArrayList shapes = new ArrayList();
            boolean opcodes = !f.containsKey("opcodes");
            boolean hash = !f.containsKey("opcodeHash");
            List wantedOpcodes = PaintRuleSet.getStringList("opcodes", f);
            for (Object item : codes) {
                DexReferenceCollector code = (DexReferenceCollector) item;
                strings.addAll(code.stringConstants);
                invokes.addAll(code.methodSignatures);
                names.addAll(code.methodNames);
                shapes.addAll(code.protoDescriptors);
                opcodes |= wantedOpcodes != null && code.instructionNames.containsAll(wantedOpcodes);
                hash |= f.containsKey("opcodeHash") && f.get("opcodeHash").equals(opcodeHash(code.dumpText));
            }
            return opcodes && hash
                    && new HashSet(strings).containsAll(PaintRuleSet.getStringList("strings", f))
                    && new HashSet(invokes).containsAll(PaintRuleSet.getStringList("invokeTargets", f))
                    && new HashSet(names).containsAll(PaintRuleSet.getStringList("invokeNames", f))
                    && new HashSet(shapes).containsAll(PaintRuleSet.getStringList("invokeShapes", f));
        }

        /** SHA-256 (hex) of the opcode names, one a line, as the collector's dumpText lists them. */
        static String opcodeHash(String dumpText) {
            return PaintRuleSet.sha256Hex(dumpText.getBytes(StandardCharsets.UTF_8));
        }

        boolean methodMatches(DexMethod method, FingerprintRule rule, Map f) {
            if (!accessMatches(method.access, f)) {
                return false;
            }
            for (String key : List.of("validatedNameExact", "semanticNameExact")) {
                String name = PaintRuleSet.getString(f, key, "");
                if (!name.isEmpty() && !name.equals(method.name)) {
                    return false;
                }
            }
            String exactDescriptor = PaintRuleSet.getString(f, "validatedDescriptorExact", "");
            if (!exactDescriptor.isEmpty() && !exactDescriptor.equals(method.descriptor())) {
                return false;
            }
            if (f.containsKey("prototypeShape")) {
                if (!f.get("prototypeShape").equals(method.shape())) {
                    return false;
                }
            } else if (!rule.descriptor.isEmpty() && exactDescriptor.isEmpty()
                    && !mapDescriptor(rule.descriptor).equals(method.descriptor())) {
                return false;
            }
            if (usesCode(f) && !codeMatches(List.of(method.code()), f)) {
                return false;
            }
            return fieldOrdinalsMatch(method, "fieldReads", method.code().fieldReads, f)
                    && fieldOrdinalsMatch(method, "fieldWrites", method.code().fieldWrites, f);
        }

        /** Every listed ordinal (among all the owner's fields) is a field the method reads or writes. */
        static boolean fieldOrdinalsMatch(DexMethod method, String key, Set used, Map f) {
            if (!(f.get(key) instanceof List)) {
                return true;
            }
            for (Object ordinal : (List) f.get(key)) {
                int index = ((Long) ordinal).intValue();
                if (index >= method.owner.fields.size()) {
                    return false;
                }
                DexField field = (DexField) method.owner.fields.get(index);
                if (!used.contains(method.owner.name + "->" + field.name + ":" + field.type)) {
                    return false;
                }
            }
            return true;
        }

        boolean fieldMatches(DexField field, FingerprintRule rule, Map f) {
            if (!accessMatches(field.access, f)) {
                return false;
            }
            if (f.containsKey("fieldStatic") && field.isStatic != PaintRuleSet.getBoolean(f, "fieldStatic", false)) {
                return false;
            }
            String order = PaintRuleSet.getString(f, "fieldOrder", "all");
            if (!order.equals("all") && field.isStatic != order.equals("static")) {
                return false;
            }
            if (f.containsKey("fieldIndex")
                    && (order.equals("all") ? field.ordinal : field.groupOrdinal) != PaintRuleSet.getInt(f, "fieldIndex", -1)) {
                return false;
            }
            for (String key : List.of("validatedNameExact", "semanticNameExact")) {
                String name = PaintRuleSet.getString(f, key, "");
                if (!name.isEmpty() && !name.equals(field.name)) {
                    return false;
                }
            }
            String exactType = PaintRuleSet.getString(f, "fieldTypeExact", "");
            if (!exactType.isEmpty() && !PaintRuleSet.toDescriptor(exactType).equals(field.type)
                    && !exactType.equals(field.type)) {
                return false;
            }
            String typeRule = PaintRuleSet.getString(f, "fieldTypeRule", "");
            if (!typeRule.isEmpty()) {
                Object type = unique(typeRule);
                if (type == null || !((DexClass) type).name.equals(field.type)) {
                    return false;
                }
            }
            if (f.containsKey("fieldTypeShape") && !f.get("fieldTypeShape").equals(shape(field.type))) {
                return false;
            }
            String descriptor = PaintRuleSet.getString(f, "validatedDescriptorExact", "");
            if (!descriptor.isEmpty()) {
                return descriptor.equals(field.type);
            }
            boolean typed = !exactType.isEmpty() || !typeRule.isEmpty() || f.containsKey("fieldTypeShape");
            return typed || rule.descriptor.isEmpty() || mapDescriptor(rule.descriptor).equals(field.type);
        }
    }
}
