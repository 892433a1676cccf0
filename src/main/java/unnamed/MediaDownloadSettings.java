/*
 * Holds download naming options read from an options map and turns them into file names for media
 * items. The options constructor migrates an older single file-name option into the newer
 * custom-name flag, custom name and template. buildFileName takes the simple brace path when a
 * migrated custom name is active, and the hash-placeholder template path otherwise. The TLS
 * methods write String arrays into the same two Serializable fields, and build then reads those
 * fields back as arrays.
 */
package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaDownloadSettings {
    // The same fields also serve as TLS flag, cipher suites and TLS versions when used as a connection spec builder.
    public boolean downloadOfficialDirect;
    public boolean customNameEnabled;
    /**
     * Holds a String template after the options constructor, or a String[] after
     * applyCipherSuites.
     */
    public Serializable nameTemplate;
    /**
     * Holds a migrated String name or null after the options constructor, or a String[] after
     * applyTlsVersions.
     */
    public Serializable customName;

    /** Content type → file extension; unknown types give "bin". */
    public static String mimeToExtension(String mime) {
        // Matching is exact and case-sensitive, so "Video/MP4" gives "bin". A null mime throws
        // NullPointerException, as a string switch does.
        switch (mime) {
            case "video/mp4": return "mp4";
            case "video/webm": return "webm";
            case "video/quicktime": return "mov";
            case "video/x-matroska": return "mkv";
            case "image/jpeg": return "jpg";
            case "image/png": return "png";
            case "image/gif": return "gif";
            case "image/webp": return "webp";
            case "image/heic": return "heic";
            case "audio/mpeg": return "mp3";
            case "audio/mp4": return "m4a";
            case "audio/wav": return "wav";
            case "audio/ogg": return "ogg";
            case "audio/aac": return "aac";
            case "audio/flac": return "flac";
            default: return "bin";
        }
    }

    public MediaDownloadSettings(OptionsMap options) {
        downloadOfficialDirect = options.getBoolean("download_official_direct");
        String oldName = options.getString("download_filename", "");
        Map values = options.values;
        // The old name is kept only while no template key is stored and it has visible text; e.g.
        // "clip_{id}" with no template key becomes customName.
        if (!values.containsKey("download_name_template") && !isBlank(oldName)) {
            customName = oldName;
        } else {
            customName = null;
        }

        // A stored flag wins. Otherwise the flag is on exactly when the old name has visible text,
        // so "  " gives false.
        customNameEnabled = values.containsKey("download_custom_name")
                ? options.getBoolean("download_custom_name")
                : !isBlank(oldName);

        // Turns the old brace placeholders into hash form so the old name can act as the template
        // default; e.g. "x_{id}_{time}" becomes "x_#aid#_#timestamp#".
        String templateDefault = oldName.replace("{id}", "#aid#")
                .replace("{time}", "#timestamp#")
                .replace("{index}", "#index#");
        // With no usable old name, the default names files by author and description.
        if (isBlank(templateDefault)) templateDefault = "#author#_#desc#";
        nameTemplate = options.getString("download_name_template", templateDefault);
    }

    // True when the string is empty or holds only whitespace code points.
    private static boolean isBlank(String s) {
        int length = s.length();
        int codePoint;
        // The loop steps by charCount so that a surrogate pair is tested as one code point.
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = s.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                return false;
            }
        }
        return true;
    }

    public ConnectionSpec build() {
        // Both Serializable fields are cast to String[], so they must hold the arrays that the
        // apply methods store when this runs.
        return new ConnectionSpec(downloadOfficialDirect, customNameEnabled, (String[]) nameTemplate, (String[]) customName);
    }

    public void setCipherSuites(CipherSuite... suites) {
        // Acts only while the flag is set; otherwise it just logs and leaves nameTemplate as it
        // was.
        if (downloadOfficialDirect) {
            ArrayList<String> values = new ArrayList<>(suites.length);
            for (CipherSuite tlsCipherSuite : suites) {
                values.add(tlsCipherSuite.value);
            }
            String[] names = values.toArray(new String[0]);
            applyCipherSuites(Arrays.copyOf(names, names.length));
        } else {
            Logger.error(
                    "no cipher suites for cleartext connections");
        }
    }

    public void applyCipherSuites(String... cipherSuites) {

        if (downloadOfficialDirect) {
            // An empty list is logged and ignored, keeping the previous value.
            if (cipherSuites.length == 0) {
                Logger.error(
                        "At least one cipher suite is required");
            } else {
                // The array is cloned, so later writes to the caller's array don't reach the
                // field.
                nameTemplate = cipherSuites.clone();
            }
        } else {
            Logger.error(
                    "no cipher suites for cleartext connections");
        }
    }

    /**
     * Builds the file name for one media item, from the custom name or from the name template.
     */
    public String buildFileName(String authorName, String caption, String id, int index, String mimeType, long timestamp) {
        // The brace path runs only with the flag on and a migrated custom name present.
        if (customNameEnabled && customName != null) {
            Set allowedHosts = TwimgUrlPolicy.allowedHosts;
            // A blank custom name falls back to x_{id}_{time}.
            String trimmedCustomName = isBlank((String) customName) ? "x_{id}_{time}" : (String) customName;
            String safeId = id == null || isBlank(id) ? "media" : id;
            // E.g. "clip_{id}_{index}" with id "a/b" and index 0 gives "clip_a_b_1". The index
            // counts from 1, characters barred in file names and control characters become
            // underscores, leading dots go and whitespace is trimmed.
            String generated = trimmedCustomName.replace("{id}", safeId)
                    .replace("{time}", Long.toString(timestamp))
                    .replace("{index}", Integer.toString(index + 1))
                    .replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_")
                    .replaceAll("^\\.+", "")
                    .trim();
            // When nothing is left, e.g. a name made only of dots, it falls back to x_ plus the
            // timestamp.
            if (isBlank(generated)) {
                generated = "x_" + timestamp;
            }
            // The cut comes before the extension is added, so the whole name is at most 110
            // characters plus the extension.
            if (generated.length() > 110) {
                generated = generated.substring(0, 110);
            }

            String extension;
            // Only four types are mapped here; every other type, audio included, gets .jpg, unlike
            // mimeToExtension.
            if ("video/mp4".equals(mimeType)) extension = ".mp4";
            else if ("image/png".equals(mimeType)) extension = ".png";
            else if ("image/webp".equals(mimeType)) extension = ".webp";
            else if ("image/gif".equals(mimeType)) extension = ".gif";
            else extension = ".jpg";
            return generated + extension;
        }

        // Both spellings of each field map to the same value, and null inputs become empty
        // strings.
        HashMap<String, String> defaults = new HashMap<>();
        authorName = (authorName == null) ? "" : authorName;
        caption = (caption == null) ? "" : caption;
        defaults.put("author", authorName);
        defaults.put("nickname", authorName);
        defaults.put("desc", caption);
        defaults.put("title", caption);
        defaults.put("caption", caption);
        id = (id == null) ? "" : id;
        defaults.put("aid", id);
        defaults.put("id", id);
        // The index counts from 1 and never drops below 1; e.g. index -5 still gives "1".
        defaults.put("index", Integer.toString(Math.max(1, index + 1)));
        String kind;
        // A null mimeType throws here. Any type that is neither image nor audio, e.g.
        // application/pdf, counts as video.
        if (mimeType.startsWith("image/")) kind = "image";
        else if (mimeType.startsWith("audio/")) kind = "audio";
        else kind = "video";
        defaults.put("type", kind);
        // With the flag off, the stored template is ignored in favour of a fixed pattern.
        String format = (customNameEnabled) ? (String) nameTemplate : "XAi_#aid#_#timestamp#";
        // An index is forced in so that items differing only by index still get different names;
        // e.g. "#author#_#desc#" becomes "#author#_#desc#_#index#".
        if (!format.contains("#index#") && !format.contains("{index}")) {
            format = format + "_#index#";
        }
        String extension = mimeToExtension(mimeType);
        Pattern placeholderPattern = FileNameSanitizer.placeholderPattern;
        HashMap<String, String> values = new HashMap<>(defaults);
        // SimpleDateFormat gets no zone, so the date fields use the JVM default time zone;
        // Locale.ROOT fixes only the digits and symbols.
        Date date = new Date(timestamp);
        Locale locale = Locale.ROOT;
        values.put("date", new SimpleDateFormat("yyyyMMdd", locale).format(date));
        values.put("time", new SimpleDateFormat("HHmmss", locale).format(date));
        values.put("datetime", new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(date));
        values.put("timestamp", Long.toString(timestamp));
        values.put("ext", extension);
        Matcher matcher = placeholderPattern.matcher(format);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            // The key comes from whichever of the pattern's two groups matched.
            String key = matcher.group(1) == null ? matcher.group(2) : matcher.group(1);
            // Keys with no value become empty. quoteReplacement keeps any $ or \ in a value
            // literal instead of reading it as a group reference.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(values.getOrDefault(key, "")));
        }
        matcher.appendTail(buffer);
        String rendered = FileNameSanitizer.sanitizeFileName(buffer.toString(), extension);
        // If sanitizing leaves nothing, it retries with a fixed name, e.g. "XAi_5000_3" for
        // timestamp 5000 and index 2, before sanitizing.
        if (rendered.isEmpty()) {
            rendered = FileNameSanitizer.sanitizeFileName("XAi_" + timestamp + "_" + (index + 1), mimeToExtension(mimeType));
        }
        return rendered;
    }

    public void setTlsVersions(TlsVersion... tlsVersions) {
        // Acts only while the flag is set; otherwise it just logs and leaves customName as it was.
        if (downloadOfficialDirect) {
            ArrayList<String> tlsVersionStrings = new ArrayList<>(tlsVersions.length);
            for (TlsVersion tlsVersion : tlsVersions) {
                tlsVersionStrings.add(tlsVersion.value);
            }
            String[] names = tlsVersionStrings.toArray(new String[0]);
            applyTlsVersions(Arrays.copyOf(names, names.length));
        } else {
            Logger.error(
                    "no TLS versions for cleartext connections");
        }
    }

    public void applyTlsVersions(String... tlsVersions) {

        if (downloadOfficialDirect) {
            if (tlsVersions.length == 0) {
                Logger.error(
                        "At least one TLS version is required");
            } else {
                // The versions land in customName, the same field the brace naming path reads.
                customName = tlsVersions.clone();
            }
        } else {
            Logger.error(
                    "no TLS versions for cleartext connections");
        }
    }

    public MediaDownloadSettings() {
        // With the flag on, the apply methods store their values instead of only logging.
        downloadOfficialDirect = true;
    }

    /**
     * Leaves the flag false and every reference field null.
     */
    public MediaDownloadSettings(int unused) {}
}
