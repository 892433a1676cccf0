/*
 * Serves two separate roles. parse checks a JSON rule asset and builds an ordered, id-indexed set
 * of FingerprintRules, tagged with the SHA-256 hex of the raw bytes. The other role wraps an
 * android Paint behind int-coded cap, join and style setters plus blend mode, color, alpha and
 * color filter. The fields are shared between the roles: in the Paint form, paint holds the Paint,
 * schema caches the last blend mode, and ruleMap keeps the last LayerOptions filter. parse logs
 * and returns null on most invalid input, but throws IOException for JSON syntax errors and for a
 * missing type source.
 */
package unnamed;

import android.graphics.Paint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PaintRuleSet
{
    /**
     * Rule schema version for a parsed set. In the Paint form it is the last blend mode applied,
     * starting at 3.
     */
    public int schema;
    public final Object paint;
    public Object ruleMap;
    public Object rules;

    /**
     * The map is filled in list order, keyed by rule id. parse rejects duplicate ids before
     * calling this, so every listed rule is reachable through ruleMap.
     */
    public PaintRuleSet(int schema, String paint, List<FingerprintRule> rules)
    {
        this.schema = schema;
        this.paint = paint;
        this.rules = List.copyOf(rules);
        LinkedHashMap map = new LinkedHashMap<>();
        for (FingerprintRule rule : rules)
        {
            map.put(rule.id, rule);
        }
        this.ruleMap = Collections.unmodifiableMap(map);
    }
    /**
     * Produces 64 lowercase hex characters. Masking with 0xFF prints a byte such as -1 as "ff"
     * rather than a sign-extended value.
     */
    public static String sha256Hex(byte[] data)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte value : digest)
            {
                builder.append(String.format(Locale.ROOT, "%02x", value & 0xFF));
            }
            return builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
    /**
     * Turns a dotted class name into a descriptor, for example "a.b.C" into "La/b/C;". A string
     * already shaped "L...;" is returned unchanged, and an empty string stays empty.
     */
    public static String toDescriptor(String name)
    {
        if (name.isEmpty())
        {
            return "";
        }
        if (name.startsWith("L") && name.endsWith(";"))
        {
            return name;
        }
        return "L" + name.replace('.', '/') + ";";
    }
    /**
     * The checks run in a fixed order: size, a single JSON value with no trailing text, an
     * integral schema equal to 1, and 1 to 20000 rules with unique ids. Cross-references are then
     * checked against the complete id map, so a rule may name a rule that appears later in the
     * list.
     */
    public static PaintRuleSet parse(byte[] data) throws IOException
    {
        String json = new String(data, StandardCharsets.UTF_8);
        // The 16,000,000 limit counts UTF-16 chars after decoding, not raw bytes.
        if (json.length() <= 16000000)
        {
            JournalJsonParser parser = new JournalJsonParser(json, 1);
            Object value = parser.readValue(0);
            parser.skipWhitespace();
            // The whole input must be exactly one JSON value. Any non-whitespace left after it is
            // an error.
            if (parser.pos != json.length())
            {
                throw parser.error("Trailing JSON input");
            }
            else
            {
                Map root = asMap(value);
                // Only a Long passes, so a schema parsed as any other Number type is rejected
                // here.
                if (root.get("schema") instanceof Long)
                {
                    // A Long outside int range falls back to -1 and is then reported as an
                    // unsupported schema.
                    int schema = getInt(root, "schema", -1);
                    if (schema == 1)
                    {
                        Object rawRules = root.get("rules");
                        if (rawRules instanceof List)
                        {
                            List rawList = (List) rawRules;
                            // Accepts 1 to 20000 entries. An empty list or a larger one falls
                            // through to the "Invalid rule count" warning below.
                            if (!(rawList.isEmpty() || rawList.size() > 20000))
                            {
                                ArrayList<FingerprintRule> ruleList = new ArrayList<>();
                                HashSet<String> ids = new HashSet<>();
                                for (Object item : rawList)
                                {
                                    FingerprintRule rule = new FingerprintRule(asMap(item));
                                    String id = rule.id;
                                    // HashSet.add returns false for a repeated id, and the whole
                                    // asset is then rejected.
                                    if (ids.add(id))
                                    {
                                        ruleList.add(rule);
                                    }
                                    else
                                    {
                                        Logger.warn(Format.concat("Duplicate rule id ", id));
                                        return null;
                                    }
                                }
                                // The hash is taken over the raw bytes, so a change to any byte,
                                // whitespace included, gives a different value stored in paint.
                                PaintRuleSet ruleSet = new PaintRuleSet(schema, sha256Hex(data), ruleList);
                                Map ruleMap = (Map) ruleSet.ruleMap;
                                for (FingerprintRule rule : ruleList)
                                {
                                    String owner = rule.ownerRule;
                                    Map fingerprint = rule.fingerprint;
                                    // A non-empty owner must name an existing rule whose kind is
                                    // "class". An empty owner skips this check.
                                    if (!owner.isEmpty() && (!ruleMap.containsKey(owner) || !((FingerprintRule) ruleMap.get(owner)).kind.equals("class")))
                                    {
                                        Logger.warn(Format.concat("Invalid owner rule ", owner));
                                        return null;
                                    }
                                    else
                                    {
                                        Map typeSource = rule.getTypeSource();
                                        // Only a present type source is checked: its "rule" string
                                        // must be an existing id. A missing "rule" key becomes ""
                                        // and fails unless some rule has the id "".
                                        if (typeSource != null && !ruleMap.containsKey(getString(typeSource, "rule", "")))
                                        {
                                            throw new IOException("Missing type source for " + rule.id);
                                        }
                                        else
                                        {
                                            String fieldTypeRule = getString(fingerprint, "fieldTypeRule", "");
                                            // Same rule as for owners: a non-empty fieldTypeRule
                                            // must point at a rule of kind "class".
                                            if (!fieldTypeRule.isEmpty() && (!ruleMap.containsKey(fieldTypeRule) || !((FingerprintRule) ruleMap.get(fieldTypeRule)).kind.equals("class")))
                                            {
                                                Logger.warn("Invalid field type rule ".concat(fieldTypeRule));
                                                return null;
                                            }
                                            else
                                            {
                                                // An exact semantic name two chars long is accepted
                                                // only when the owner rule's fingerprint sets 0x4000
                                                // in both accessMask and accessValue. With an empty
                                                // owner, ruleMap.get("") normally finds nothing and
                                                // the set is rejected.
                                                if (getString(fingerprint, "semanticNameExact", "").length() == 2)
                                                {
                                                    // 0x4000 is the enum access flag
                                                    FingerprintRule ownerRule = (FingerprintRule) ruleMap.get(owner);
                                                    if (ownerRule == null || (getInt(ownerRule.fingerprint, "accessMask", 0) & 0x4000) == 0 || (getInt(ownerRule.fingerprint, "accessValue", 0) & 0x4000) == 0)
                                                    {
                                                        Logger.warn("Short semantic enum requires an enum owner fingerprint");
                                                        return null;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                return ruleSet;
                            }
                        }
                        // Reached when "rules" is not a List or its size is outside 1 to 20000.
                        Logger.warn("Invalid rule count");
                        return null;
                    }
                    else
                    {
                        Logger.warn(Format.concatInt("Unsupported rule schema ", schema));
                        return null;
                    }
                }
                else
                {
                    Logger.warn("Integer rule schema required");
                    return null;
                }
            }
        }
        else
        {
            Logger.warn("Rule asset too large");
            return null;
        }
    }
    /**
     * Logs and returns null for anything that is not a Map, so callers get null instead of an
     * exception.
     */
    public static Map asMap(Object value)
    {
        if (value instanceof Map)
        {
            return (Map) value;
        }
        else
        {
            Logger.warn("JSON object required");
            return null;
        }
    }
    public static String getString(Map map, String key, String fallback)
    {
        Object value = map.get(key);
        return value instanceof String ? (String) value : fallback;
    }
    /**
     * Checks the range before narrowing, so 2147483648 returns the fallback instead of wrapping.
     * Non-integral numbers pass: 3.7 gives longValue 3 and returns 3.
     */
    public static int getInt(Map map, String key, int fallback)
    {
        Object value = map.get(key);
        if (value instanceof Number && ((Number) value).longValue() >= -2147483648L && ((Number) value).longValue() <= 2147483647L)
        {
            return ((Number) value).intValue();
        }
        else
        {
            return fallback;
        }
    }
    /**
     * Only a real Boolean counts. A string "true" returns the fallback.
     */
    public static boolean getBoolean(Map map, String key, boolean fallback)
    {
        Object value = map.get(key);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }
    /**
     * Takes the key first, then the map. A missing key yields an empty list. A non-list value, or
     * any element that is not a String, logs and yields null.
     */
    public static List getStringList(String key, Map map)
    {
        Object value = map.get(key);
        if (value == null)
        {
            return Collections.emptyList();
        }
        else if (value instanceof List)
        {
            List list = (List) value;
            ArrayList result = new ArrayList<>(list.size());
            for (Object item : list)
            {
                if (item instanceof String)
                {
                    result.add((String) item);
                }
                else
                {
                    Logger.warn(Format.concat("String required: ", key));
                    return null;
                }
            }
            return result;
        }
        else
        {
            Logger.warn(Format.concat("Array required: ", key));
            return null;
        }
    }
    /**
     * Maps the Paint cap through PaintSwitchMaps: table entry 2 gives 1, entry 3 gives 2, and
     * anything else gives 0, including a null cap (index -1). These are the codes setStrokeCap2
     * accepts.
     */
    public int getStrokeCap2()
    {
        Paint.Cap cap = ((Paint) this.paint).getStrokeCap();
        int index = cap == null ? -1 : PaintSwitchMaps.$SwitchMap$android$graphics$Paint$Cap[cap.ordinal()];
        return index == 2 ? 1 : index == 3 ? 2 : 0;
    }
    /**
     * Table entry 2 gives 2, entry 3 gives 1, and anything else gives 0, matching the codes
     * setStrokeJoin2 accepts.
     */
    public int getStrokeJoin2()
    {
        Paint.Join join = ((Paint) this.paint).getStrokeJoin();
        int index = join == null ? -1 : PaintSwitchMaps.$SwitchMap$android$graphics$Paint$Join[join.ordinal()];
        return index == 2 ? 2 : index == 3 ? 1 : 0;
    }
    /**
     * Calls PaintHelper only when the mode differs from the cached one. After the Paint
     * constructor the cache is 3, so a first request for 3 makes no call.
     */
    public void setBlendMode(int blendMode)
    {
        if (this.schema != blendMode)
        {
            this.schema = blendMode;
            PaintHelper.INSTANCE.setBlendMode((Paint) this.paint, blendMode);
        }
    }
    public void setColor(long color)
    {
        PaintHelper.INSTANCE.setColor((Paint) this.paint, color);
    }
    /**
     * Keeps the LayerOptions in ruleMap and applies its colorFilter. null clears the Paint's
     * filter.
     */
    public void setColorFilter2(LayerOptions filter)
    {
        this.ruleMap = filter;
        ((Paint) this.paint).setColorFilter(filter != null ? filter.colorFilter : null);
    }
    /** Same as setOpacity. */
    public void setAlpha(float alpha)
    {
        setOpacity(alpha);
    }
    /**
     * Scales a 0 to 1 alpha to 0 to 255 with Math.rint, which rounds halves to even: 0.5 gives
     * 127.5, which becomes 128. No clamping is done here.
     */
    public void setOpacity(float alpha)
    {
        ((Paint) this.paint).setAlpha((int)(float) Math.rint((double)(alpha * 255.0F)));
    }
    /**
     * Codes are 0 BUTT, 1 ROUND and 2 SQUARE. Any other value also gives BUTT.
     */
    public void setStrokeCap2(int cap)
    {
        Paint.Cap strokeCap;
        if (cap == 2)
        {
            strokeCap = Paint.Cap.SQUARE;
        }
        else if (cap == 1)
        {
            strokeCap = Paint.Cap.ROUND;
        }
        else
        {
            strokeCap = cap == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT;
        }
        ((Paint) this.paint).setStrokeCap(strokeCap);
    }
    /**
     * Codes are 0 MITER, 1 ROUND and 2 BEVEL. Any other value gives MITER.
     */
    public void setStrokeJoin2(int join)
    {
        Paint.Join strokeJoin;
        if (join == 0)
        {
            strokeJoin = Paint.Join.MITER;
        }
        else if (join == 2)
        {
            strokeJoin = Paint.Join.BEVEL;
        }
        else
        {
            strokeJoin = join == 1 ? Paint.Join.ROUND : Paint.Join.MITER;
        }
        ((Paint) this.paint).setStrokeJoin(strokeJoin);
    }
    /**
     * Only 1 selects STROKE. Every other value, 0 included, gives FILL.
     */
    public void setStyle2(int style)
    {
        ((Paint) this.paint).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
    /**
     * Stores the arguments as given, without copying or validation.
     */
    public PaintRuleSet(LinkedHashMap rules, ContextInfo ruleMap, int schema, String paint)
    {
        this.rules = rules;
        this.ruleMap = ruleMap;
        this.schema = schema;
        this.paint = paint;
    }
    /**
     * Paint form: schema 3 is the starting cached blend mode that setBlendMode compares against.
     */
    public PaintRuleSet(Paint paint)
    {
        this.paint = paint;
        schema = 3;
    }
}
