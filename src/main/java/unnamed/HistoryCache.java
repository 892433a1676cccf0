/*
 * Keeps a bounded message history in a binary file in a cache directory, named by a SHA-256 hash
 * of the config's identity strings. Every read, write and delete synchronizes on the static LOCK.
 * One HistoryState per file path, shared through the static map, holds a generation counter.
 * invalidate and eviction increase that counter, so addEntry refuses a caller whose generation is
 * out of date. addEntry reads the file again, appends, trims with limitEntries, writes and syncs a
 * temp file, and moves it into place. evictOldFiles then limits the directory's total size, and
 * readHistory deletes any file it cannot parse.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class HistoryCache {
    /**
     * Keyed by absolute file path, so every HistoryCache for the same file shares one HistoryState
     * and therefore one generation counter.
     */
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();

    public final int maxEntries;
    public final File historyFile;
    public final HistoryState stats;
    public static final Object LOCK = new Object();
    /** The same lock as LOCK. */
    public static final Object TABLE_HISTORY = LOCK;

    public HistoryCache(File cacheDir, ModelConfig config) {
        // Clamped to 0..50. For example, historyLimit 80 gives 50 and -3 gives 0, and zero turns
        // the cache off.
        int entries = Math.min(50, config.historyLimit);
        this.maxEntries = Math.max(0, entries);
        String hash;
        try {
            // The file name is a hash of the length-prefixed config values.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String[] strings = new String[]{config.provider, config.model, config.endpoint, config.apiKey, config.systemPrompt, config.id};
            for (int i = 0; i < 6; ++i) {
                byte[] stringBytes = strings[i].getBytes(StandardCharsets.UTF_8);
                // The 4-byte length prefix keeps the fields apart. Without it, "ab","c" and
                // "a","bc" would hash the same bytes.
                digest.update(ByteBuffer.allocate(4).putInt(stringBytes.length).array());
                digest.update(stringBytes);
            }
            StringBuilder builder = new StringBuilder();
            for (byte encoded : digest.digest()) {
                // Each byte is masked to 0..255 and printed as two lowercase hex digits, so the
                // 32-byte digest gives a 64-character name.
                builder.append(String.format(Locale.ROOT, "%02x", new Object[]{encoded & 255}));
            }
            hash = builder.toString();
        }
        catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected in practice.
            throw new IllegalStateException((Throwable)e);
        }
        this.historyFile = new File(cacheDir, CommonUtils.appendBoth(new StringBuilder(), hash, ".bin"));
        this.stats = (HistoryState)instances.computeIfAbsent(this.historyFile.getAbsolutePath(), new MapFactory(23));
        // With zero capacity, any file left over is removed at once and its generation increased.
        if (this.maxEntries == 0) {
            this.invalidate();
        }
    }

    public List readHistory() {
        Object object = LOCK;
        synchronized (object) {
            if (this.maxEntries == 0) {
                return Collections.emptyList();
            }
            try {
                int j;
                // A file over 20 MiB counts as corrupt. The IOException reaches the handler that
                // deletes the file.
                if (this.historyFile.length() > 20971520L) {
                    throw new IOException("History size");
                }
                try (DataInputStream data = new DataInputStream(new FileInputStream(this.historyFile));){
                    int read;
                    int i;
                    // Layout: version int 1, then an entry count of 0..50. Each entry has three
                    // length-prefixed UTF-8 strings, an image count of 0..4, and for each image a
                    // media type, a byte length and the raw bytes.
                    if (data.readInt() != 1) {
                        throw new IOException("History version");
                    }
                    int size = data.readInt();
                    if (size < 0 || size > 50) {
                        throw new IOException("History count");
                    }
                    ArrayList entries = new ArrayList();
                    int totalImageBytes = 0;
                    for (i = 0; i < size; ++i) {
                        String res = HistoryCache.readText(data, 16000);
                        String typing = HistoryCache.readText(data, 131072);
                        String screen = HistoryCache.readText(data, 16000);
                        j = data.readInt();
                        if (j < 0 || j > 4) {
                            throw new IOException("Images");
                        }
                        ArrayList aSystem = new ArrayList();
                        for (read = 0; read < j; ++read) {
                            String mediaType = HistoryCache.readText(data, 100);
                            int size1 = data.readInt();
                            // The total is added before it is compared. Each image may be 1 byte
                            // to 4 MiB, and all images across all entries may total 12 MiB. Three
                            // 4 MiB images just fit.
                            if (size1 <= 0 || size1 > 4194304 || (totalImageBytes += size1) > 12582912) {
                                throw new IOException("Image size");
                            }
                            byte[] bytes = new byte[size1];
                            data.readFully(bytes);
                            aSystem.add(new Attachment(mediaType, bytes));
                        }
                        entries.add(new Message(res, typing, aSystem, screen));
                    }
                    // The count and size limits are applied again, so an older file cannot exceed
                    // the current maxEntries.
                    return this.limitEntries(entries);
                }
            }
            catch (FileNotFoundException ignored) {
                // A missing file is simply empty history and is not treated as corrupt.
                return Collections.emptyList();
            }
            catch (IOException | RuntimeException e) {
                // Any other read or parse failure deletes the file, so the next read starts empty.
                this.historyFile.delete();
                return Collections.emptyList();
            }
        }
    }

    /** The same as addEntry. */
    public boolean append(long flag, Message entry) {
        return addEntry(flag, entry);
    }

    public boolean addEntry(long flag, Message entry) {
        File temporaryFile = null;
        Object object = LOCK;
        synchronized (object) {
            // A changed generation means the history was invalidated meanwhile.
            if (this.maxEntries == 0 || flag != this.stats.generation) {
                return false;
            }
            // synchronized is reentrant, so readHistory can take LOCK again here. Its unmodifiable
            // result is copied before the append.
            ArrayList entries = new ArrayList(this.readHistory());
            entries.add(entry);
            List limited = this.limitEntries(entries);
            File parent = this.historyFile.getParentFile();
            // If the directory is missing and cannot be created, the call returns false and
            // nothing is written.
            if (!parent.isDirectory() && !parent.mkdirs()) {
                return false;
            }
            try {
                // The temp file is created in the same directory, so the rename stays on one file
                // system.
                temporaryFile = File.createTempFile("memory-", ".tmp", parent);
                try (FileOutputStream os = new FileOutputStream(temporaryFile);
                        DataOutputStream data = new DataOutputStream(os);){
                    data.writeInt(1);
                    data.writeInt(limited.size());
                    for (Message message : (List<Message>)limited) {
                        HistoryCache.writeText(data, message.prompt);
                        HistoryCache.writeText(data, message.reply);
                        HistoryCache.writeText(data, message.context);
                        data.writeInt(message.images.size());
                        for (Attachment image : (List<Attachment>)message.images) {
                            HistoryCache.writeText(data, image.mediaType);
                            // Attachments hold base64, but the file stores the decoded raw bytes
                            // with their length.
                            byte[] decoded = Base64.getDecoder().decode(image.base64Data);
                            data.writeInt(decoded.length);
                            data.write(decoded);
                        }
                    }
                    data.flush();
                    // Syncing before the rename means a crash cannot leave a half-written file
                    // under the real name.
                    os.getFD().sync();
                }
                try {
                    // The atomic move makes readers see either the old file or the new one. If the
                    // file system cannot do that, a plain replacing move is used.
                    Files.move(temporaryFile.toPath(), this.historyFile.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
                }
                catch (AtomicMoveNotSupportedException e) {
                    Files.move(temporaryFile.toPath(), this.historyFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                this.evictOldFiles(parent);
                return true;
            }
            catch (IOException | RuntimeException exception) {
                // Any failure leaves the existing history file as it was and returns false.
                return false;
            }
            finally {
                // After a successful move the temp path is already gone. After a failure this
                // removes the partial file.
                if (temporaryFile != null) {
                    temporaryFile.delete();
                }
            }
        }
    }

    public void invalidate() {
        Object object = LOCK;
        synchronized (object) {
            // Increasing the shared generation makes every pending addEntry that holds the old
            // value return false.
            this.stats.generation++;
            this.historyFile.delete();
        }
    }

    /**
     * Walks from the last element, which addEntry appends as newest. It keeps at most maxEntries
     * entries and skips any entry whose images would push the total past 12 MiB or whose text is
     * too long (counted in chars). Inserting at 0 keeps the original order. For example, with
     * maxEntries 2 and [A,B,C] all fitting, the result is [B,C]. A skipped entry does not use up a
     * slot.
     */
    public List limitEntries(ArrayList entriesNewestFirst) {
        ArrayList result = new ArrayList();
        int bytes = 0;
        for (int i = entriesNewestFirst.size() - 1; i >= 0 && result.size() < this.maxEntries; --i) {
            Message entry = (Message)entriesNewestFirst.get(i);
            int imageBytes = 0;
            for (Attachment image : (List<Attachment>)entry.images) {
                imageBytes += image.byteSize;
            }
            if (bytes + imageBytes > 12582912) continue;
            if (entry.prompt.length() > 4000) continue;
            if (entry.reply.length() > 32768) continue;
            if (entry.context.length() > 4000) continue;
            bytes += imageBytes;
            result.add(0, entry);
        }
        return Collections.unmodifiableList(result);
    }

    public void evictOldFiles(File directory) {
        File[] files = directory.listFiles(new HistoryFileFilter());
        if (files == null) {
            return;
        }
        // Files are deleted in the order given by the key from LongValueExtractor(1).
        Arrays.sort(files, Comparator.comparingLong(new LongValueExtractor(1)));
        long total = 0L;
        for (File oldFile : files) {
            total += oldFile.length();
        }
        for (File oldFile : files) {
            // Deletion stops as soon as the directory total is at or below 48 MiB.
            if (total <= 50331648L) break;
            // This instance's own file is never evicted.
            if (oldFile.equals(this.historyFile)) continue;
            ((HistoryState)instances.computeIfAbsent(oldFile.getAbsolutePath(), new MapFactory(24))).generation++;
            total -= oldFile.length();
            oldFile.delete();
        }
    }

    public static String readText(DataInputStream data, int maxLength) throws IOException {
        int byteCount = data.readInt();
        // An out-of-range length logs a warning and returns null without throwing. Nothing past
        // the length field is read.
        if (byteCount < 0 || byteCount > maxLength) {
            Logger.w("Text size");
            return null;
        }
        byte[] bytes = new byte[byteCount];
        data.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeText(DataOutputStream data, String value) throws IOException {
        // The prefix is the UTF-8 byte count, not the char count, which matches what readText
        // expects.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        data.writeInt(bytes.length);
        data.write(bytes);
    }
}
