/*
 * Builds a CursorAnchorInfo from cached editor state and sends it to the input method manager.
 * Callers store the selection, offset mapping, text layout, visible rect and editor rect in the
 * public fields before calling sendCursorAnchorInfo. The send is skipped while the view is not the
 * active input target or any of those five values is null. The layout-to-screen transform is
 * rebuilt into the reused transformValues and matrix each time. Four booleans choose the optional
 * parts: the insertion marker, composing character bounds, editor bounds on API 33 and up, and
 * visible line bounds on API 34 and up.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorUpdater {

  public final Object lock = new Object();

  public final TextInputOwner owner;

  public final TextInputServiceRef.InputMethods host;

  /**
   * This builder is reused for every send; sendCursorAnchorInfo resets it first so nothing from an
   * earlier send carries over.
   */
  public final CursorAnchorInfo.Builder builder = new CursorAnchorInfo.Builder();

  public final float[] transformValues = Mat4.identity();

  public final Matrix matrix = new Matrix();

  public OffsetMapping offsetMapping;

  public TextLayout layout;

  public FocusRectResult visibleRect;

  public TextFieldValue selection;

  public FocusRectResult editorRect;

  public boolean hasPendingSelection;

  public boolean showInsertionMarker;

  public boolean showComposingText;

  public boolean handwritingEnabled;

  public boolean monitorBounds;

  public boolean pendingUpdate;

  public CursorAnchorUpdater(TextInputOwner owner, TextInputServiceRef.InputMethods host) {
    this.owner = owner;
    this.host = host;
  }

  public final void sendCursorAnchorInfo() {
    InputMethodManager manager = this.host.getInputMethodManager();
    View view = this.host.view;
    if (!manager.isActive(view)) {
      return;
    }
    TextFieldValue selection = this.selection;
    if (selection == null) {
      return;
    }
    OffsetMapping offsetMapping = this.offsetMapping;
    if (offsetMapping == null) {
      return;
    }
    TextLayout layout = this.layout;
    if (layout == null) {
      return;
    }
    FocusRectResult visibleRect = this.visibleRect;
    if (visibleRect == null) {
      return;
    }
    FocusRectResult editorRect = this.editorRect;
    if (editorRect == null) {
      return;
    }
    float[] transformMatrix = this.transformValues;
    // The matrix is reset to identity on each call, so missing or detached coordinates leave a
    // plain identity transform rather than a stale one.
    Mat4.setIdentity(transformMatrix);
    LayoutCoordinates coordinates = (LayoutCoordinates) this.owner.inputState.layoutCoordinates.getValue();
    if (coordinates != null) {
      if (!coordinates.isAttached()) {
        coordinates = null;
      }
      if (coordinates != null) {
        coordinates.transformToScreen(transformMatrix);
      }
    }
    FocusRectResult editorRect2 = this.editorRect;
    FocusRectResult editorRect3 = this.editorRect;
    // Applies a shift by minus the editor rect's left and top to the screen transform.
    Mat4.translate(transformMatrix, -editorRect2.left, -editorRect3.top);
    Matrix matrix = this.matrix;
    Mat4.setFrom(matrix, transformMatrix);
    long value = selection.packedRange;
    SeekPosition composition = selection.composition;
    OffsetMapping offsetMapping2 = this.offsetMapping;
    TextLayout textLayout = this.layout;
    ParagraphMetrics paragraph = textLayout.lineMetrics;
    FocusRectResult visibleRect2 = this.visibleRect;
    float bottom = visibleRect2.bottom;
    float top = visibleRect2.top;
    FocusRectResult editorRect4 = this.editorRect;
    boolean insertionMarker = this.showInsertionMarker;
    boolean composingText = this.showComposingText;
    boolean includeEditorBounds = this.handwritingEnabled;
    boolean includeLineBounds = this.monitorBounds;
    CursorAnchorInfo.Builder builder = this.builder;
    builder.reset();
    builder.setMatrix(matrix);
    int start = SeekPosition.getStart(value);
    int end = SeekPosition.getEnd(value);
    builder.setSelectionRange(start, end);
    TextPosition rtl = TextPosition.Rtl;
    if (insertionMarker && start >= 0) {
      int insertionIndex = offsetMapping2.transformedToOriginal(start);
      FocusRectResult cursorRect = textLayout.boxAt(insertionIndex);
      // x is kept between 0 and the layout width, which is taken from the upper 32 bits of the
      // packed size.
      float x = Ranges.clampFloat(cursorRect.left, 0.0f, (int) (textLayout.size >> 32));
      boolean containsTop = AppUtils.containsPoint(visibleRect2, x, cursorRect.top);
      boolean containsBottom = AppUtils.containsPoint(visibleRect2, x, cursorRect.bottom);
      boolean isRtl = textLayout.directionAt(insertionIndex) == rtl;
      // These bits match CursorAnchorInfo's visible-region, invisible-region and RTL flags. For
      // example, a cursor whose top is visible but whose bottom is not gets 1 | 2 = 3.
      int flags = (containsTop || containsBottom) ? 1 : 0;
      if (!containsTop || !containsBottom) flags |= 2;
      if (isRtl) flags |= 4;
      // The cursor bottom is passed as both the text bottom and the baseline.
      builder.setInsertionMarkerLocation(x, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags);
    }
    if (composingText) {
      int compositionStart = composition == null ? -1 : SeekPosition.getStart(composition.packed);
      int compositionEnd = composition == null ? -1 : SeekPosition.getEnd(composition.packed);
      // A missing composition gives -1 and an empty one has start equal to end, so neither case
      // adds composing text or bounds.
      if (compositionStart >= 0 && compositionStart < compositionEnd) {
        builder.setComposingText(
            compositionStart, selection.annotatedText.text.subSequence(compositionStart, compositionEnd));
        // Boxes for the whole mapped range, four floats per character
        int composingOrigStart =
            offsetMapping2.transformedToOriginal(compositionStart);
        int composingOrigEnd =
            offsetMapping2.transformedToOriginal(compositionEnd);
        int composingOrigLen = composingOrigEnd - composingOrigStart;
        float[] paragraphBoxes = new float[composingOrigLen * 4];
        paragraph.fillBoxes(SeekPosition.pack(composingOrigStart, composingOrigEnd), paragraphBoxes);
        for (int transformedIndex = compositionStart; transformedIndex < compositionEnd; transformedIndex++) {
          int originalIndex = offsetMapping2.transformedToOriginal(transformedIndex);
          // Each mapped offset must fall inside the original range fetched above, or the array
          // read goes out of bounds.
          int local = originalIndex - composingOrigStart;
          float left = paragraphBoxes[local * 4];
          float top2 = paragraphBoxes[local * 4 + 1];
          float right = paragraphBoxes[local * 4 + 2];
          float bottom2 = paragraphBoxes[local * 4 + 3];
          // Non-short-circuit & evaluates all four comparisons. A box overlaps the visible rect
          // when it crosses it on both axes; for example, a box spanning 10 to 20 overlaps a
          // visible rect starting at 15 horizontally.
          boolean overlaps =
              (visibleRect2.left < right) & (left < visibleRect2.right) &
              (top < bottom2) & (top2 < bottom);
          boolean containsStart =
              AppUtils.containsPoint(visibleRect2, left, top2);
          boolean containsEnd =
              AppUtils.containsPoint(visibleRect2, right, bottom2);
          int flags2 = overlaps ? 1 : 0;
          if (!containsStart || !containsEnd) flags2 |= 2;
          if (textLayout.directionAt(originalIndex) == rtl) {
            flags2 |= 4;
          }
          // Bounds are recorded under the transformed index, while the boxes and direction come
          // from the original index.
          builder.addCharacterBounds(
              transformedIndex, left, top2, right, bottom2, flags2);
        }
      }
    }
    // EditorBoundsInfo needs API 33; the editor rect is sent as both the editor bounds and the
    // handwriting bounds.
    if (Build.VERSION.SDK_INT >= 33 && includeEditorBounds) {
      builder.setEditorBoundsInfo(
          PlatformTextCompat.newEditorBoundsInfoBuilder()
              .setEditorBounds(JobLog.toBoundsRect(editorRect4))
              .setHandwritingBounds(JobLog.toBoundsRect(editorRect4))
              .build());
    }
    if (Build.VERSION.SDK_INT >= 34 && includeLineBounds) {
      if (!visibleRect2.isEmpty()) {
        // lastLine is floored at 0 so clamping still has a valid range when there are no lines;
        // for example, 5 lines give the range 0 to 4.
        int lastLine = paragraph.lineCount - 1;
        if (lastLine < 0) {
          lastLine = 0;
        }
        // The lines under the visible rect's top and bottom are clamped into range, and every line
        // between them, both ends included, is added.
        int startLine = Ranges.clampInt(paragraph.lineAt(top), 0, lastLine);
        int endLine = Ranges.clampInt(paragraph.lineAt(bottom), 0, lastLine);
        if (startLine <= endLine) {
          while (true) {
            int line = startLine;
            CursorAnchorCompat.addLineBounds(
                builder,
                textLayout.leftAt(line),
                paragraph.topAt(line),
                textLayout.rightAt(line),
                paragraph.bottomAt(line));
            if (line == endLine) {
              break;
            }
            startLine = line + 1;
          }
        }
      }
    }
    CursorAnchorInfo info = builder.build();
    this.host.getInputMethodManager().updateCursorAnchorInfo(view, info);
    // This is cleared only after a real send; the early returns above leave it unchanged.
    this.pendingUpdate = false;
  }
}
