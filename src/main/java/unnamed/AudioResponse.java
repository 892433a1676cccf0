/*
 * Wraps a response body, held either as a byte array or as a saved file, and decides from its
 * leading bytes and MIME type whether it is audio and which file suffix fits. Both constructors
 * fill bytes with the data that the magic-number checks read and head with a short prefix for the
 * text-versus-audio test. The in-memory constructor derives both from data, while the file
 * constructor copies them from a HeaderBuffer up to its filled lengths. readText turns a non-audio
 * body into a string, using a charset named in the MIME type when there is one.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;

public final class AudioResponse {
    public final byte[] data;
    public final File file;
    public final long size;
    /**
     * Bytes read by the magic-number checks in guessExtension and isAudioContent: the whole body
     * when it is in memory, or only the captured header when it is file-backed.
     */
    public final byte[] bytes;
    /**
     * At most 16 bytes, used only by the MIME fallback of isAudioContent to spot bodies that open
     * like text.
     */
    public final byte[] head;
    public final String mimeType;
    /** The body's size (as size) and the file it was saved to, null when it is held in memory (as file). */
    public final long byteCount;
    public final File savedFile;

    public AudioResponse(String mimeType, byte[] data) {
        this.data = data;
        // A null MIME type becomes empty, so the toLowerCase calls in the sniffing methods need no
        // null check.
        this.mimeType = mimeType == null ? "" : mimeType;
        this.file = null;
        this.bytes = data;
        int start = 0;
        // Skips leading bytes whose unsigned value is 32 or less, meaning space and control bytes.
        // A body "\n  {" therefore gives a head that starts at the brace, and an all-whitespace
        // body gives an empty head.
        while (start < data.length && (data[start] & 0xff) <= 32) {
            start++;
        }
        this.head = Arrays.copyOfRange(data, start, Math.min(data.length, start + 16));
        this.size = data.length;
        this.byteCount = this.size;
        this.savedFile = null;
    }

    /**
     * Compares each char of text with the byte at offset plus its index, so it only suits ASCII
     * signatures. It returns false without throwing when the text would run past the end of the
     * buffer.
     */
    public static boolean matchesAt(byte[] buffer, int offset, String text) {
        if (text.length() + offset <= buffer.length) {
            for (int i = 0; i < text.length(); i++) {
                if (buffer[offset + i] != text.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** The same as readText. */
    public final String text() {
        return readText();
    }

    /** The same as readText. */
    public final String bodyText() {
        return readText();
    }

    /** The same as isAudioContent. */
    public final boolean hasContent() {
        return isAudioContent();
    }

    /**
     * Magic numbers are tried before the MIME type. A body starting with "OggS" therefore gives
     * ".ogg" even when it is labelled audio/mpeg.
     */
    public final String guessExtension() {
        byte[] header = this.bytes;
        if (matchesAt(header, 0, "RIFF") && header.length >= 12 && matchesAt(header, 8, "WAVE")) {
            return ".wav";
        }
        if (matchesAt(header, 0, "OggS")) {
            return ".ogg";
        }
        if (matchesAt(header, 0, "fLaC")) {
            return ".flac";
        }
        if (header.length >= 8 && matchesAt(header, 4, "ftyp")) {
            return ".m4a";
        }
        if (matchesAt(header, 0, "ID3")) {
            return ".mp3";
        }
        // A first byte of 0xFF with the top three bits of the second byte set is treated as a
        // frame sync. Mask 246 keeps bits 7 to 4 and bits 2 and 1: a second byte of 0xF1 masks to
        // 0xF0 and gives ".aac", while 0xFB masks to 0xF2 and gives ".mp3".
        if (header.length >= 2 && (header[0] & 0xff) == 255 && (header[1] & 224) == 224) {
            return (header[1] & 246) == 240 ? ".aac" : ".mp3";
        }
        String lowerCase = this.mimeType.toLowerCase(Locale.ROOT);
        // Drops everything after the first semicolon, so "Audio/MPEG; charset=x" becomes
        // "audio/mpeg" and maps to ".mp3". A type not listed falls through to ".audio".
        String trim = lowerCase.split(";", 2)[0].trim();
        return trim.equals("audio/wav") || trim.equals("audio/x-wav") || trim.equals("audio/wave") ? ".wav" : trim.equals("audio/mpeg") || trim.equals("audio/mp3") ? ".mp3" : trim.equals("audio/mp4") || trim.equals("audio/x-m4a") ? ".m4a" : trim.equals("audio/aac") ? ".aac" : trim.equals("audio/ogg") ? ".ogg" : trim.equals("audio/flac") ? ".flac" : ".audio";
    }

    /** Same as isAudioContent. */
    public final boolean isAudio() {
        return isAudioContent();
    }

    /** Same as guessExtension: the file suffix for the audio, with its dot. */
    public final String extension() {
        return guessExtension();
    }

    /**
     * Returns true on any recognised magic number. Otherwise a body counts as audio only when its
     * MIME type starts with audio/ or application/octet-stream, head is non-empty and head does
     * not open like text.
     */
    public final boolean isAudioContent() {
        byte[] header = this.bytes;
        if (matchesAt(header, 0, "RIFF") && header.length >= 12 && matchesAt(header, 8, "WAVE")) {
            return true;
        }
        if (matchesAt(header, 0, "ID3") || matchesAt(header, 0, "OggS") || matchesAt(header, 0, "fLaC")) {
            return true;
        }
        if (header.length >= 8 && matchesAt(header, 4, "ftyp")) {
            return true;
        }
        if (header.length >= 2 && (header[0] & 0xff) == 255 && (header[1] & 224) == 224) {
            return true;
        }
        String lowerCase = this.mimeType.toLowerCase(Locale.ROOT);
        if (!lowerCase.startsWith("audio/") && !lowerCase.startsWith("application/octet-stream")) {
            return false;
        }
        byte[] prefix = this.head;
        // An empty head means the body was empty or all whitespace, and such a body is not taken
        // as audio even with an audio MIME type.
        if (prefix.length == 0) {
            return false;
        }
        // Content that starts like JSON, a quoted string, markup or a URL is not audio
        byte b = prefix[0];
        return (b == 123 || b == 91 || b == 34 || b == 60 || matchesAt(prefix, 0, "http://") || matchesAt(prefix, 0, "https://")) ? false : true;
    }

    public final String readText() {
        // 2097152 bytes is 2 MiB. Size is checked before anything is read, so an oversized body is
        // never loaded for decoding.
        if (this.size > 2097152) {
            SpeechParser.fail("第三方语音文本响应超过 2 MiB");
            return null;
        }
        byte[] content = null;
        try {
            File file = this.file;
            byte[] raw = this.data;
            // An in-memory body is decoded as it is. Only a file-backed one is checked against the
            // 20971520-byte (20 MiB) limit, and that IllegalArgumentException is not caught in
            // this method, so it reaches the caller.
            if (raw != null) {
                content = raw;
            } else if (file.length() > 20971520) {
                throw new IllegalArgumentException("第三方语音音频超过 20 MiB");
            }
            if (content == null) {
                content = Files.readAllBytes(file.toPath());
            }
            Charset charset = StandardCharsets.UTF_8;
            // The charset name comes from capture group 1, or from group 2 when group 1 did not
            // match. UTF-8 is used when the MIME type names no charset, and a name that
            // Charset.forName rejects ends in the unsupported-encoding failure.
            Matcher matcher = SpeechAudioParser.CHARSET_PATTERN.matcher(this.mimeType);
            if (matcher.find()) {
                try {
                    String group = matcher.group(1);
                    if (group == null) {
                        group = matcher.group(2);
                    }
                    charset = Charset.forName(group);
                } catch (IllegalArgumentException e) {
                    SpeechParser.fail("第三方语音响应使用了不支持的字符编码");
                    return null;
                }
            }
            try {
                CharsetDecoder newDecoder = charset.newDecoder();
                // REPORT makes malformed or unmappable bytes throw CharacterCodingException
                // instead of being replaced, so binary data ends in the failure below and never
                // comes back as garbled text.
                CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
                CharsetDecoder onUnmappableCharacter = newDecoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction);
                ByteBuffer wrap = ByteBuffer.wrap(content);
                String charBuffer = onUnmappableCharacter.decode(wrap).toString();
                // Strip a leading byte order mark
                if (charBuffer.startsWith("\ufeff")) {
                    charBuffer = charBuffer.substring(1);
                }
                return charBuffer;
            } catch (CharacterCodingException e) {
                SpeechParser.fail("第三方语音响应不是有效的 JSON/TXT");
                return null;
            }
        } catch (IOException e) {
            SpeechParser.fail("第三方语音响应无法读取");
            return null;
        }
    }

    /**
     * File-backed form: only the first headerBufOffset bytes of the buffer and the first
     * headerEntryOffset bytes of its entry array are copied, so both arrays hold just what was
     * filled.
     */
    public AudioResponse(File file, HeaderBuffer headerBuffer, long size, String mimeType) {
        this.data = null;
        this.file = file;
        this.size = size;
        this.bytes = Arrays.copyOf(headerBuffer.bytes, headerBuffer.headerBufOffset);
        this.head = Arrays.copyOf(headerBuffer.entry, headerBuffer.headerEntryOffset);
        this.mimeType = mimeType == null ? "" : mimeType;
        this.byteCount = size;
        this.savedFile = file;
    }
}
