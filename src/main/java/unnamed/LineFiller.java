/*
 * One function object with two behaviours chosen by kind, with the three Object fields used as
 * different types in each. Kind 0 takes one paragraph, clips the packed range to it, and writes
 * four floats per character into a shared float array. It then moves a shared write cursor and
 * vertical offset forward, so paragraphs must arrive in order. Other kinds derive three points and
 * a stroke width from the draw size. They wrap them with range and the three objects in a
 * DrawPathAnimation, and return the scope's onDraw result.
 */
package unnamed;

import android.text.Layout;

public final class LineFiller implements Parser {
    public final int kind;
    public final long range;
    public final Object array;
    public final Object paint;
    public final Object textLayout;

    public LineFiller(int kind, long range, Object array, Object paint, Object textLayout) {
        this.kind = kind;
        this.range = range;
        this.array = array;
        this.paint = paint;
        this.textLayout = textLayout;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object textLayout = this.textLayout;
        Object paint = this.paint;
        Object array = this.array;
        switch (kind) {
            case 0: {
                // Writes left, top, right, bottom for every character of the range.
                float[] bounds = (float[])array;
                IntHolder arrayPos = (IntHolder)paint;
                FloatHolder offsetY = (FloatHolder)textLayout;
                TextSpacingSpans paragraph = (TextSpacingSpans)argument;
                int paragraphStart = paragraph.startIndex;
                InlineTextNode text = paragraph.paragraph;
                int paragraphEnd = paragraph.endIndex;
                long range = this.range;
                // Clips the range to the paragraph: start is the larger of the two starts and end
                // the smaller of the two ends. For example, range 5..20 and paragraph 10..30 give
                // 10..20, which toLocalIndex then turns into offsets within the paragraph.
                int start = paragraphStart > SeekPosition.start(range) ? paragraph.startIndex : SeekPosition.start(range);
                int end = paragraphEnd >= SeekPosition.end(range) ? SeekPosition.end(range) : paragraphEnd;
                long localRange = ComposeHelper.packRange(paragraph.toLocalIndex(start), paragraph.toLocalIndex(end));
                int position = arrayPos.value;
                LayoutWrapper layout = text.layout;
                int startOffset = SeekPosition.start(localRange);
                int endOffset = SeekPosition.end(localRange);
                Layout androidLayout = layout.layout;
                int length = androidLayout.getText().length();
                // These checks report through Errors2.fail. The offsets must fit 0 <= start < end
                // <= text length.
                if (startOffset < 0) {
                    Errors2.fail("startOffset must be > 0");
                }
                if (startOffset >= length) {
                    Errors2.fail("startOffset must be less than text length");
                }
                if (endOffset <= startOffset) {
                    Errors2.fail("endOffset must be greater than startOffset");
                }
                if (endOffset > length) {
                    Errors2.fail("endOffset must be smaller or equal to text length");
                }
                // Four slots per character: three characters starting at position 8 need slots 8
                // to 19.
                int needed = (endOffset - startOffset) * 4;
                if (bounds.length - position < needed) {
                    Errors2.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
                }
                int startLineIndex = layout.lineForOffset(startOffset);
                // endOffset is exclusive, so the last character's line is looked up at endOffset -
                // 1.
                int endLineIndex = layout.lineForOffset(endOffset - 1);
                LineOffsetCache cache = new LineOffsetCache(layout);
                if (startLineIndex <= endLineIndex) {
                    while (true) {
                        int lineStart = androidLayout.getLineStart(startLineIndex);
                        int lineEnd = layout.lineEnd(startLineIndex);
                        int from = Math.max(startOffset, lineStart);
                        int to = Math.min(endOffset, lineEnd);
                        float lineTop = layout.lineTop(startLineIndex);
                        float lineBottom = layout.lineBottom(startLineIndex);
                        // In android.text.Layout, a paragraph direction of 1 means left-to-right.
                        boolean ltrParagraph = androidLayout.getParagraphDirection(startLineIndex) == 1;
                        for (; from < to; from++) {
                            boolean isRtl = androidLayout.isRtlCharAt(from);
                            float left;
                            float right;
                            // Each of the four direction cases decides which character edge
                            // becomes left and which becomes right, and what flag goes to
                            // horizontalPosition. For an RTL character in an LTR paragraph, the
                            // character's start edge lies on the right.
                            if (ltrParagraph && !isRtl) {
                                left = cache.horizontalPosition(from, false, false, true);
                                right = cache.horizontalPosition(from + 1, true, true, true);
                            } else if (ltrParagraph && isRtl) {
                                right = cache.horizontalPosition(from, false, false, false);
                                left = cache.horizontalPosition(from + 1, true, true, false);
                            } else if (!ltrParagraph && isRtl) {
                                right = cache.horizontalPosition(from, false, false, true);
                                left = cache.horizontalPosition(from + 1, true, true, true);
                            } else {
                                left = cache.horizontalPosition(from, false, false, false);
                                right = cache.horizontalPosition(from + 1, true, true, false);
                            }
                            bounds[position] = left;
                            bounds[position + 1] = lineTop;
                            bounds[position + 2] = right;
                            bounds[position + 3] = lineBottom;
                            position += 4;
                        }
                        // Stops after the line holding the last character. Lines in between are
                        // filled in full.
                        if (startLineIndex == endLineIndex) {
                            break;
                        }
                        startLineIndex++;
                    }
                }
                // Shift the new boxes by the height of the paragraphs before.
                int firstIndex = arrayPos.value;
                // For example, firstIndex 8 and a clipped length of 3 give endIndex 20, which
                // covers the slots written above.
                int endIndex = SeekPosition.length(localRange) * 4 + firstIndex;
                for (int index = arrayPos.value; index < endIndex; index += 4) {
                    int topIndex = index + 1;
                    float top = bounds[topIndex];
                    float offset = offsetY.value;
                    bounds[topIndex] = top + offset;
                    // The top and bottom move by the same offset, so the box height stays the
                    // same.
                    bounds[index + 3] += offset;
                }
                // Shared state for the next paragraph: writing continues after these boxes, and
                // its boxes sit below this paragraph's height.
                arrayPos.value = endIndex;
                offsetY.value += text.height;
                return Unit.INSTANCE;
            }
            default: {
                Readable first = (Readable)array;
                Readable second = (Readable)paint;
                PathWrapper colors = (PathWrapper)textLayout;
                DrawCacheScope scope = (DrawCacheScope)argument;
                // getClass throws NullPointerException when scope is null.
                scope.getClass();
                // The size long packs the width float in the high 32 bits and the height in the
                // low 32 bits. The stroke is width / 8. For example, an 80x80 size gives stroke 10
                // and centre (40, 40).
                float strokeWidth = Float.intBitsToFloat((int)(scope.cacheParams.size() >> 32)) * 0.125F;
                float centerX = Float.intBitsToFloat((int)(scope.cacheParams.size() >> 32)) / 2.0F;
                float centerY = Float.intBitsToFloat((int)(scope.cacheParams.size() & 0xffffffffL)) / 2.0F;
                float x1 = Float.intBitsToFloat((int)(scope.cacheParams.size() >> 32)) * -0.30535716F + centerX;
                float y1 = Float.intBitsToFloat((int)(scope.cacheParams.size() & 0xffffffffL)) * 0.017857144F + centerY;
                // Each point is packed back the same way, with x in the high bits and y in the
                // low. With an 80x80 size this first point is about (15.57, 41.43).
                long zoomScale = (long)Float.floatToRawIntBits(x1) << 32 | Float.floatToRawIntBits(y1) & 0xffffffffL;
                float x2 = Float.intBitsToFloat((int)(scope.cacheParams.size() >> 32)) * -0.08749999F + centerX;
                float y2 = Float.intBitsToFloat((int)(scope.cacheParams.size() & 0xffffffffL)) * 0.22857141F + centerY;
                long scrollDistance = (long)Float.floatToRawIntBits(x2) << 32 | Float.floatToRawIntBits(y2) & 0xffffffffL;
                float x3 = Float.intBitsToFloat((int)(scope.cacheParams.size() >> 32)) * 0.2857143F + centerX;
                float y3 = Float.intBitsToFloat((int)(scope.cacheParams.size() & 0xffffffffL)) * -0.21428572F + centerY;
                long zoomAtMax = (long)Float.floatToRawIntBits(x3) << 32 | Float.floatToRawIntBits(y3) & 0xffffffffL;
                CheckCache points = new CheckCache(zoomScale, scrollDistance, zoomAtMax);
                StrokeStyle wheelPanAbsorption = new StrokeStyle(strokeWidth, 10.0F, 1, 1, 16);
                DrawPathAnimation wheelPanAbsorption2 = new DrawPathAnimation(this.range, first, second, colors, points, wheelPanAbsorption);
                return scope.onDraw(new DrawBlock(wheelPanAbsorption2, 0));
            }
        }
    }
}
