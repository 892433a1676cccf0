package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * The module's small dialogs, each shown in a Cancellable over the activity: a single choice from
 * a list, a text input, a confirmation, and a message with progress; and the styled text line
 * composed pages use. Callbacks may be an IntConsumer (a choice), a Consumer (an input), a
 * Function (checks the typed text: an error text keeps the dialog open), a Runnable, Action or
 * Parser (a confirmation); onDismiss and onClose run whenever the dialog closes, however it closes.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    private static int dp(Activity activity, float value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private static void run(Object action, Object argument) {
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else if (action instanceof Action) {
            ((Action) action).invoke();
        } else if (action instanceof Parser) {
            ((Parser) action).parse(argument);
        } else if (action instanceof Consumer) {
            ((Consumer) action).accept(argument);
        }
    }

    /** A page with the title and, when given, the message; the caller adds the rest. */
    private static LinearLayout page(Activity activity, String title, String message) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 20);
        column.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(activity);
        heading.setText(title);
        heading.setTextSize(20);
        column.addView(heading);
        if (message != null && !message.isEmpty()) {
            TextView body = new TextView(activity);
            body.setText(message);
            body.setTextSize(15);
            body.setPadding(0, dp(activity, 12), 0, 0);
            column.addView(body);
        }
        return column;
    }

    private static LinearLayout buttons(Activity activity, LinearLayout page) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END);
        row.setPadding(0, dp(activity, 16), 0, 0);
        page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static Button button(Activity activity, LinearLayout row, String label, View.OnClickListener onClick) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(onClick);
        row.addView(button);
        return button;
    }

    private static Cancellable open(Activity activity, Object onDismiss, View content) {
        Cancellable dialog = new Cancellable(activity, onDismiss);
        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(0xFFFFFFFF);
        scroll.addView(content);
        dialog.setContentView(scroll);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // ---- single choice

    /**
     * Composes the options as a page of buttons (DismissHandler); checked is the current choice (-1
     * for none). Tapping one hands its index to onChoice and closes the dialog.
     */
    public static Cancellable showSingleChoice(Activity activity, String title, String[] options, int checked, IntConsumer onChoice, Runnable onDismiss) {
        Cancellable dialog = new Cancellable(activity, onDismiss);
        dialog.setContent(new DismissHandler(title, options, onChoice, checked));
        return dialog;
    }

    public static Cancellable showChoiceDialog(Activity activity, String title, String[] options, int checked, IntConsumer onChoice, Runnable onDismiss) {
        return showSingleChoice(activity, title, options, checked, onChoice, onDismiss);
    }

    public static Cancellable createChoiceDialog(Activity activity, String title, String[] options, int checked, IntConsumer onChoice, Runnable onDismiss) {
        return showSingleChoice(activity, title, options, checked, onChoice, onDismiss);
    }

    public static Cancellable createChoiceEntry(Activity activity, String title, String[] options, int checked, IntConsumer onChoice, Runnable onDismiss) {
        return showSingleChoice(activity, title, options, checked, onChoice, onDismiss);
    }

    public static Cancellable showChoice(Activity activity, String title, String[] options, int checked, IntConsumer onChoice, Runnable onDismiss) {
        return showSingleChoice(activity, title, options, checked, onChoice, onDismiss);
    }

    // ---- text input

    /**
     * A text field holding current under the hint; its callers pass a check as the fifth argument
     * (a Function answering an error text, or null when the text is valid), so it works as
     * {@link #showDialog(Activity, String, String, String, Object, Object)}.
     */
    public static Cancellable createInputDialog(Activity activity, String title, String hint, String current, Object check, Object onResult) {
        return showDialog(activity, title, hint, current, check, onResult);
    }

    public static Cancellable showInput(Activity activity, String title, String hint, String current, Object check, Object onResult) {
        return createInputDialog(activity, title, hint, current, check, onResult);
    }

    /**
     * A setting's text editor holding the stored value: confirming asks validator (a Function that
     * returns the error text, or null when the text is valid); an error is shown on the field and
     * the dialog stays, a valid text goes to onResult and the dialog closes.
     */
    public static Cancellable showDialog(Activity activity, String title, String summary, String stored, Object validator, Object onResult) {
        LinearLayout page = page(activity, title, summary);
        EditText field = new EditText(activity);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        field.setText(stored == null ? "" : stored);
        page.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = buttons(activity, page);
        Cancellable[] shown = new Cancellable[1];
        button(activity, row, "取消", v -> shown[0].dismiss());
        button(activity, row, "确定", v -> {
            String text = field.getText().toString();
            Object error;
            try {
                error = validator instanceof Function ? ((Function) validator).apply(text) : null;
            } catch (IllegalArgumentException e) {
                error = e.getMessage() != null ? e.getMessage() : "输入无效";
            }
            if (error != null) {
                field.setError(error.toString());
                return;
            }
            run(onResult, text);
            shown[0].dismiss();
        });
        shown[0] = open(activity, null, page);
        return shown[0];
    }

    // ---- confirmation

    /** The message with a cancel button and a confirm button labelled confirmLabel. */
    public static Cancellable showConfirm(Activity activity, String title, String message, String confirmLabel, Object onConfirm) {
        LinearLayout page = page(activity, title, message);
        LinearLayout row = buttons(activity, page);
        Cancellable[] shown = new Cancellable[1];
        button(activity, row, "取消", v -> shown[0].dismiss());
        button(activity, row, confirmLabel, v -> {
            run(onConfirm, shown[0]);
            shown[0].dismiss();
        });
        shown[0] = open(activity, null, page);
        return shown[0];
    }

    // ---- message and progress

    /** The page of a progress dialog: title and message from the dialog's progress, then its body. */
    public static final class ProgressPage {
        public final Runnable onRetry;

        public ProgressPage(Runnable onRetry) {
            this.onRetry = onRetry;
        }

        public Object invoke(Object receiver, Object composerObject, Object changed) {
            Cancellable dialog = (Cancellable) receiver;
            Composer composer = (Composer) composerObject;
            Cancellable.Progress progress = dialog.progress();
            Action close = new ConditionalRunnable(dialog, 0);
            DialogHelper.showDialog(progress.title, progress.message, close, true, new ProgressBody(dialog, onRetry), composer, 0, 0);
            return Unit.INSTANCE;
        }
    }

    /** The body of a progress dialog: the percentage when known, a retry button and a close button. */
    public static final class ProgressBody {
        public final Cancellable dialog;
        public final Runnable onRetry;

        public ProgressBody(Cancellable dialog, Runnable onRetry) {
            this.dialog = dialog;
            this.onRetry = onRetry;
        }

        public Object invoke(Object scope, Object composerObject, Object changed) {
            Composer composer = (Composer) composerObject;
            Cancellable.Progress progress = dialog.progress();
            composer.startReplaceGroup(-1295440017);
            if (progress.fraction >= 0.0F) {
                composer.startReplaceGroup(-1295440018);
                DialogHelper.text((int) (Math.min(1.0F, progress.fraction) * 100.0F) + "%", composer, 0);
                composer.endReplaceGroup();
            }
            if (progress.retry && onRetry != null) {
                composer.startReplaceGroup(-1295440019);
                Runnable retry = onRetry;
                Buttons.textButton("重试", retry, null, true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 0x3F4);
                composer.endReplaceGroup();
            }
            Action close = new ConditionalRunnable(dialog, 0);
            Buttons.textButton(progress.active ? "取消" : "关闭", close, null, true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 0x3F4);
            composer.endReplaceGroup();
            return Unit.INSTANCE;
        }
    }

    /**
     * A composed dialog showing title and message, the progress as a percentage when fraction is
     * 0 to 1 (negative: unknown), a retry button running onRetry when retry is set, and a close
     * button ("取消" while active). Closing it in any way runs onClose. Later calls to the
     * dialog's update change what it shows.
     */
    public static Cancellable showProgress(Activity activity, String title, String message, float fraction, boolean active, boolean retry, Runnable onClose, Runnable onRetry) {
        Cancellable dialog = new Cancellable(activity, onClose);
        dialog.update(title, message, fraction, active, retry);
        // A restartable lambda, so the page recomposes when update changes the progress it reads.
        dialog.setContent(new ComposableLambda(-1295440016, true, new ProgressPage(onRetry)));
        return dialog;
    }

    public static Cancellable showDialog(Activity activity, String title, String message, float fraction, boolean active, boolean retry, Runnable onClose, Runnable onRetry) {
        return showProgress(activity, title, message, fraction, active, retry, onClose, onRetry);
    }

    public static Cancellable show(Activity activity, String title, String message, float fraction, boolean active, boolean retry, Runnable onClose, Runnable onRetry) {
        return showProgress(activity, title, message, fraction, active, retry, onClose, onRetry);
    }

    /** A plain message with a close button. */
    public static Cancellable showDialog(Activity activity, String title, String message, Runnable onClose, Runnable onRetry) {
        return showProgress(activity, title, message, -1.0F, false, false, onClose, onRetry);
    }

    // ---- text

    /**
     * A line of text in the composition. defaults marks the parameters not given, by their place in
     * the full text signature (text 0x1, modifier 0x2, color 0x4, fontSize 0x10, fontWeight 0x40,
     * letterSpacing 0x100, textAlign 0x400, lineHeight 0x800, overflow 0x1000, softWrap 0x2000,
     * maxLines 0x4000, minLines 0x8000, style 0x20000): the modifier then is empty, color, font size
     * and weight come from style, text clips, wraps, and takes any number of lines (at least one);
     * style defaults to TextStyle.Default. textAlign and lineHeight are taken from style.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, long letterSpacing,
                            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        if ((defaults & 0x2) != 0 || modifier == null) {
            modifier = EmptyModifier.INSTANCE;
        }
        if ((defaults & 0x4) != 0) {
            color = ColorValue.UNSPECIFIED;
        }
        if ((defaults & 0x10) != 0) {
            fontSize = 0L;
        }
        if ((defaults & 0x40) != 0) {
            fontWeight = null;
        }
        if ((defaults & 0x1000) != 0 || overflow == 0) {
            overflow = 1;
        }
        if ((defaults & 0x2000) != 0) {
            softWrap = true;
        }
        if ((defaults & 0x4000) != 0 || maxLines <= 0) {
            maxLines = Integer.MAX_VALUE;
        }
        if ((defaults & 0x8000) != 0 || minLines <= 0) {
            minLines = 1;
        }
        if ((defaults & 0x20000) != 0 || style == null) {
            style = TextStyle.Default;
        }
        // Mask bit 1 keeps the style's color, bit 2 its font size.
        int keep = (color == ColorValue.UNSPECIFIED ? 1 : 0) | (fontSize == 0L ? 2 : 0);
        TextStyle merged = keep == 3 ? style : TextStyle.copy(style, color, fontSize, keep);
        if (fontWeight instanceof FontWeight) {
            SpanStyle s = merged.spanStyle;
            merged = new TextStyle(s == null
                    ? new SpanStyle(merged.color(), 0L, (FontWeight) fontWeight, null, null, null, null, 0L, null, null, null, 16L, null, null, 0)
                    : new SpanStyle(merged.color(), s.fontSize, (FontWeight) fontWeight, s.fontStyle, s.fontSynthesis, s.fontFamily, s.fontFeatureSettings, s.letterSpacing, s.baselineShift, s.textGeometricTransform, s.localeList, s.background, s.textDecoration, s.shadow, 0),
                    merged.paragraphStyle);
        }
        MiniMaxSpeechUtils.basicText(text == null ? "" : text, modifier, merged, overflow, softWrap, maxLines, minLines, composer, 0, 0);
    }

    /**
     * The painter of the drawable resource id, remembered while the id stays the same. Falls back
     * to the application's icon where the resource is not in the package.
     */
    public static Painter painterResource(int id, Composer composer) {
        android.content.Context context = (android.content.Context) composer.consume(CompositionLocals.LocalContext);
        boolean changed = composer.changed(id);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            android.graphics.drawable.Drawable drawable;
            try {
                drawable = context.getResources().getDrawable(id, context.getTheme());
            } catch (android.content.res.Resources.NotFoundException e) {
                drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
            }
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            remembered = new ImagePainter(new BitmapHolder(bitmap), ((long) width << 32) | (height & 0xffffffffL));
            composer.updateRememberedValue(remembered);
        }
        return (Painter) remembered;
    }

    /**
     * Runs block for node with its owner observing the state it reads; once such state changes,
     * the node is invalidated (Invalidatable.invalidate) if it is still attached.
     */
    public static void observe(ModifierNode node, Object block) {
        OwnerSnapshotObserver observer = ((ComposeView) LayoutOwnerUtils.requireOwner(NodeUtils.requireLayoutNode(node))).getSnapshotObserver();
        observer.observeReads(node, new Parser() {
            @Override
            public Object invoke(Object scope) {
                ModifierNode changed = (ModifierNode) scope;
                if (changed.node.attached && changed instanceof Invalidatable) {
                    ((Invalidatable) changed).invalidate();
                }
                return Unit.INSTANCE;
            }
        }, block);
    }

    /** Same as {@link #observe}, under the name some callers use. */
    public static void registerInvalidation(ModifierNode node, Object block) {
        observe(node, block);
    }

    /**
     * Suspends until the next pointer event reaches scope and returns it (ResumableContinuation2 is
     * the frame; its sign bit marks a resumption, then result holds the event).
     */
    public static Object runSuspending(ContinuationHolder scope, Continuation continuation) {
        ResumableContinuation2 frame;
        if (continuation instanceof ResumableContinuation2
                && (((ResumableContinuation2) continuation).flags & Integer.MIN_VALUE) != 0) {
            frame = (ResumableContinuation2) continuation;
            frame.flags &= Integer.MAX_VALUE;
        } else {
            frame = new ResumableContinuation2(continuation);
        }
        if (frame.flags == 1) {
            CommonUtils.throwOnFailure(frame.result);
            return frame.result;
        }
        frame.continuation = scope;
        frame.flags = 1;
        return scope.awaitEvent(frame);
    }

    /**
     * Mouse selection from a press (down): observer starts a selection at the press (reset,
     * tryApply with the position, no snapping and one click); while the button stays down each move
     * extends it (tryRemove with the new position), and the release ends it (reset). state.value
     * records whether the observer took the press. Returns Unit. GestureContinuation is the frame;
     * its sign bit marks a resumption, then result holds the event awaited.
     */
    public static Object resume(ContinuationHolder scope, GestureSink observer, DragState state, PointerChange down, Continuation continuation) {
        GestureContinuation frame;
        if (continuation instanceof GestureContinuation && (((GestureContinuation) continuation).labelBits & Integer.MIN_VALUE) != 0) {
            frame = (GestureContinuation) continuation;
            frame.labelBits -= Integer.MIN_VALUE;
        } else {
            frame = new GestureContinuation(continuation);
        }
        Object event;
        if (frame.labelBits == 0) {
            frame.owner = scope;
            frame.state = observer;
            frame.lock = state;
            observer.reset();
            boolean started = observer.tryApply(down.position, DragEventSink.NONE, 1);
            state.value = started;
            if (!started) {
                return Unit.INSTANCE;
            }
            down.consume();
        } else {
            StringUtils.unwrapOrThrow(frame.result);
            event = frame.result;
            if (mouseSelectionStep(frame, event)) {
                return Unit.INSTANCE;
            }
        }
        while (true) {
            frame.labelBits = 1;
            event = frame.owner.awaitEvent(frame);
            if (event == SuspendMarkers.COROUTINE_SUSPENDED) {
                return event;
            }
            if (mouseSelectionStep(frame, event)) {
                return Unit.INSTANCE;
            }
        }
    }

    /** One event of a mouse selection; true once the button is released. */
    private static boolean mouseSelectionStep(GestureContinuation frame, Object event) {
        if (!(event instanceof PointerEventBatch)) {
            return false;
        }
        for (Object item : ((PointerEventBatch) event).changes) {
            PointerChange change = (PointerChange) item;
            if (!change.pressed) {
                frame.state.reset();
                return true;
            }
            if (change.position != change.previousPosition && frame.state.tryRemove(change.position, DragEventSink.NONE)) {
                change.consume();
            }
        }
        return false;
    }

    /**
     * Touch selection from a press (down) and its click count: listener starts a drag at the press
     * (word-wise from a double tap on), each move of that pointer is told as onDrag with its delta,
     * and the release ends it with onFinish (onCancel when another handler consumed the change).
     * Returns Unit. SuspendResumeState is the frame: stateHolder keeps the pointer's id and
     * savedOffset its last position; its sign bit marks a resumption.
     */
    public static Object runSuspend(ContinuationHolder scope, DragGestureListener listener, PointerChange down, int clickCount, Continuation continuation) {
        SuspendResumeState frame;
        if (continuation instanceof SuspendResumeState && (((SuspendResumeState) continuation).stateBits & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResumeState) continuation;
            frame.stateBits -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResumeState(continuation);
        }
        Object event;
        if (frame.stateBits == 0) {
            frame.collector = scope;
            frame.flow = listener;
            frame.stateHolder = new ContinuationSink();
            frame.stateHolder.value = down.id;
            frame.savedOffset = down.position;
            listener.onStart(down.position, clickCount >= 2 ? DragEventSink.WORD : DragEventSink.NONE);
            down.consume();
        } else {
            StringUtils.unwrapOrThrow(frame.result);
            event = frame.result;
            if (touchSelectionStep(frame, event)) {
                return Unit.INSTANCE;
            }
        }
        while (true) {
            frame.stateBits = 1;
            event = frame.collector.awaitEvent(frame);
            if (event == SuspendMarkers.COROUTINE_SUSPENDED) {
                return event;
            }
            if (touchSelectionStep(frame, event)) {
                return Unit.INSTANCE;
            }
        }
    }

    /** One event of a touch selection drag; true once it ended. */
    private static boolean touchSelectionStep(SuspendResumeState frame, Object event) {
        if (!(event instanceof PointerEventBatch)) {
            return false;
        }
        for (Object item : ((PointerEventBatch) event).changes) {
            PointerChange change = (PointerChange) item;
            if (change.id != frame.stateHolder.value) {
                continue;
            }
            if (change.consumed) {
                frame.flow.onCancel();
                return true;
            }
            if (!change.pressed) {
                frame.flow.onFinish();
                return true;
            }
            if (change.position != frame.savedOffset) {
                frame.flow.onDrag(Offset.minus(change.position, frame.savedOffset));
                frame.savedOffset = change.position;
                change.consume();
            }
        }
        return false;
    }
}
