/*
 * Lays out an Android view tree for paging and handles smaller byte, search, text and node-tree
 * tasks. In paginateReport, a LinearLayout is measured at a fixed page width. collectBlockRanges,
 * with computeKeepWithNextBottom, gathers vertical spans that must not be split, and
 * adjustBreakPosition pulls each page break above those spans before the content is recorded into
 * a Picture for ReportRenderer. The other helpers write big-endian bytes and CRC-checked chunks,
 * and binary-search sorted arrays and TextSpacingSpans lists. They also find character boundaries,
 * first through an emoji registry and then through BreakIterator, fill unset text style values,
 * and pack float pairs into longs. The modifier-node walkers expand BaseState delegates through a
 * NodeStack. There are no fields, so nothing is shared between calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.zip.CRC32;

/**
 * Abstract with only static members, so it is used through the class and never instantiated.
 */
public abstract class ReportLayoutUtils {

    // Moves a page break up until it no longer cuts through any collected range
    public static int adjustBreakPosition(int position, ArrayList ranges) {
        // Repeats passes until a pass moves nothing, because a range start can itself lie inside
        // another range. Example: ranges [100,300] and [250,400] with position 350. The first pass
        // moves to 250, the second to 100, and the third changes nothing, so 100 is returned. The
        // result is never above the input.
        while (true) {
            Iterator it = ranges.iterator();
            int adjusted = position;
            while (it.hasNext()) {
                int[] range = (int[]) it.next();
                // Only ranges that strictly contain the value count, so a break exactly on a range
                // edge stays. Within one pass, later ranges are tested against the already lowered
                // value.
                if (range[0] < adjusted && range[1] > adjusted) {
                    adjusted = Math.min(adjusted, range[0]);
                }
            }
            if (adjusted >= position) {
                return adjusted;
            }
            position = adjusted;
        }
    }

    // Writes a chunk as length, type, data and a CRC over type and data
    public static void writeChunk(DataOutputStream dataOutputStream, String type, byte[] data, int length) throws IOException {
        // The type bytes go out with no length prefix of their own, so a reader must already know
        // how many to read.
        byte[] bytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        // The CRC covers the type bytes followed by the first length bytes of data; the length
        // field is not part of it.
        crc32.update(data, 0, length);
        // Only the first length bytes of data are written, so length must not exceed data.length.
        // DataOutputStream writes the int big-endian.
        dataOutputStream.writeInt(length);
        dataOutputStream.write(bytes);
        dataOutputStream.write(data, 0, length);
        // getValue holds the 32-bit CRC in a long; the int cast keeps those 32 bits, and writeInt
        // emits them unchanged.
        dataOutputStream.writeInt((int) crc32.getValue());
    }

    /**
     * values must be sorted ascending. Returns a matching index, or -(insertion point + 1) when
     * absent. Example: {10,20,30} and 25. mid 1 (20 < 25) sets low to 2, then mid 2 (30 > 25) sets
     * high to 1, and the loop ends returning -3. With duplicates, any matching index may be
     * returned.
     */
    public static final int binarySearchLong(long value, long[] values) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long midValue = values[mid];
            if (value > midValue) {
                low = mid + 1;
            } else if (value >= midValue) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Stores value big-endian in four bytes from offset, so buffer needs room for offset + 4.
     * Example: 0x01020304 gives 01 02 03 04.
     */
    public static void writeInt32(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    // Writes the low three bytes of each int, most significant first
    public static void writeRgb24(int[] pixels, int start, int count, byte[] out, int outOffset) {
        // out needs 3 * count bytes from outOffset, and the top byte of each int is dropped.
        // Example: 0xFF112233 becomes 11 22 33.
        for (int n = 0; n < count; n++) {
            int pixel = pixels[start + n];
            out[outOffset] = (byte) (pixel >>> 16);
            out[outOffset + 1] = (byte) (pixel >>> 8);
            out[outOffset + 2] = (byte) pixel;
            outOffset += 3;
        }
    }

    /** The same as writeRgb24. */
    public static void packInt24Array(int[] pixels, int start, int count, byte[] out, int outOffset) {
        writeRgb24(pixels, start, count, out, outOffset);
    }

    /** The same as writeInt32. */
    public static void putIntBigEndian(byte[] buffer, int offset, int value) {
        writeInt32(buffer, offset, value);
    }

    /** The same as createNodeForLayout. */
    public static NodeChainWalker createNodeRef(Key layoutNode, boolean enabled) {
        return createNodeForLayout(layoutNode, enabled);
    }

    public static final NodeChainWalker createNodeForLayout(Key layoutNode, boolean enabled) {
        // The search starts at the ModifierNode held in layoutNode.I.b and follows next links.
        ModifierNode node = (ModifierNode) layoutNode.I.b;
        ModifierNode found = null;
        // Bit 8 of kindMask and aggregateMask marks the nodes this search looks at. The scan runs
        // only when the head's aggregateMask has it.
        if ((node.aggregateMask & 8) != 0) {
            outer:
            for (; node != null; node = node.next) {
                if ((node.kindMask & 8) != 0) {
                    ModifierNode candidate = node;
                    NodeStack stack = null;
                    // Depth-first check of this node and its delegates. The first ContentActions
                    // found ends both loops.
                    while (candidate != null) {
                        if (candidate instanceof ContentActions) {
                            found = candidate;
                            break outer;
                        }
                        if ((candidate.kindMask & 8) != 0 && candidate instanceof BaseState) {
                            ModifierNode delegate = ((BaseState) candidate).firstChild;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.next) {
                                if ((delegate.kindMask & 8) != 0) {
                                    count++;
                                    // The first matching delegate is followed directly. When a
                                    // second turns up, the first is moved onto the stack and every
                                    // further match is pushed as well.
                                    if (count == 1) {
                                        candidate = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new NodeStack(new ModifierNode[16]);
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate);
                                            candidate = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            // With exactly one matching delegate, the loop runs again on it
                            // without touching the stack.
                            if (count == 1) {
                                continue;
                            }
                        }
                        // There is no single delegate to follow here: the node is not a BaseState,
                        // or it has zero or several matching delegates. So the next candidate
                        // comes from the stack, and the inner loop ends once this yields null.
                        candidate = SetUtils.findLastPathElement(stack);
                    }
                }
                // Stops the forward scan once a node's aggregateMask no longer has bit 8.
                if ((node.aggregateMask & 8) == 0) {
                    break;
                }
            }
        }
        // The walker is built from the node held by the found ContentActions, the enabled flag and
        // the layout node itself.
        ModifierNode head = found.node;
        // When w() returns null, a new ChainState is passed instead.
        ChainState config = layoutNode.w();
        return new NodeChainWalker(head, enabled, layoutNode, config == null ? new ChainState() : config);
    }

    // Lays the report out at page width, records it and computes the page breaks
    public static ReportRenderer paginateReport(LinearLayout layout, String title) {
        // Page width in pixels is 540 scaled by the display density; for example, density 2.0
        // gives 1080.
        int pageWidth = Math.round(540.0f * layout.getResources().getDisplayMetrics().density);
        // Widths outside 1..4096 skip to the throw at the end of the method.
        if (pageWidth >= 1 && pageWidth <= 4096) {
            // With pageWidth 1080, widthRatio is 1.0 and heightRatio about 1.333. So
            // pageBodyHeight is min(floor(1914 / 1.333) = 1435, floor(3972 / 1.0) = 3972) = 1435
            // pixels per page.
            float widthRatio = 1080.0f / pageWidth;
            float heightRatio = 1440.0f / pageWidth;
            int pageBodyHeight = Math.min((int) Math.floor(1914.0f / heightRatio), (int) Math.floor(3972.0f / widthRatio));
            // The current geometry is saved so the finally block can put the layout back after
            // measuring it at page width.
            int oldWidth = layout.getWidth();
            int oldLeft = layout.getLeft();
            int oldTop = layout.getTop();
            try {
                // An exact page width and an unspecified height make the measured height the full
                // content height.
                layout.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int totalHeight = layout.getMeasuredHeight();
                // The long multiply avoids int overflow. Content of zero height, or taller than 64
                // page bodies, is rejected with an IllegalArgumentException carrying a fixed
                // message.
                if (totalHeight <= 0 || totalHeight > pageBodyHeight * 64L) {
                    throw new IllegalArgumentException("\u62a5\u544a\u5185\u5bb9\u8d85\u8fc7 PDF \u9875\u6570\u9650\u5236\uff0c\u8bf7\u7f29\u5c0f\u7edf\u8ba1\u8303\u56f4");
                }
                // Laying out at 0,0 makes child offsets from this root the same coordinates the
                // ranges and breaks use.
                layout.layout(0, 0, pageWidth, totalHeight);
                ArrayList ranges = new ArrayList<>();
                // Fills ranges with [top, bottom] spans that breaks must not cut.
                collectBlockRanges(layout, 0, pageBodyHeight, ranges);
                ArrayList<Integer> pageBreaks = new ArrayList<>();
                pageBreaks.add(0);
                int next;
                // Each page tries to take a full page body from start; the candidate is then
                // pulled up out of any span it would cut. The final break equals totalHeight.
                for (int start = 0; start < totalHeight; start = next) {
                    next = adjustBreakPosition(Math.min(totalHeight, start + pageBodyHeight), ranges);
                    // A break pulled back to or before start would never advance, so it throws;
                    // the size check caps the result at 64 pages.
                    if (next <= start || pageBreaks.size() > 64) {
                        throw new IllegalArgumentException("\u62a5\u544a\u65e0\u6cd5\u5b8c\u6574\u5206\u9875\uff0c\u8bf7\u7f29\u5c0f\u7edf\u8ba1\u8303\u56f4");
                    }
                    pageBreaks.add(next);
                }
                // A very short last page is balanced with the page before it
                if (pageBreaks.size() > 2 && totalHeight - pageBreaks.get(pageBreaks.size() - 2) < pageBodyHeight / 4) {
                    // Example: pageBodyHeight 1435, totalHeight 3000 and no ranges give breaks 0,
                    // 1435, 2870, 3000, and the last page of 130 is under 358. The middle is (3000
                    // - 1435) / 2 + 1435 = 2217, so both new pages (782 and 783) fit and the
                    // breaks become 0, 1435, 2217, 3000.
                    int previous = pageBreaks.get(pageBreaks.size() - 3);
                    int middle = adjustBreakPosition((totalHeight - previous) / 2 + previous, ranges);
                    // The moved break is kept only if it still advances and both resulting pages
                    // fit a page body. Otherwise the short last page stays.
                    if (middle > previous && middle - previous <= pageBodyHeight && totalHeight - middle <= pageBodyHeight) {
                        pageBreaks.set(pageBreaks.size() - 2, middle);
                    }
                }
                // The whole content is drawn once, at pageWidth by totalHeight. ReportRenderer
                // receives this recording together with the breaks and both ratios.
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(pageWidth, totalHeight);
                try {
                    layout.draw(canvas);
                } finally {
                    // endRecording sits in finally so the Picture is closed even when draw throws.
                    picture.endRecording();
                }
                return new ReportRenderer(picture, totalHeight, widthRatio, heightRatio, pageBreaks, title);
            } finally {
                // Runs on success and on failure. A layout that had no width before is not
                // re-measured; it only gets requestLayout.
                if (oldWidth > 0) {
                    layout.measure(View.MeasureSpec.makeMeasureSpec(oldWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    layout.layout(oldLeft, oldTop, oldWidth + oldLeft, layout.getMeasuredHeight() + oldTop);
                }
                layout.requestLayout();
            }
        }
        // Reached only when pageWidth is outside 1..4096; the message is fixed.
        Checks.throwIllegalArgument("\u62a5\u544a\u5e03\u5c40\u5c3a\u5bf8\u8fc7\u5927");
        return null;
    }

    /**
     * top is the view's offset from the root accumulated through its parents, so every range added
     * is in root coordinates.
     */
    public static void collectBlockRanges(View view, int top, int pageBodyHeight, ArrayList ranges) {
        // Only VISIBLE views and their subtrees count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Both tags are handled the same way. A tagged view taller than a page body gets no range
        // of its own and may be split.
        if (("report.keepTogether".equals(view.getTag()) || "report.keepWithNext".equals(view.getTag())) && view.getHeight() <= pageBodyHeight) {
            ranges.add(new int[]{top, view.getHeight() + top});
            // A second, wider range runs from the view's top to the bottom that
            // computeKeepWithNextBottom picks from the following siblings. It is added only when
            // that bottom reaches past the view and still fits one page.
            int computeKeepWithNextBottom = computeKeepWithNextBottom(view, top, pageBodyHeight);
            if (computeKeepWithNextBottom > view.getHeight() + top && computeKeepWithNextBottom - top <= pageBodyHeight) {
                ranges.add(new int[]{top, computeKeepWithNextBottom});
            }
        }
        // TextViews are split per line below, ViewGroups recurse into their children, and other
        // leaf views become one range when 0 < height <= pageBodyHeight.
        if (!(view instanceof TextView)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    // getTop is relative to the parent, so adding the parent's offset gives the
                    // child's offset from the root.
                    collectBlockRanges(childAt, childAt.getTop() + top, pageBodyHeight, ranges);
                }
                // A group adds no range for itself unless tagged, so breaks may fall between its
                // children.
                return;
            } else if (view.getHeight() > 0 && view.getHeight() <= pageBodyHeight) {
                ranges.add(new int[]{top, view.getHeight() + top});
                return;
            } else {
                return;
            }
        }
        TextView textView = (TextView) view;
        // Without a text layout there are no lines to read, so the view is treated as one block.
        if (textView.getLayout() == null) {
            if (view.getHeight() > 0 && view.getHeight() <= pageBodyHeight) {
                ranges.add(new int[]{top, view.getHeight() + top});
            }
            return;
        }
        // Each line gets its own range, so a break can fall between lines but not through one.
        // Line positions from Layout start at the text area, hence the compound top padding is
        // added.
        for (int line = 0; line < textView.getLayout().getLineCount(); line++) {
            int compoundPaddingTop = top + textView.getCompoundPaddingTop();
            int lineTop = compoundPaddingTop + textView.getLayout().getLineTop(line);
            int compoundPaddingTop2 = top + textView.getCompoundPaddingTop();
            int height = compoundPaddingTop2 + textView.getLayout().getLineBottom(line);
            // A single line taller than a page body cannot be placed, so this throws with a fixed
            // message.
            if (height - lineTop > pageBodyHeight) {
                Checks.throwIllegalArgument("\u62a5\u544a\u6587\u5b57\u5c3a\u5bf8\u8fc7\u5927\uff0c\u65e0\u6cd5\u5b8c\u6574\u5206\u9875");
                return;
            }
            ranges.add(new int[]{lineTop, height});
        }
    }

    // Bottom edge up to which the following siblings should stay on the same page as the view
    public static int computeKeepWithNextBottom(View view, int top, int pageBodyHeight) {
        // The view's own bottom in root coordinates. It is also the marker for "nothing kept yet"
        // in the comparisons with bottom below.
        int height = view.getHeight() + top;
        if (!(view.getParent() instanceof ViewGroup)) {
            return height;
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        // parentTop turns a sibling's parent-relative top into root coordinates.
        int parentTop = top - view.getTop();
        int bottom = height;
        // Scans only the siblings after this view, in child order.
        for (int indexOfChild = viewGroup.indexOfChild(view) + 1; indexOfChild < viewGroup.getChildCount(); indexOfChild++) {
            View childAt = viewGroup.getChildAt(indexOfChild);
            // Siblings that are not VISIBLE (value 0) or have no height are skipped.
            if (childAt.getVisibility() != 0 || childAt.getHeight() <= 0) {
                continue;
            }
            int childTop = childAt.getTop() + parentTop;
            // A sibling starting a full page body or more below the view's top ends the scan.
            if (childTop - top >= pageBodyHeight) {
                return bottom;
            }
            // A tagged sibling's own chain is computed recursively from its root top. It is kept
            // only when the span from this view's top to that bottom fits one page body.
            if ("report.keepTogether".equals(childAt.getTag()) || "report.keepWithNext".equals(childAt.getTag())) {
                int nestedBottom = computeKeepWithNextBottom(childAt, childTop, pageBodyHeight);
                return nestedBottom - top <= pageBodyHeight ? nestedBottom : bottom;
            }
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (textView.getLayout() != null) {
                    // Only the first text sibling moves bottom; later text siblings leave it as it
                    // is.
                    if (bottom == height) {
                        // Keep the text up to its second line with visible characters
                        int lastLine = textView.getLayout().getLineCount() - 1;
                        CharSequence text = textView.getText();
                        int contentLines = 0;
                        for (int line = 0; line <= lastLine; line++) {
                            int lineStart = textView.getLayout().getLineStart(line);
                            int lineEnd = textView.getLayout().getLineEnd(line);
                            while (lineStart < lineEnd && Character.isWhitespace(text.charAt(lineStart))) {
                                lineStart++;
                            }
                            if (lineStart < lineEnd && ++contentLines == 2) {
                                lastLine = line;
                                break;
                            }
                        }
                        int compoundPaddingTop = textView.getCompoundPaddingTop() + childTop;
                        // Math.max keeps the index at 0 when the layout has no lines and lastLine
                        // is -1.
                        bottom = textView.getLayout().getLineBottom(Math.max(0, lastLine)) + compoundPaddingTop;
                    }
                    // Text of more than three lines ends the scan at the bottom just set. Shorter
                    // text lets the scan go on to the next sibling. The text bottom is not checked
                    // against a page here; the caller's page check decides.
                    if (textView.getLayout().getLineCount() > 3) {
                        return bottom;
                    }
                    continue;
                }
            }
            int childBottom = childAt.getHeight() + childTop;
            // A tag that is not a String is read as an empty tag.
            String tag = childAt.getTag() instanceof String ? (String) childAt.getTag() : "";
            // A non-text sibling is taken whole when it fits within a page body from the view's
            // top, and either nothing was kept yet or its tag starts with "analytics.portrait."
            // and ends with ".chart". In every case the first such sibling ends the scan.
            if (((tag.startsWith("analytics.portrait.") && tag.endsWith(".chart")) || bottom == height) && childBottom - top <= pageBodyHeight) {
                return childBottom;
            }
            return bottom;
        }
        return bottom;
    }

    /**
     * Only exact, case-sensitive matches are accepted; any other string throws
     * IllegalArgumentException through Checks, naming the text. str must not be null, since equals
     * is called on it.
     */
    public static HttpVersion parseProtocol(String str) {
        if (str.equals("http/1.0")) {
            return HttpVersion.HTTP_1_0;
        }
        if (str.equals("http/1.1")) {
            return HttpVersion.HTTP_1_1;
        }
        if (str.equals("h2_prior_knowledge")) {
            return HttpVersion.H2_PRIOR_KNOWLEDGE;
        }
        if (str.equals("h2")) {
            return HttpVersion.HTTP_2;
        }
        if (str.equals("spdy/3.1")) {
            return HttpVersion.SPDY_3;
        }
        if (str.equals("quic")) {
            return HttpVersion.QUIC;
        }
        Checks.throwIllegalArgument("Unexpected protocol: " + str);
        return null;
    }

    public static final int findParagraphIndexByHeight(ArrayList list, float y) {
        if (y <= 0.0f) {
            return 0;
        }
        // y at or beyond the last entry's g clamps to the last index, just as y at or below 0
        // clamps to the first.
        if (y >= ((TextSpacingSpans) Lists.last(list)).g) {
            return list.size() - 1;
        }
        // Binary search for the entry with f <= y < g; entries must be ordered by f. A y in a gap
        // between entries returns -(low + 1). Example: [0,10), [10,25), [25,40) and y = 12 match
        // at mid 1.
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            TextSpacingSpans paragraph = (TextSpacingSpans) list.get(mid);
            if (paragraph.f > y) {
                high = mid - 1;
            } else if (paragraph.g <= y) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public static final void forEachLineByGivenRange(ArrayList list, long range, ConfigSource action) {
        // Starts at the entry requireParagraphIndex finds for SeekPosition.minOf(range). That call
        // throws when the value lies past the last entry's c.
        int index = requireParagraphIndex(SeekPosition.minOf(range), list);
        int size = list.size();
        for (; index < size; index++) {
            TextSpacingSpans paragraph = (TextSpacingSpans) list.get(index);
            // Stops at the first entry whose b is at or past SeekPosition.maxOf(range), so the
            // upper end is exclusive.
            if (paragraph.b >= SeekPosition.maxOf(range)) {
                return;
            }
            // Entries with equal b and c are skipped and never handed to action.
            if (paragraph.b != paragraph.c) {
                action.i(paragraph);
            }
        }
    }

    /**
     * The declared type must be exactly type (== on Class), so a field declared as a subtype or
     * supertype is rejected, and primitive fields need the primitive class such as int.class. A
     * match is made accessible before it is returned; a mismatch throws NoSuchFieldException with
     * name.
     */
    public static Field findFieldOfType(Class owner, String name, Class type) throws NoSuchFieldException {
        Field findField = DexReflectionUtils.findField(owner, name);
        if (findField.getType() == type) {
            findField.setAccessible(true);
            return findField;
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Binary search over entries ordered by d; an entry matches when d <= i < e. A miss returns
     * -(insertion point + 1), so an i before the first entry gives -1.
     */
    public static final int findParagraphIndexAt(int i, List list) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            TextSpacingSpans paragraph = (TextSpacingSpans) list.get(mid);
            if (paragraph.d > i) {
                high = mid - 1;
            } else if (paragraph.e <= i) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /**
     * Returns null unless GlyphRegistry.d() is true and the instance's c() is 1. Both boundary
     * helpers below treat null as "use BreakIterator".
     */
    public static final GlyphRegistry getEmojiCompatInstance() {
        if (GlyphRegistry.d()) {
            GlyphRegistry instance = GlyphRegistry.a();
            if (instance.c() == 1) {
                return instance;
            }
        }
        return null;
    }

    public static void throwIfCancelled(PendingCheck pendingCheck) {
        // Throws when pendingCheck yields false or the current thread is interrupted.
        // isInterrupted reads the flag without clearing it, so later checks see it too.
        if (!pendingCheck.getAsBoolean() || Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
    }

    public static final int previousCharacterBoundary(String str, int offset) {
        GlyphRegistry emojiCompatInstance = getEmojiCompatInstance();
        Integer boundary = null;
        if (emojiCompatInstance != null) {
            // The registry is asked at offset - 1, floored at 0. Any answer other than -1 is used
            // instead of BreakIterator.
            int emojiStart = emojiCompatInstance.b(str, Math.max(0, offset - 1));
            if (emojiStart != -1) {
                boundary = emojiStart;
            }
        }
        if (boundary != null) {
            return boundary;
        }
        // Fallback: a new character BreakIterator over str. preceding gives the last boundary
        // before offset, or BreakIterator.DONE when there is none.
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(str);
        return characterInstance.preceding(offset);
    }

    public static final int nextCharacterBoundary(String str, int offset) {
        GlyphRegistry emojiCompatInstance = getEmojiCompatInstance();
        Integer boundary = null;
        if (emojiCompatInstance != null) {
            if (emojiCompatInstance.c() != 1) {
                Checks.throwIllegalState("Not initialized yet");
                return 0;
            }
            Checks.checkNotNull(str, "charSequence cannot be null");
            GlyphRegistry.EmojiProcessor processor = emojiCompatInstance.processor;
            int emojiEnd = -1;
            // Offsets outside 0..length-1 skip the emoji lookup; emojiEnd stays -1 and the
            // BreakIterator path is taken.
            if (offset >= 0 && offset < str.length()) {
                boolean foundSpan = false;
                if ((Object) str instanceof Spanned) {
                    Spanned spanned = (Spanned) (Object) str;
                    // A ConfigurableSpan covering the character at offset supplies its span end as
                    // the boundary; only the first span returned is used.
                    ConfigurableSpan[] spans = spanned.getSpans(offset, offset + 1, ConfigurableSpan.class);
                    if (spans.length > 0) {
                        emojiEnd = spanned.getSpanEnd(spans[0]);
                        foundSpan = true;
                    }
                }
                // The window handed to processor.s runs from offset - 16 to offset + 16, clamped
                // to the text; offset 5 in a 100-character string gives 0 to 21. The end is read
                // from the EmojiEndFinder's g.
                if (!foundSpan) {
                    // Look for an emoji around the offset
                    emojiEnd = ((EmojiEndFinder) processor.s(str, Math.max(0, offset - 16), Math.min(str.length(), offset + 16),
                            Integer.MAX_VALUE, true, new EmojiEndFinder(offset))).g;
                }
            }
            if (emojiEnd != -1) {
                boundary = emojiEnd;
            }
        }
        if (boundary != null) {
            return boundary;
        }
        // Fallback: following gives the first boundary after offset in a new character
        // BreakIterator.
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(str);
        return characterInstance.following(offset);
    }

    // Replaces unset style values with their defaults
    public static final TextStyle resolveParagraphStyle(TextStyle textStyle, LayoutDirection defaultLayoutDirection) {
        // Every span value is copied or swapped for a default, and a new TextStyle is built from
        // the results, so the input objects are not modified.
        SpanStyle spanStyle = textStyle.spanStyle;
        TimedProgress brush = spanStyle.textForegroundStyle;
        // A brush equal to LayoutConstants.referentialPolicy counts as unset.
        if (brush.equals(LayoutConstants.referentialPolicy)) {
            brush = TextStyleDefaults.defaultBrush;
        }
        long fontSize = spanStyle.fontSize;
        // A packed long with bits 32 to 39 all zero counts as unset; letterSpacing and lineHeight
        // use the same test below.
        if ((fontSize & 0xff00000000L) == 0L) {
            fontSize = TextStyleDefaults.defaultFontSize;
        }
        FontWeight fontWeight = spanStyle.fontWeight;
        if (fontWeight == null) {
            fontWeight = FontWeight.normal;
        }
        FontStyle fontStyle = spanStyle.fontStyle;
        // FontStyle and FontSynthesis are always rebuilt: a null FontStyle becomes value 0 and a
        // null FontSynthesis becomes 65535.
        FontStyle fontStyle2 = new FontStyle(fontStyle != null ? fontStyle.value : 0);
        FontSynthesis fontSynthesis = spanStyle.fontSynthesis;
        FontSynthesis fontSynthesis2 = new FontSynthesis(fontSynthesis != null ? fontSynthesis.value : 65535);
        FontFamily fontFamily = spanStyle.fontFamily;
        if (fontFamily == null) {
            fontFamily = FontFamily.Default;
        }
        String fontFeatureSettings = spanStyle.fontFeatureSettings;
        if (fontFeatureSettings == null) {
            fontFeatureSettings = "";
        }
        long letterSpacing = spanStyle.letterSpacing;
        if ((letterSpacing & 0xff00000000L) == 0L) {
            letterSpacing = TextStyleDefaults.zeroFontSize;
        }
        BaselineShift baselineShift = spanStyle.baselineShift;
        // Both a null shift and a NaN multiplier end as 0, for example NaN gives
        // BaselineShift(0.0f).
        float shift = baselineShift != null ? baselineShift.multiplier : 0.0f;
        BaselineShift baselineShift2 = new BaselineShift(!Float.isNaN(shift) ? shift : 0.0f);
        TextGeometricTransform geometricTransform = spanStyle.textGeometricTransform;
        if (geometricTransform == null) {
            geometricTransform = TextGeometricTransform.None;
        }
        LocaleList localeList = spanStyle.localeList;
        if (localeList == null) {
            localeList = LocaleList.current();
        }
        long background = spanStyle.background;
        // Only the exact value 16 is swapped for ColorValue.TRANSPARENT.
        if (background == 16L) {
            background = ColorValue.TRANSPARENT;
        }
        TextDecoration textDecoration = spanStyle.textDecoration;
        if (textDecoration == null) {
            textDecoration = TextDecoration.None;
        }
        Shadow shadow = spanStyle.shadow;
        if (shadow == null) {
            shadow = Shadow.NONE;
        }
        DrawStyle drawStyle = spanStyle.drawStyle;
        if (drawStyle == null) {
            drawStyle = FillStyle.INSTANCE;
        }
        SpanStyle spanStyle2 = new SpanStyle(brush, fontSize, fontWeight, fontStyle2, fontSynthesis2, fontFamily, fontFeatureSettings,
                letterSpacing, baselineShift2, geometricTransform, localeList, background, textDecoration, shadow, drawStyle);
        // A paragraph style that is not a TextParagraphStyle is replaced by
        // TextParagraphStyle.DEFAULT, whose fields then go through the same defaults.
        TextParagraphStyle paragraphStyle = textStyle.paragraphStyle instanceof TextParagraphStyle ? (TextParagraphStyle) textStyle.paragraphStyle : TextParagraphStyle.DEFAULT;
        int textAlign = paragraphStyle.a;
        // A value of 0 in a becomes 5.
        if (textAlign == 0) {
            textAlign = 5;
        }
        int textDirection = paragraphStyle.b;
        // Values 3 and 0 in b depend on the ordinal of defaultLayoutDirection: 3 becomes 4 or 5
        // and 0 becomes 1 or 2, for ordinals 0 and 1. Other b values are kept. Any other ordinal
        // goes to Logger.noWhenBranchMatched, and the method returns null.
        if (textDirection == 3) {
            int ordinal = defaultLayoutDirection.ordinal();
            if (ordinal == 0) {
                textDirection = 4;
            } else if (ordinal == 1) {
                textDirection = 5;
            } else {
                Logger.noWhenBranchMatched();
                return null;
            }
        } else if (textDirection == 0) {
            int ordinal = defaultLayoutDirection.ordinal();
            if (ordinal == 0) {
                textDirection = 1;
            } else if (ordinal == 1) {
                textDirection = 2;
            } else {
                Logger.noWhenBranchMatched();
                return null;
            }
        }
        long lineHeight = paragraphStyle.c;
        if ((lineHeight & 0xff00000000L) == 0L) {
            lineHeight = TextUnit.Unspecified;
        }
        TextIndent textIndent = paragraphStyle.d;
        if (textIndent == null) {
            textIndent = TextIndent.c;
        }
        // e and f are copied without defaults, so null stays null.
        PlatformParagraphStyle platformParagraphStyle = paragraphStyle.e;
        LineBreakStyle lineBreak = paragraphStyle.f;
        int hyphens = paragraphStyle.g;
        if (hyphens == 0) {
            hyphens = Hyphens.b;
        }
        int textMotion = paragraphStyle.h;
        // A value of 0 in h becomes 1.
        if (textMotion == 0) {
            textMotion = 1;
        }
        LineHeightStyle lineHeightStyle = paragraphStyle.i;
        if (lineHeightStyle == null) {
            lineHeightStyle = LineHeightStyle.c;
        }
        TextParagraphStyle paragraphStyle2 = new TextParagraphStyle(textAlign, textDirection, lineHeight, textIndent, platformParagraphStyle, lineBreak,
                hyphens, textMotion, lineHeightStyle);
        return new TextStyle(spanStyle2, paragraphStyle2);
    }

    public static final long scaleTextSize(long textSize, float textScale) {
        // Returns the value as it is when textScale is NaN or at least 1. Otherwise the alpha that
        // ColorValue.alpha reads is multiplied by textScale and written back with copyWithAlpha;
        // for example, alpha 0.8 and factor 0.5 give 0.4.
        return Float.isNaN(textScale) || textScale >= 1.0f ? textSize : ColorValue.copyWithAlpha(textSize, ColorValue.alpha(textSize) * textScale);
    }

    public static final long packFloatPair(float x, float y) {
        // x's raw bits fill the high 32 bits and y's the low 32; the mask keeps y's sign extension
        // from overwriting x. Example: (1.0f, -1.0f) packs to 0x3F800000BF800000. Raw bits keep
        // NaN payloads.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    public static final long multiplyFloatPairs(long a, long b) {
        // Unpacks both halves the way packFloatPair stores them, multiplies high by high and low
        // by low, and repacks. Example: (2, 3) times (4, 0.5) gives (8, 1.5).
        float intBitsToFloat = Float.intBitsToFloat((int) (a >> 32)) * Float.intBitsToFloat((int) (b >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (a & 4294967295L)) * Float.intBitsToFloat((int) (b & 4294967295L));
        return ((long) Float.floatToRawIntBits(intBitsToFloat) << 32) | (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L);
    }

    // Calls the visitor for ancestors with the same key and class until it returns false
    public static final void visitAncestors(TraversableKeyNode node, ConfigSource predicate) {
        // node must also be a ModifierNode, or this cast throws ClassCastException.
        ModifierNode self = (ModifierNode) node;
        if (!self.node.attached) {
            Checks.throwIllegalState("visitAncestors called on an unattached node");
        }
        // The walk starts at the parent of self.node, not at self.
        ModifierNode ancestor = self.node.parent;
        Key layoutNode = NodeUtils.requireLayoutNode(self);
        while (layoutNode != null) {
            // A layout node whose chain head's aggregateMask lacks bit 0x40000 has its ancestor
            // chain skipped whole.
            if ((((ModifierNode) layoutNode.I.b).aggregateMask & 0x40000) != 0) {
                // Follows parent links; only nodes whose kindMask has bit 0x40000 are examined.
                for (; ancestor != null; ancestor = ancestor.parent) {
                    if ((ancestor.kindMask & 0x40000) != 0) {
                        ModifierNode candidate = ancestor;
                        NodeStack stack = null;
                        while (candidate != null) {
                            boolean expand;
                            if (candidate instanceof TraversableKeyNode) {
                                TraversableKeyNode traversable = (TraversableKeyNode) candidate;
                                // A match needs equal p() values by Equality.areEqual and the same
                                // runtime class. The predicate must return a Boolean, and false
                                // ends the whole walk.
                                if (Equality.areEqual(node.p(), traversable.p()) && node.getClass() == traversable.getClass()
                                        && !((Boolean) predicate.i(traversable)).booleanValue()) {
                                    return;
                                }
                                // A TraversableKeyNode is never expanded into delegates; only
                                // other BaseState nodes are.
                                expand = false;
                            } else {
                                expand = true;
                            }
                            // Delegates are expanded as in createNodeForLayout: a single match is
                            // followed directly, and several are pushed on the stack.
                            if (expand && (candidate.kindMask & 0x40000) != 0 && candidate instanceof BaseState) {
                                ModifierNode delegate = ((BaseState) candidate).firstChild;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 0x40000) != 0) {
                                        count++;
                                        if (count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = SetUtils.findLastPathElement(stack);
                        }
                    }
                }
            }
            // Moves up to the layout node from u() and continues from the tail of its chain. When
            // there is none, ancestor is cleared and the loop ends.
            layoutNode = layoutNode.u();
            if (layoutNode != null) {
                NodeChain nodes = layoutNode.I;
                if (nodes != null) {
                    ancestor = nodes.tail;
                    continue;
                }
            }
            ancestor = null;
        }
    }

    // Calls the visitor for ancestors with the given key until it returns false
    public static final void visitAncestorsByKey(ModifierNode ancestors, Object key, ConfigSource visitor) {
        // Same walk as visitAncestors, but a node matches on key.equals(p()) alone, with no class
        // check; key must not be null.
        if (!ancestors.node.attached) {
            Checks.throwIllegalState("visitAncestors called on an unattached node");
        }
        ModifierNode ancestor = ancestors.node.parent;
        Key layoutNode = NodeUtils.requireLayoutNode(ancestors);
        while (layoutNode != null) {
            if ((((ModifierNode) layoutNode.I.b).aggregateMask & 0x40000) != 0) {
                for (; ancestor != null; ancestor = ancestor.parent) {
                    if ((ancestor.kindMask & 0x40000) != 0) {
                        ModifierNode candidate = ancestor;
                        NodeStack stack = null;
                        while (candidate != null) {
                            boolean expand;
                            if (candidate instanceof TraversableKeyNode) {
                                TraversableKeyNode traversable = (TraversableKeyNode) candidate;
                                // The visitor must return a Boolean; false ends the whole walk.
                                if (key.equals(traversable.p()) && !((Boolean) visitor.i(traversable)).booleanValue()) {
                                    return;
                                }
                                expand = false;
                            } else {
                                expand = true;
                            }
                            if (expand && (candidate.kindMask & 0x40000) != 0 && candidate instanceof BaseState) {
                                ModifierNode delegate = ((BaseState) candidate).firstChild;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 0x40000) != 0) {
                                        count++;
                                        if (count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = SetUtils.findLastPathElement(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.u();
            if (layoutNode != null) {
                NodeChain nodes = layoutNode.I;
                if (nodes != null) {
                    ancestor = nodes.tail;
                    continue;
                }
            }
            ancestor = null;
        }
    }

    // Visits descendants with the same key and class as the node
    public static final void visitSubtree(TraversableKeyNode node, ConfigSource visitor) {
        ModifierNode self = (ModifierNode) node;
        if (!self.node.attached) {
            Checks.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        // branches is a depth-first work stack of chain segments; the segment pushed last is taken
        // first.
        NodeStack branches = new NodeStack(new ModifierNode[16]);
        ModifierNode head = self.node;
        ModifierNode child = head.next;
        // If self.node has a next node, the rest of its own chain is scanned first. Otherwise
        // scanning starts from the children that NodeUtils.addLayoutNodeChildren pushes.
        if (child == null) {
            NodeUtils.addLayoutNodeChildren(branches, head);
        } else {
            branches.add(child);
        }
        outer:
        while (true) {
            int size = branches.size;
            if (size == 0) {
                return;
            }
            ModifierNode branch = (ModifierNode) branches.removeAt(size - 1);
            if ((branch.aggregateMask & 0x40000) != 0) {
                // Scans forward from the segment start and stops at the first detached node.
                for (ModifierNode current = branch; current != null && current.attached; current = current.next) {
                    if ((current.kindMask & 0x40000) != 0) {
                        ModifierNode candidate = current;
                        NodeStack stack = null;
                        while (candidate != null) {
                            if (candidate instanceof TraversableKeyNode) {
                                TraversableKeyNode traversable = (TraversableKeyNode) candidate;
                                TraversalResult action;
                                // Nodes that do not match count as ContinueTraversal. The
                                // visitor's result must be a TraversalResult, or the cast throws.
                                if (Equality.areEqual(node.p(), traversable.p()) && node.getClass() == traversable.getClass()) {
                                    action = (TraversalResult) visitor.i(traversable);
                                } else {
                                    action = TraversalResult.ContinueTraversal;
                                }
                                // CancelTraversal ends the whole walk at once.
                                if (action == TraversalResult.CancelTraversal) {
                                    return;
                                }
                                // SkipSubtreeAndContinueTraversal drops the rest of this segment
                                // and does not push its layout children, then takes the next
                                // branch.
                                if (action == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                    continue outer;
                                }
                            } else if ((candidate.kindMask & 0x40000) != 0 && candidate instanceof BaseState) {
                                ModifierNode delegate = ((BaseState) candidate).firstChild;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 0x40000) != 0) {
                                        count++;
                                        if (count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = SetUtils.findLastPathElement(stack);
                        }
                    }
                }
            }
            // After a segment is scanned in full, its layout node's children are pushed, so the
            // walk goes deeper.
            NodeUtils.addLayoutNodeChildren(branches, branch);
        }
    }

    // Visits descendants with the given key
    public static final void visitSubtreeByKey(ModifierNode ancestor, String key, ConfigSource visitor) {
        // Same walk as visitSubtree, but a node matches when key.equals its p(), with no class
        // check.
        if (!ancestor.node.attached) {
            Checks.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        NodeStack branches = new NodeStack(new ModifierNode[16]);
        ModifierNode head = ancestor.node;
        ModifierNode child = head.next;
        if (child == null) {
            NodeUtils.addLayoutNodeChildren(branches, head);
        } else {
            branches.add(child);
        }
        outer:
        while (true) {
            int size = branches.size;
            if (size == 0) {
                return;
            }
            ModifierNode branch = (ModifierNode) branches.removeAt(size - 1);
            if ((branch.aggregateMask & 0x40000) != 0) {
                for (ModifierNode current = branch; current != null && current.attached; current = current.next) {
                    if ((current.kindMask & 0x40000) != 0) {
                        ModifierNode candidate = current;
                        NodeStack stack = null;
                        while (candidate != null) {
                            if (candidate instanceof TraversableKeyNode) {
                                TraversableKeyNode traversable = (TraversableKeyNode) candidate;
                                TraversalResult action;
                                if (key.equals(traversable.p())) {
                                    action = (TraversalResult) visitor.i(traversable);
                                } else {
                                    action = TraversalResult.ContinueTraversal;
                                }
                                if (action == TraversalResult.CancelTraversal) {
                                    return;
                                }
                                if (action == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                    continue outer;
                                }
                            } else if ((candidate.kindMask & 0x40000) != 0 && candidate instanceof BaseState) {
                                ModifierNode delegate = ((BaseState) candidate).firstChild;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 0x40000) != 0) {
                                        count++;
                                        if (count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = SetUtils.findLastPathElement(stack);
                        }
                    }
                }
            }
            NodeUtils.addLayoutNodeChildren(branches, branch);
        }
    }

    public static final int requireParagraphIndex(int i, List list) {
        // i may not exceed the last entry's c; larger values throw before the search, and the
        // message gives both numbers.
        int end = ((TextSpacingSpans) Lists.last(list)).c;
        if (i > ((TextSpacingSpans) Lists.last(list)).c) {
            Checks.throwIllegalArgument("Index " + i + " should be less or equal than last line's end " + end);
        }
        // Binary search over entries ordered by b for the one with b <= i < c.
        int high = list.size() - 1;
        int low = 0;
        int index;
        while (true) {
            if (low > high) {
                index = -(low + 1);
                break;
            }
            index = (low + high) >>> 1;
            TextSpacingSpans paragraph = (TextSpacingSpans) list.get(index);
            if (paragraph.b > i) {
                high = index - 1;
            } else if (paragraph.c <= i) {
                low = index + 1;
            } else {
                break;
            }
        }
        // A negative result means i fell in a gap. It throws with a message built from the index,
        // the list size, i and the entries joined by ", ".
        if (index >= 0 && index < list.size()) {
            return index;
        }
        int size = list.size();
        String format = CollectionStrings.join(list, ", ", null, 0);
        Checks.throwIllegalArgument(Format.appendPair(index, size, "Found paragraph index ", " should be in range [0, ", ").\nDebug info: index=")
                .append(i).append(", paragraphs=[").append(format).append("]").toString());
        return index;
    }

}
