/*
 * Validates the download part of a settings map and returns a LinkedHashMap holding only
 * recognised keys, or null after showing an error through Logger. Switch keys must hold Booleans
 * and config keys Strings; download_method then picks further checks. Third-party mode tests the
 * GET template, headers and signature setup against a sample request and rewrites both field-path
 * lists as deduplicated JSON arrays, while official mode checks the file-name template only when
 * custom naming is on.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public abstract class DownloadConfigSanitizer {
    // 清洗下载配置。
    public static final String[] DOWNLOAD_SWITCH_KEYS = {"enable_download_router", "show_download_controls", "share_download_entry", "download_official_direct", "download_custom_name", "third_party_download_direct"};
    /**
     * Values for these keys must be Strings and are copied as given, though the two field-path
     * lists are later replaced by normalised JSON.
     */
    public static final String[] DOWNLOAD_CONFIG_KEYS = {"download_method", "download_name_template", "third_party_get_template", "third_party_headers", "third_party_app_id", "third_party_app_secret", "third_party_signature_mode", "third_party_signature_header", "third_party_download_fields", "third_party_naming_fields", "third_party_response_sample"};
    /**
     * Placeholder names a file-name template may use; any other name in a matched placeholder is
     * reported.
     */
    public static final Set<String> FILE_NAME_FIELDS = Set.of(new String[]{"author", "nickname", "desc", "title", "caption", "aid", "id", "date", "time", "datetime", "timestamp", "index", "ext", "type"});
    /**
     * Group 1 captures #name#, group 2 captures {name} or ${name}; names are ASCII letters only,
     * so #user_id# matches nothing and stays literal text.
     */
    public static final Pattern TEMPLATE_PATTERN = Pattern.compile("#([A-Za-z]+)#|\\$?\\{([A-Za-z]+)\\}");

    /** The download options of a settings map, checked (sanitizeOptions under the callers' name). */
    public static LinkedHashMap sanitize(Map options) {
        return sanitizeOptions(options);
    }

    public static LinkedHashMap sanitizeOptions(Map options) {
        LinkedHashMap result = new LinkedHashMap();
        for (String key : DOWNLOAD_SWITCH_KEYS) {
            if (options.containsKey(key)) {
                Object value = options.get(key);
                if (!(value instanceof Boolean)) {
                    Logger.showError("下载开关类型无效");
                    return null;
                }
                result.put(key, value);
            }
        }
        for (String key : DOWNLOAD_CONFIG_KEYS) {
            if (options.containsKey(key)) {
                Object value = options.get(key);
                if (!(value instanceof String)) {
                    Logger.showError("下载配置类型无效");
                    return null;
                }
                result.put(key, value);
            }
        }
        // Defaults below are read from the original options, not from the result, so an absent
        // download_method counts as official.
        OptionsMap map = new OptionsMap(options);
        String downloadMethod = map.getString("download_method", "official");
        if (!"official".equals(downloadMethod) && !"third_party".equals(downloadMethod)) {
            Logger.showError("请选择官方下载或第三方下载");
            return null;
        } else if (!"official".equals(downloadMethod)) {
            try {
                // 官方模式只校验命名，不校验隐藏的第三方配置。
                if ("third_party".equals(map.getString("download_method", "official"))) {
                    boolean thirdPartyDirect = map.getBoolean("third_party_download_direct");
                    String template = map.getString("third_party_headers", "{}");
                    String appId = map.getString("third_party_app_id", "").trim();
                    String appSecret = map.getString("third_party_app_secret", "");
                    String configuredSignatureMode = map.getString("third_party_signature_mode", null);
                    String signatureMode = configuredSignatureMode;
                    // With no configured mode the signature mode follows the secret: an empty
                    // secret gives none, any other secret gives php_md5.
                    if (signatureMode == null) {
                        signatureMode = appSecret.isEmpty() ? "none" : "php_md5";
                    }
                    String signatureHeader = map.getString("third_party_signature_header", "Sign").trim();
                    // The {app_id} substitution works on a local copy used for validation; the
                    // result keeps the template string as entered.
                    String getTemplate = map.getString("third_party_get_template", "https://gateway.parser.example/api/parse?app_id={app_id}&url={url}").trim().replace("{app_id}", Uri.encode(appId));
                    if (configuredSignatureMode == null && ThirdPartyGestureDispatcher.needsUrlSuffix(getTemplate)) {
                        // 未设置签名方式且模板需要时，在末尾追加 url 占位符。
                        getTemplate = getTemplate + "{url}";
                    }
                    // Return values here are unused; a parse failure throws into the catch below,
                    // and the lists are parsed again in the loop after it.
                    ThirdPartyGestureDispatcher.parseFieldPaths(map.getString("third_party_download_fields", "[\"data.video\",\"data.images\"]"));
                    ThirdPartyGestureDispatcher.parseFieldPaths(map.getString("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]"));
                    Pair.requireValidTemplate(getTemplate);
                    // Builds a sample request by putting an encoded example URL in place of {url};
                    // that URI is also the input for the signing test.
                    URI sampleUri = ThirdPartyGetFetcher.parseUri(getTemplate.replace("{url}", ThirdPartyGetFetcher.encodeQueryValue("https://x.com/i/status/1")), "第三方 GET 地址无效");
                    ThirdPartyGetFetcher.parseHeaders(template);
                    // php_md5 needs a valid header name and a signature computable for the sample
                    // URI; none skips both, and any other mode throws.
                    if ("php_md5".equals(signatureMode)) {
                        ThirdPartyGetFetcher.validateHeaderName(signatureHeader);
                        ThirdPartyGetFetcher.computeSignature(sampleUri, appSecret);
                    } else if (!"none".equals(signatureMode)) {
                        throw new IllegalArgumentException("第三方签名方式无效");
                    }
                }
            } catch (Exception e) {
                Logger.showError("第三方 GET、请求头或签名设置无效，请检查配置");
                return null;
            }
            for (String listKey : new String[]{"third_party_download_fields", "third_party_naming_fields"}) {
                String fieldPathsJson = map.getString(listKey, listKey.equals("third_party_download_fields") ? "[\"data.video\",\"data.images\"]" : "[\"data.author.nickname\",\"data.id\"]");
                try {
                    Object parsed = IntMath.parseJson(fieldPathsJson);
                    if (!(parsed instanceof JSONArray)) {
                        throw new IllegalArgumentException();
                    }
                    JSONArray fieldPathsArray = (JSONArray) parsed;
                    // The list must parse as a JSON array of at most 128 entries.
                    if (fieldPathsArray.length() > 128) {
                        throw new IllegalArgumentException();
                    }
                    // Duplicates are dropped while first-seen order is kept, so ["a","b","a"] is
                    // stored as ["a","b"].
                    LinkedHashSet fieldPathSet = new LinkedHashSet();
                    for (int i = 0; i < fieldPathsArray.length(); i++) {
                        Object item = fieldPathsArray.get(i);
                        if (!(item instanceof String)) {
                            throw new IllegalArgumentException();
                        }
                        String fieldPath = (String) item;
                        // An entry fails if it is empty or all whitespace (allMatch over no code
                        // points is true), longer than 1024 chars, or has a char matched by
                        // ControlCharPredicate(2).
                        if (fieldPath.codePoints().allMatch(Character::isWhitespace) || fieldPath.length() > 1024 || fieldPath.chars().anyMatch(new ControlCharPredicate(2))) {
                            throw new IllegalArgumentException();
                        }
                        fieldPathSet.add(fieldPath);
                    }
                    ArrayList fieldPathList = new ArrayList(fieldPathSet);
                    // The normalised JSON replaces any raw string copied earlier; when the key was
                    // absent the default list is written instead.
                    result.put(listKey, new JSONArray(fieldPathList).toString());
                } catch (Exception e) {
                    Logger.showError("下载字段和命名字段须为有效的字符串路径数组");
                    return null;
                }
            }
            return result;
        } else if (!map.getBoolean("download_custom_name")) {
            return result;
        } else {
            validateFileNameTemplate(map.getString("download_name_template", "#author#_#desc#"));
            return result;
        }
    }

    /**
     * Reports at most one problem through Logger and returns nothing; a null, blank or
     * over-8192-char template is reported first, then each placeholder name must be in
     * FILE_NAME_FIELDS, so #author#_${date} passes while {url} is reported.
     */
    public static void validateFileNameTemplate(String template) {
        if (template == null || template.codePoints().allMatch(Character::isWhitespace) || template.length() > 8192) {
            Logger.showError("请输入不超过 8192 字符的文件名模板");
            return;
        }
        Matcher matcher = TEMPLATE_PATTERN.matcher(template);
        while (matcher.find()) {
            String key = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
            if (!FILE_NAME_FIELDS.contains(key)) {
                Logger.showError("文件名模板含未支持的字段");
                return;
            }
        }
    }
}
