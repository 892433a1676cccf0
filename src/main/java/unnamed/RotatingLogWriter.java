/*
 * Appends JSON-line log events to a directory of up to four segment files and reads them back.
 * Index 0 is the live segment and index 3 the oldest. When an append would overflow the live
 * segment, the files shift up one index and the oldest is deleted. Reading scans the segments from
 * oldest to newest and splits them on newlines. Lines that are damaged or overlong are skipped and
 * counted, and the files are left unchanged. The stream, currentSize and missingNewline fields are
 * shared by append, clear and close, and they describe segment 0.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class RotatingLogWriter implements AutoCloseable {
	/**
	 * A record whose line reaches this many bytes is not parsed.
	 */
	private static final int MAX_RECORD_SCAN_BYTES = 20_000;
	/**
	 * Slack over maxSegmentBytes before a whole segment is rejected unread.
	 */
	private static final long MAX_DAMAGED_CHUNK_BYTES = 16_384;

	public final int maxSegmentBytes;
	public final File directory;

	public FileOutputStream stream;
	/**
	 * Incremented once per completed rotation.
	 */
	public long rotationCount;
	/**
	 * Bytes in segment 0, used to decide when to rotate.
	 */
	public long currentSize;
	/**
	 * True when segment 0 does not end in a newline, which forces a rotation on the next append.
	 */
	public boolean missingNewline;

	public RotatingLogWriter(File directory, int maxSegmentBytes) {
		this.directory = directory;
		this.maxSegmentBytes = maxSegmentBytes;

		// isDirectory is checked again after mkdirs fails, in case the directory appeared in the
		// meantime.
		if (!directory.isDirectory() && !directory.mkdirs() && !directory.isDirectory()) {
			Logger.w("Log directory unavailable");
			throw null;
		}

		currentSize = segmentFile(0).length();
		if (currentSize > 0) {
			// Reads the last byte of a non-empty segment 0 so that a partial trailing line is
			// never joined to a new record.
			try (RandomAccessFile raf = new RandomAccessFile(segmentFile(0), "r")) {
				raf.seek(currentSize - 1);
				missingNewline = raf.read() != '\n';
			} catch (IOException e) {
				throw sneakyThrow(e);
			}
		}
	}

	public final ItemListKey readRecords() throws IOException {
		if (stream != null) {
			// Flushes the writer so that the bytes just appended are part of the scan.
			stream.flush();
		}

		List<LogEvent> records = new ArrayList<>();
		var invalidCount = 0L;

		// Going from index 3 down to 0 returns the records oldest first.
		for (int i = 3; i >= 0; i--) {
			File segment = segmentFile(i);
			if (!segment.isFile()) {
				continue;
			}
			// With maxSegmentBytes 1000, a segment over 17384 bytes counts as one invalid record
			// and is not opened.
			if (segment.length() > maxSegmentBytes + MAX_DAMAGED_CHUNK_BYTES) {
				invalidCount++;
				continue;
			}

			FileInputStream segmentStream;
			try {
				segmentStream = new FileInputStream(segment);
			} catch (IOException e) {
				invalidCount++;
				continue;
			}

			try (segmentStream) {
				var buffer = new ByteArrayOutputStream();
				var skipUntilNextRecord = false;
				var chunk = new byte[8192];
				int read;

				while ((read = segmentStream.read(chunk)) != -1) {
					for (var index = 0; index < read; index++) {
						var value = chunk[index] & 0xFF;
						if (value == '\n') {
							var record = skipUntilNextRecord ? null : parseRecord(buffer.toByteArray());
							if (record == null) {
								invalidCount++;
							} else {
								records.add(record);
							}
							buffer.reset();
							skipUntilNextRecord = false;
							continue;
						}

						if (skipUntilNextRecord) continue;
						// Once a line hits 20000 bytes, its buffer is dropped and bytes are
						// ignored until the next newline, which counts the line as invalid once.
						if (buffer.size() >= MAX_RECORD_SCAN_BYTES) {
							buffer.reset();
							skipUntilNextRecord = true;
						} else {
							buffer.write(value);
						}
					}
				}

				// A final line without a trailing newline is still parsed, or counted as invalid
				// if it was overlong.
				if (skipUntilNextRecord || buffer.size() > 0) {
					var record = skipUntilNextRecord ? null : parseRecord(buffer.toByteArray());
					if (record == null) {
						invalidCount++;
					} else {
						records.add(record);
					}
				}
			} catch (IOException e) {
				invalidCount++;
			}
		}

		// A warning message is built only when at least one record was skipped; otherwise it is
		// null.
		return new ItemListKey(
				records,
				invalidCount,
				invalidCount == 0 ? null : "保留日志含 " + invalidCount + " 条损坏或不可读记录，已跳过且未修写原文件");
	}

	public final void append(LogEvent event) throws IOException {
		var bytes = event.toJsonLine().concat("\n").getBytes(StandardCharsets.UTF_8);
		// An event whose encoded line, including the newline, exceeds a whole segment is dropped,
		// since rotating could never make room for it.
		if (bytes.length > maxSegmentBytes) {
			Logger.w("Log event too large");
			return;
		}

		// With max 1000, current 950 and a 60-byte line, 1010 exceeds 1000, so the segments rotate
		// before writing.
		if (missingNewline || currentSize + bytes.length > maxSegmentBytes) {
			close();
			// The oldest segment must be removed before 2 is renamed to 3. If that removal or any
			// later rename fails, the method returns without writing.
			if (segmentFile(3).exists() && !segmentFile(3).delete()) {
				Logger.w("Log retention deletion failed");
				return;
			}
			for (int i = 2; i >= 0; i--) {
				if (segmentFile(i).exists() && !segmentFile(i).renameTo(segmentFile(i + 1))) {
					Logger.w("Log rotation failed");
					return;
				}
			}
			currentSize = 0;
			missingNewline = false;
			rotationCount++;
		}

		if (stream == null) {
			// Segment 0 is opened lazily in append mode, after close or rotation has cleared the
			// stream.
			stream = new FileOutputStream(segmentFile(0), true);
		}
		stream.write(bytes);
		currentSize += bytes.length;
	}

	public final void clear() throws IOException {
		close();
		// Stops at the first segment it cannot delete and keeps the size state as it was.
		for (int i = 0; i < 4; i++) {
			if (segmentFile(i).exists() && !segmentFile(i).delete()) {
				Logger.w("Unable to clear log segment");
				return;
			}
		}
		currentSize = 0;
		missingNewline = false;
	}

	@Override
	public final void close() throws IOException {
		if (stream != null) {
			stream.close();
			stream = null;
		}
	}

	public final File segmentFile(int index) {
		return new File(directory, Format.wrap(index, "events.", ".jsonl"));
	}

	/**
	 * Strict decoding returns null on malformed or unmappable UTF-8 instead of substituting
	 * characters, and readRecords counts that null as invalid.
	 */
	public static LogEvent parseRecord(byte[] bytes) throws IOException {
		try {
			var decoder = StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT);
			return LogEvent.parse(decoder.decode(ByteBuffer.wrap(bytes)).toString());
		} catch (CharacterCodingException e) {
			return null;
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
