/*
 * Turns a parsed response and a field selection into a list of media downloads plus a text summary
 * of the response. The base file name is joined from the values under config.hooks, sanitized,
 * given a fallback and capped in bytes. Each link under the config.stopped keys then becomes a
 * ParsedMedia with a numbered name, a suffix taken from the path, the query or the key, and a MIME
 * type. A 65th unique link, a playlist link or no links at all makes build return null rather than
 * a partial plan.
 */
package unnamed;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class DownloadPlan {
    public final String baseName;
    public final List downloads;
    public final String headers;

    public DownloadPlan(String baseName, ArrayList downloads, String headers) {
        this.baseName = baseName;
        // Copies the caller's list and wraps it, so later changes to that list do not reach the
        // plan.
        this.downloads = Collections.unmodifiableList(new ArrayList(downloads));
        this.headers = headers;
    }

    public static DownloadPlan build(ResponseParser parsed, ThirdPartyGestureDispatcher config, long fallbackId) {
        Map values = parsed.values;
        Map links = parsed.links;
        // 用所选名称字段的非空值拼出基础文件名。
        List<String> parts = new ArrayList<>();
        // Keys are read in config order and blank, "null", "[]" or "{}" values are skipped, so
        // values "Cat", "[]", "Clip" join to "Cat_Clip".
        for (String key : (List<String>) config.hooks) {
            String value = (String) values.get(key);
            if (value == null || value.trim().isEmpty() || "null".equals(value) || "[]".equals(value) || "{}".equals(value)) continue;
            parts.add(value);
        }
        String baseFileName = String.join("_", parts);

        baseFileName = FileNameSanitizer.sanitizeFileName(baseFileName,"");
        // An empty result after sanitizing falls back to the id, e.g. fallbackId 42 gives
        // "XAi_42".
        if (baseFileName.isEmpty()) baseFileName = "XAi_" + fallbackId;
        // Drops one whole code point per pass until the UTF-8 form fits in 110 bytes, so a
        // surrogate pair is never split; 40 three-byte CJK characters shrink to 36 (108 bytes).
        while (baseFileName.getBytes(StandardCharsets.UTF_8).length > 110) {
            baseFileName = baseFileName.substring(0, baseFileName.offsetByCodePoints(baseFileName.length(), -1));
        }

        // matchedKeys records keys that yielded at least one link, in config order, for the
        // summary step; urls removes duplicates across all keys, so a link shared by two fields is
        // downloaded once, under the first key.
        Set matchedKeys = new LinkedHashSet();
        Set urls = new HashSet();
        ArrayList downloads = new ArrayList();
        // 1-based running number over accepted downloads only; skipped duplicates do not consume a
        // number.
        int next = 0;
        for (String key : (List<String>) config.stopped) {
            List list = (List) links.get(key);
            if (list == null || list.isEmpty()) continue;

            matchedKeys.add(key);
            for (int linkIndex = 0; linkIndex < list.size(); linkIndex++) {
                String url = (String) list.get(linkIndex);
                if (!urls.add(url)) continue;
                // Checked before each new unique link, so the 65th aborts the whole plan instead
                // of truncating it.
                if (downloads.size() >= 64) {
                    Logger.warn("单次最多下载 64 个文件");
                    return null;
                }
                // URI.create throws IllegalArgumentException on a malformed link, which is not
                // caught here and leaves build.
                URI uri = URI.create(url);
                String lowerPath = uri.getPath().toLowerCase(Locale.ROOT);
                if (lowerPath.endsWith(".m3u8") || lowerPath.endsWith(".mpd")) {
                    Logger.warn("暂不支持下载播放列表，请选择媒体文件字段");
                    return null;
                }

                String suffix = "";
                String[] allowedSuffixes = new String[]{"mp4", "webm", "mov", "mkv", "mp3", "m4a", "aac", "wav", "ogg", "flac", "jpg", "jpeg", "png", "webp", "gif", "heic"};
                for (String candidate : allowedSuffixes) {
                    // The first entry in array order wins, and a '~' before the extension counts
                    // like a dot, so "/a/clip~mp4" yields "mp4".
                    if (lowerPath.endsWith('.' + candidate) || lowerPath.endsWith('~' + candidate)) {
                        suffix = candidate;
                        break;
                    }
                }
                if (suffix.isEmpty()) {
                    // Fallback on the query string: a format or ext parameter, matched
                    // case-insensitively, whose decoded value is exactly one allowed extension,
                    // e.g. "?x=1&Format=MP4" gives "mp4".
                    String query = uri.getRawQuery();
                    if (query != null) {
                        for (String pair : query.split("&")) {
                            int equals = pair.indexOf('=');
                            if (equals < 0) continue;
                            try {
                                String name = URLDecoder.decode(pair.substring(0, equals), "UTF-8");
                                String value = URLDecoder.decode(pair.substring(equals + 1), "UTF-8").toLowerCase(Locale.ROOT);
                                if (("format".equalsIgnoreCase(name) || "ext".equalsIgnoreCase(name))
                                        && value.matches("mp4|webm|mov|mkv|mp3|m4a|aac|wav|ogg|flac|jpg|jpeg|png|webp|gif|heic")) {
                                    suffix = value;
                                    break;
                                }
                            } catch (Exception ignored) {
                                // 查询参数只用于辅助判断扩展名，解析失败时忽略该参数。
                            }
                        }
                    }
                }
                if (suffix.isEmpty()) {
                    // Last guess from the key name, checked in this order, so "video_cover" gives
                    // mp4; a key matching none gives "bin".
                    String lowerKey = key.toLowerCase(Locale.ROOT);
                    suffix = lowerKey.contains("video") ? "mp4"
                            : lowerKey.contains("audio") || lowerKey.contains("music") ? "mp3"
                            : lowerKey.contains("image") || lowerKey.contains("cover")
                            || lowerKey.contains("avatar")
                            || lowerKey.contains("picture") ? "jpg" : "bin";
                }

                // Example: base "Cat_Clip", the second download and key "video.url" give
                // "Cat_Clip_2_video_url"; the pre-increment makes the first number 1.
                String indexedName = baseFileName + "_" + ++next + "_" + key.replaceAll("[^A-Za-z0-9_-]", "_");
                String videoPlaybackName = FileNameSanitizer.sanitizeFileName(indexedName, suffix);
                String mime;
                switch (suffix) {
                    case "jpg":
                    case "jpeg":
                        mime = "image/jpeg";
                        break;
                    case "png":
                        mime = "image/png";
                        break;
                    case "webp":
                        mime = "image/webp";
                        break;
                    case "gif":
                        mime = "image/gif";
                        break;
                    case "heic":
                        mime = "image/heic";
                        break;
                    case "mp4":
                        mime = "video/mp4";
                        break;
                    case "webm":
                        mime = "video/webm";
                        break;
                    case "mov":
                        mime = "video/quicktime";
                        break;
                    case "mkv":
                        mime = "video/x-matroska";
                        break;
                    case "mp3":
                        mime = "audio/mpeg";
                        break;
                    case "m4a":
                        mime = "audio/mp4";
                        break;
                    case "aac":
                        mime = "audio/aac";
                        break;
                    case "wav":
                        mime = "audio/wav";
                        break;
                    case "ogg":
                        mime = "audio/ogg";
                        break;
                    case "flac":
                        mime = "audio/flac";
                        break;
                    // Covers "bin", the only suffix outside the cases above.
                    default:
                        mime = "application/octet-stream";
                }
                // linkIndex is the position in this key's own list, counting skipped duplicates;
                // next is the download's place in the whole plan.
                downloads.add(new ParsedMedia(url, videoPlaybackName, mime, key, linkIndex, next));
            }
        }
        if (downloads.isEmpty()) {
            Logger.warn("所选下载字段没有链接，请在第三方设置中测试接口并选择字段");
            return null;
        }

        // 汇总所有字段的文本；下载字段只保留去掉链接后剩下的内容。
        StringBuilder sb = new StringBuilder();
        // Rows keep the values map's own iteration order; keys without links are copied as they
        // are.
        for (Map.Entry<String, String> row : (Set<Map.Entry<String, String>>) values.entrySet()) {
            String cleaned = row.getValue();
            if (matchedKeys.contains(row.getKey())) {
                List list = (List) links.get(row.getKey());
                if (list == null) continue;
                // Serializes the link list and undoes the "\/" escaping so it can match a value
                // holding that same array text; such a row is dropped.
                String json = new JSONArray(list).toString().replace("\\/", "/");
                if (cleaned.equals(json)) continue;
                // Otherwise every link is cut out of the text, and the row is kept only if
                // something remains after trimming.
                for (String url : (List<String>)list) cleaned = cleaned.replace(url, "");
                cleaned = cleaned.trim();
                if (cleaned.isEmpty()) continue;
            }
            // One "key: value" line per kept row; the summary is empty when every row is dropped.
            sb.append(row.getKey()).append(": ").append(cleaned).append('\n');
        }

        String headers = sb.toString();
        return new DownloadPlan(baseFileName, downloads, headers);
    }
}
