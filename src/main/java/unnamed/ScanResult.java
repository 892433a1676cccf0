package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
 * and field maps; every rule's key is listed as a target, so an unmatched target stays disabled
 * instead of falling back to its readable name.
 */
public final class ScanResult {
    /** One rule and the host names it matched: a class descriptor, or a member name. */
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
            for (Object item : this.matches) {
                Match match = (Match) item;
                if (match.rule.kind.equals("class") && match.isUnique()) {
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
                boolean ownerKnown = owner != null ? owner.isUnique() : classes.containsKey(rule.ownerHint);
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
}
