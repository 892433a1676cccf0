package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text rules the screens and text fields rest on: IME edits of a field's value, the set-text
 * action of an editable node, span ranges of a part of a styled text, and the platform spans a
 * span style becomes.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {
    static TextFieldValue value(String text, int start, int end) {
        return new TextFieldValue(new AnnotatedText(text), SeekPosition.pack(start, end), (SeekPosition) null);
    }

    /** The text, the selection and the composition (after a bar) of a value. */
    static String show(Object value) {
        TextFieldValue v = (TextFieldValue) value;
        String shown = v.text.text + " " + SeekPosition.start(v.selection) + ".." + SeekPosition.end(v.selection);
        return v.composition == null ? shown : shown + " | " + SeekPosition.start(v.composition.packed) + ".." + SeekPosition.end(v.composition.packed);
    }

    static Object last(List<Object> values) {
        return values.get(values.size() - 1);
    }

    /**
     * IME calls on the field's connection edit its value: setSelection clamps both ends into the
     * text and puts the smaller first; composing text replaces the composition and places the
     * cursor after (> 0) or before (<= 0) the new text; a commit replaces the composition;
     * delete-surrounding removes after, then before the selection; backspace removes one code
     * point; a batch reports one value at its end.
     */
    @Test
    public void imeEditsReachTheFieldValue() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<Object> values = new ArrayList<>();
        TextInputServiceRef input = TextInputServiceRef.forView(view);
        input.startInput(value("hello", 5, 5), ImeOptions.Default, (Consumer<Object>) values::add, null, null);
        InputConnection ic = input.createInputConnection(new EditorInfo());

        ic.setSelection(8, 2);
        assertEquals("hello 2..5", show(last(values)));
        ic.setSelection(-3, -1);
        assertEquals("hello 0..0", show(last(values)));
        ic.setSelection(3, 3);
        ic.setComposingText("ab", 1);
        assertEquals("helablo 5..5 | 3..5", show(last(values)));
        ic.setComposingText("xyz", 0);
        assertEquals("helxyzlo 3..3 | 3..6", show(last(values)));
        ic.commitText("Q", 1);
        assertEquals("helQlo 4..4", show(last(values)));
        ic.deleteSurroundingText(2, 1);
        assertEquals("heo 2..2", show(last(values)));

        int reported = values.size();
        ic.beginBatchEdit();
        ic.commitText("y", 1);
        ic.commitText("\uD83D\uDE00", 1);
        assertEquals(reported, values.size());
        ic.endBatchEdit();
        assertEquals(reported + 1, values.size());
        assertEquals("hey\uD83D\uDE00o 5..5", show(last(values)));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("heyo 3..3", show(last(values)));
    }

    /**
     * The set-text action of an editable node does nothing on a read-only field (and the edit
     * action refuses it); without an IME session the field gets the text with the cursor at its
     * end; with one, the text replaces the whole buffer and the session holds the new value before
     * the field hears of it.
     */
    @Test
    public void setTextActionReplacesTheFieldText() {
        TextFieldState state = new TextFieldState(null, null, null);
        List<Object> values = new ArrayList<>();
        List<Object> sessionValues = new ArrayList<>();
        state.valueListener = new Parser() {
            @Override
            public Object parse(Object v) {
                values.add(v);
                sessionValues.add(state.session == null ? null : state.session.value);
                return Unit.INSTANCE;
            }
        };
        AutofillTextNode node = new AutofillTextNode();
        node.editState = state;
        node.readOnly = true;
        assertEquals(Boolean.TRUE, new NodeActionLambda(node, 0).invoke("abc"));
        assertEquals(Boolean.FALSE, new NodeActionLambda(node, 2).invoke("abc"));
        assertTrue(values.isEmpty());

        node.readOnly = false;
        new NodeActionLambda(node, 0).invoke("abc");
        assertEquals("abc 3..3", show(values.get(0)));

        View view = new View(RuntimeEnvironment.getApplication());
        state.session = TextInputServiceRef.forView(view).startInput(value("old text", 1, 4), ImeOptions.Default, null, null, null);
        state.dispatcher.buffer = new EditBuffer(new AnnotatedText("old text"), SeekPosition.pack(1, 4));
        state.dispatcher.buffer.setComposition(0, 3);
        new NodeActionLambda(node, 2).invoke("new");
        assertEquals("new 3..3", show(values.get(1)));
        assertSame(values.get(1), sessionValues.get(1));
        assertEquals("new", state.session.buffer.toString());
    }

    /**
     * A part of a styled text keeps the ranges that overlap it, clipped and shifted to start at 0
     * (a span 2..8 in the part 5..10 becomes 0..3); an empty range at the part's start is kept;
     * ranges outside are dropped. The whole text is the text itself, and an empty range has no
     * ranges.
     */
    @Test
    public void partsOfAStyledTextKeepTheirClippedRanges() {
        SpanStyle bold = new SpanStyle(ColorValue.Black, 0L, new FontWeight(700), null, null, null, null, 0L, null, null, null, 16L, null, null, 0);
        SpanRange inside = new SpanRange(2, 8, bold, "");
        SpanRange before = new SpanRange(0, 2, bold, "");
        SpanRange marker = new SpanRange(5, 5, new StringAnnotation("mark"), "m");
        AnnotatedText text = new AnnotatedText("0123456789AB", List.of(before, inside), Collections.emptyList(), List.of(marker));

        AnnotatedText part = text.subSequence(5, 10);
        assertEquals("56789", part.text);
        assertEquals(List.of(new SpanRange(0, 3, bold, "")), part.spanStyles);
        assertEquals(List.of(new SpanRange(0, 0, new StringAnnotation("mark"), "m")), part.annotations);
        assertSame(text, text.subSequence(0, 12));
        assertSame(text.spans, SpanFilter.subSpans(text, 0, 12, null));
        assertNull(SpanFilter.subSpans(text, 4, 4, null));
        assertTrue(SpanFilter.subSpans(text, 9, 12, null).isEmpty());
    }

    /**
     * Letter spacing in sp becomes a span that turns its pixels into ems of the paint's scaled
     * size (2 px at 16 px gives 0.125) and leaves a paint of size 0 alone; spacing in em is set as
     * is for drawing and measuring alike; a shadow span sets the paint's shadow.
     */
    @Test
    public void spanStylesBecomePlatformSpans() {
        long twoSp = TextUnit.pack(TextUnit.TYPE_SP, 1f);
        long halfEm = TextUnit.pack(TextUnit.TYPE_EM, 0.5f);
        Shadow shadow = new Shadow(ColorValue.fromArgb(0xFF112233), Offset.pack(3f, 4f), 5f);
        SpanStyle spaced = new SpanStyle(ColorValue.Black, 0L, null, null, null, null, null, twoSp, null, null, null, 16L, null, shadow, 0);
        SpanStyle wide = new SpanStyle(ColorValue.Black, 0L, null, null, null, null, null, halfEm, null, null, null, 16L, null, null, 0);
        AnnotatedText text = new AnnotatedText("abcdef", List.of(new SpanRange(0, 3, spaced, ""), new SpanRange(3, 6, wide, "")), Collections.emptyList());
        Spanned styled = (Spanned) TextIntrinsics.styled(text, 2f, 1f);

        LetterSpacingSpan2 pixels = styled.getSpans(0, 3, LetterSpacingSpan2.class)[0];
        TextPaint paint = new TextPaint();
        paint.setTextSize(16f);
        pixels.updateMeasureState(paint);
        assertEquals(0.125f, paint.getLetterSpacing(), 0f);
        paint.setTextScaleX(2f);
        pixels.updateDrawState(paint);
        assertEquals(0.0625f, paint.getLetterSpacing(), 0f);
        TextPaint empty = new TextPaint();
        empty.setTextSize(0f);
        empty.setLetterSpacing(0.3f);
        pixels.updateDrawState(empty);
        assertEquals(0.3f, empty.getLetterSpacing(), 0f);

        LetterSpacingSpan ems = styled.getSpans(3, 6, LetterSpacingSpan.class)[0];
        TextPaint measured = new TextPaint();
        ems.updateMeasureState(measured);
        assertEquals(0.5f, measured.getLetterSpacing(), 0f);
        TextPaint drawn = new TextPaint();
        ems.updateDrawState(drawn);
        assertEquals(0.5f, drawn.getLetterSpacing(), 0f);

        ShadowSpan shadowSpan = styled.getSpans(0, 3, ShadowSpan.class)[0];
        TextPaint shaded = new TextPaint();
        shaded.setShadowLayer(1f, 1f, 1f, 0xFF000000);
        shadowSpan.updateDrawState(shaded);
        assertEquals(5f, shadowOf(shaded).getShadowRadius(), 0f);
        assertEquals(3f, shadowOf(shaded).getShadowDx(), 0f);
        assertEquals(4f, shadowOf(shaded).getShadowDy(), 0f);
        assertEquals(0xFF112233, shadowOf(shaded).getShadowColor());
        assertEquals(0, styled.getSpans(3, 6, ShadowSpan.class).length);
    }
}
