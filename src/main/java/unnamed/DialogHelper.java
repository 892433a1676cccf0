package unnamed;

import java.util.List;
import java.util.Set;

/**
 * The MIUI-style text pieces of the settings pages and dialogs: plain and hint texts, the rounded
 * text field with its label, and the page scaffold a full-screen dialog shows (a title bar with a
 * back action, an optional summary and a column of content).
 */
public final class DialogHelper {
    /** Padding of body text inside a card, in dp. */
    public static final float TEXT_PADDING = 16.0F;
    /** Corner radius of text fields and cards, in dp. */
    public static final float CORNER = 16.0F;
    /** Fill of text fields and secondary surfaces. */
    public static final long FIELD_COLOR = ColorValue.fromArgb(0xFFF0F0F0);
    /** Fill of cards and pages. */
    public static final long SURFACE_COLOR = ColorValue.fromArgb(0xFFFFFFFF);
    /** Composes the items of composable context menus (the name the menu item callers use). */
    public static final ContextMenuItemRow checkbox = new ContextMenuItemRow();

    private DialogHelper() {
    }

    // ---- texts

    /** A line of text with the modifier, wrapping up to maxLines lines. */
    public static void styledText(String text, Modifier modifier, int maxLines, Composer composer) {
        composer.startReplaceGroup(-1526387431);
        MiniMaxSpeechUtils.basicText(text == null ? "" : text, modifier == null ? EmptyModifier.INSTANCE : modifier, null, 1, true, maxLines, 1, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /** Body text, padded inside its card. */
    public static void text(String text, Composer composer, int changed) {
        styledText(text, MiniMaxSpeechUtils.paddingSymmetric(EmptyModifier.INSTANCE, TEXT_PADDING, 4.0F), Integer.MAX_VALUE, composer);
    }

    /** Same as text. */
    public static void bodyText(String text, Composer composer, int changed) {
        text(text, composer, changed);
    }

    /** Same as text. */
    public static void showText(String text, Composer composer, int changed) {
        text(text, composer, changed);
    }

    /** Same as text. */
    public static void showMessage(String text, Composer composer, int changed) {
        text(text, composer, changed);
    }

    /** A secondary note under a setting, in the summary style. */
    public static void hintText(String text, Composer composer, int changed) {
        styledText(text, MiniMaxSpeechUtils.paddingSymmetric(EmptyModifier.INSTANCE, TEXT_PADDING, 2.0F), Integer.MAX_VALUE, composer);
    }

    /** Same as hintText. */
    public static void hint(String text, Composer composer, int changed) {
        hintText(text, composer, changed);
    }

    /** Same as hintText. */
    public static void HintText(String text, Composer composer, int changed) {
        hintText(text, composer, changed);
    }

    /** Same as hintText. */
    public static void showNote(String text, Composer composer, int changed) {
        hintText(text, composer, changed);
    }

    /** A short label on one line. */
    public static void label(String text, Composer composer, int changed) {
        styledText(text, MiniMaxSpeechUtils.paddingSymmetric(EmptyModifier.INSTANCE, TEXT_PADDING, 4.0F), 1, composer);
    }

    /** A section title, spaced from what comes before it. */
    public static void title(String text, Composer composer, int changed) {
        styledText(text, MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 28.0F, 16.0F, 28.0F, 8.0F, 0), 1, composer);
    }

    /** A section in the column scope: its title, then its content composed in scope. */
    public static void section(SectionState section, ComposeContext scope, Composer composer, int changed) {
        composer.startReplaceGroup(-1526380112);
        title(section.title, composer, 0);
        section.content.call(scope, composer, 0);
        composer.end(false);
    }

    /** The shown name of a gesture action id (GestureConfig); an unknown id shows as given. */
    public static String actionLabel(String action) {
        String[] ids = GestureConfig.ACTION_IDS;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(action)) {
                return GestureConfig.ACTION_LABELS[i];
            }
        }
        return action == null ? "" : action;
    }

    // ---- text fields

    /**
     * A rounded text field: the label stands above it, the value is edited in place and every
     * change goes to onValueChange. singleLine keeps it on one line; otherwise it grows from
     * minLines up to maxLines.
     */
    public static void textField(String value, Object onValueChange, Modifier modifier, long backgroundColor, Object insideMargin, float cornerRadius, String label, boolean enabled, Object textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Object leadingIcon, Object trailingIcon, Composer composer, int changed, int changed1, int defaults) {
        composer.startReplaceGroup(1430153291);
        Modifier base = modifier == null || (defaults & 4) != 0 ? Padding.horizontalOverscrollEffect : modifier;
        long fill = (defaults & 8) != 0 || backgroundColor == 0L ? FIELD_COLOR : backgroundColor;
        float radius = (defaults & 0x20) != 0 || cornerRadius <= 0.0F ? CORNER : cornerRadius;
        boolean usedEnabled = (defaults & 0x80) != 0 || enabled;
        int lines = maxLines <= 0 ? (singleLine ? 1 : Integer.MAX_VALUE) : maxLines;
        int minimum = minLines <= 0 ? 1 : minLines;
        Parser onChange = onValueChange instanceof Parser ? (Parser) onValueChange : new Parser() {
            @Override
            public Object parse(Object v) {
                return Composer.invokeLambda(onValueChange, v);
            }
        };
        ColumnMeasurePolicy column = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
        LayoutPlacer.emit(base, column, () -> {
            if (label != null && !label.isEmpty()) {
                styledText(label, MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 12.0F, 4.0F, 12.0F, 6.0F, 0), 1, composer);
            }
            Modifier field = MiniMaxSpeechUtils.paddingSymmetric(
                    Padding.horizontalOverscrollEffect.then(new CanvasBox.DrawBehindElement(new RoundFill(fill, radius))),
                    16.0F, 14.0F);
            SettingRowKt.SettingRow(value == null ? "" : value, onChange, field, usedEnabled, null, (KeyboardOptions) keyboardOptions, null,
                    singleLine, lines, Math.min(minimum, lines), visualTransformation, null, null, null, null, composer, 0, 0);
        }, composer);
        composer.endReplaceGroup();
    }

    /** Same as textField. */
    public static void TextField(String value, Object onValueChange, Modifier modifier, long backgroundColor, Object insideMargin, float cornerRadius, String label, boolean enabled, Object textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Object leadingIcon, Object trailingIcon, Composer composer, int changed, int changed1, int defaults) {
        textField(value, onValueChange, modifier, backgroundColor, insideMargin, cornerRadius, label, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, leadingIcon, trailingIcon, composer, changed, changed1, defaults);
    }

    /** Same as textField. */
    public static void showTextField(String value, Object onValueChange, Modifier modifier, long backgroundColor, Object insideMargin, float cornerRadius, String label, boolean enabled, Object textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Object leadingIcon, Object trailingIcon, Composer composer, int changed, int changed1, int defaults) {
        textField(value, onValueChange, modifier, backgroundColor, insideMargin, cornerRadius, label, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, leadingIcon, trailingIcon, composer, changed, changed1, defaults);
    }

    /** Same as textField. */
    public static void showInputField(String value, Object onValueChange, Modifier modifier, long backgroundColor, Object insideMargin, float cornerRadius, String label, boolean enabled, Object textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Object leadingIcon, Object trailingIcon, Composer composer, int changed, int changed1, int defaults) {
        textField(value, onValueChange, modifier, backgroundColor, insideMargin, cornerRadius, label, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, leadingIcon, trailingIcon, composer, changed, changed1, defaults);
    }

    /** Same as textField. */
    public static void inputField(String value, Object onValueChange, Modifier modifier, long backgroundColor, Object insideMargin, float cornerRadius, String label, boolean enabled, Object textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Object leadingIcon, Object trailingIcon, Composer composer, int changed, int changed1, int defaults) {
        textField(value, onValueChange, modifier, backgroundColor, insideMargin, cornerRadius, label, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, leadingIcon, trailingIcon, composer, changed, changed1, defaults);
    }

    /** Same as textField. */
    public static void showEditor(String value, Object onValueChange, Modifier modifier, long backgroundColor, Object insideMargin, float cornerRadius, String label, boolean enabled, Object textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Object leadingIcon, Object trailingIcon, Composer composer, int changed, int changed1, int defaults) {
        textField(value, onValueChange, modifier, backgroundColor, insideMargin, cornerRadius, label, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, leadingIcon, trailingIcon, composer, changed, changed1, defaults);
    }

    // ---- page scaffold

    /**
     * The page a full-screen dialog shows: a title bar whose back action runs onBack, the summary
     * under it when given, then content as a column (content gets the column scope).
     */
    public static void showDialog(String title, String summary, Object onBack, boolean compact, Object content, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1890354233);
        ColumnMeasurePolicy column = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
        Modifier page = Padding.bothOverscrollEffect.then(new CanvasBox.DrawBehindElement(new RoundFill(ColorValue.fromArgb(0xFFF7F7F7), 0.0F)));
        LayoutPlacer.emit(page, column, () -> {
            // Title bar: the back action and the title.
            Modifier bar = MiniMaxSpeechUtils.paddingDefaults(Padding.horizontalOverscrollEffect, 12.0F, 36.0F, 12.0F, 8.0F, 0);
            MeasurePolicy barPolicy = RowPolicies.rowPolicy(new SpacedAlignedArrangement(0.0F, new RowAlignment(0)), LayoutConstants.rowAlignment, composer, 6);
            LayoutPlacer.emit(bar, barPolicy, () -> {
                Buttons.textButton("‹ 返回", onBack, null, true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 0x3F4);
                styledText(title, MiniMaxSpeechUtils.paddingSymmetric(EmptyModifier.INSTANCE, 12.0F, 0.0F), 1, composer);
            }, composer);
            if (summary != null && !summary.isEmpty()) {
                hintText(summary, composer, 0);
            }
            if (content instanceof ComposableLambda && !(((ComposableLambda) content).block instanceof ComposableLambda3)) {
                // A body written without the column scope takes only the composer.
                ((ComposableLambda) content).invoke(composer, 0);
            } else if (content != null) {
                Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0);
            }
        }, composer);
        composer.endReplaceGroup();
    }

    /** Same as showDialog. */
    public static void show(String title, String summary, Object onBack, boolean compact, Object content, Composer composer, int changed, int defaults) {
        showDialog(title, summary, onBack, compact, content, composer, changed, defaults);
    }

    /** Same as showDialog. */
    public static void showSectionDialog(String title, String summary, Object onBack, boolean compact, Object content, Composer composer, int changed, int defaults) {
        showDialog(title, summary, onBack, compact, content, composer, changed, defaults);
    }

    /** Same as showDialog. */
    public static void settingsSection(String title, String summary, Object onBack, boolean compact, Object content, Composer composer, int changed, int defaults) {
        showDialog(title, summary, onBack, compact, content, composer, changed, defaults);
    }

    // ---- vertical scrolling

    /** A scroll state at 0, remembered in the composition. */
    public static ScrollPosition rememberScrollState(Composer composer) {
        return ScrollPosition.remember(composer);
    }

    /** Same as rememberScrollState. */
    public static ScrollPosition rememberState(Composer composer) {
        return ScrollPosition.remember(composer);
    }

    /** Same as rememberScrollState. */
    public static ScrollPosition rememberKey(Composer composer) {
        return ScrollPosition.remember(composer);
    }

    /** modifier made vertically scrollable by state. */
    public static Modifier withScroll(Modifier modifier, ScrollPosition state) {
        return PointerInputKt.pointerInput(modifier, state, new ScrollElement.DragHandler(state)).then(new NodeElement(state));
    }

    /** Same as withScroll. */
    public static Modifier withState(Modifier modifier, ScrollPosition state) {
        return withScroll(modifier, state);
    }

    /** Same as withScroll. */
    public static Modifier withComposerKey(Modifier modifier, ScrollPosition state) {
        return withScroll(modifier, state);
    }

    // ---- comparisons used to tell whether a draft differs from what is stored

    /** True when both sets hold the same elements. */
    public static boolean compareSets(Set first, Set second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.size() == second.size() && first.containsAll(second);
    }

    /** True when both lists hold equal elements in the same order. */
    public static boolean compareLists(List first, List second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.equals(second);
    }

    /** Fills the bounds with a colour, with rounded corners of radius dp. */
    public static final class RoundFill implements DrawCallback {
        public final long color;
        public final float radius;

        public RoundFill(long color, float radius) {
            this.color = color;
            this.radius = radius;
        }

        @Override
        public void onDraw(DrawContentDelegate scope) {
            float r = scope.ToPx(radius);
            scope.fillRoundRect(color, 0L, scope.getSize(), Offset.pack(r, r), null);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof RoundFill && ((RoundFill) other).color == color && ((RoundFill) other).radius == radius;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(color) * 31 + Float.hashCode(radius);
        }
    }

    /** Frames the bounds with a rounded border of width dp in a colour. */
    public static final class RoundBorder implements DrawCallback {
        public final long color;
        public final float radius;
        public final float width;

        public RoundBorder(long color, float radius, float width) {
            this.color = color;
            this.radius = radius;
            this.width = width;
        }

        @Override
        public void onDraw(DrawContentDelegate scope) {
            float w = scope.ToPx(width);
            float r = scope.ToPx(radius);
            long size = scope.getSize();
            long inset = Offset.pack(w / 2, w / 2);
            scope.fillRoundRect(color, inset, Offset.pack(Offset.x(size) - w, Offset.y(size) - w), Offset.pack(r, r),
                    new StrokeStyle(w, 4.0F, StrokeStyle.CAP_BUTT, StrokeStyle.JOIN_MITER, null));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof RoundBorder && ((RoundBorder) other).color == color && ((RoundBorder) other).radius == radius
                    && ((RoundBorder) other).width == width;
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(color) * 31 + Float.hashCode(radius)) * 31 + Float.hashCode(width);
        }
    }

    /**
     * The decoration of a text field: the label above, then the inner field (content, called with
     * the composer) on a rounded fill of the colours' container colour, framed by a border of
     * borderWidth dp in borderColor when given, else in the colours' border colour for focused.
     */
    public static void render(String label, SessionFactory shape, TextFieldColors colors, float borderWidth, long borderColor,
            boolean focused, BiActionHandler content, Composer composer, int changed) {
        composer.startReplaceGroup(1430153292);
        long fill = colors != null ? colors.containerColor : FIELD_COLOR;
        long border = borderColor != 0L ? borderColor : colors != null ? colors.borderColor(focused) : 0L;
        ColumnMeasurePolicy column = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
        LayoutPlacer.emit(Padding.horizontalOverscrollEffect, column, () -> {
            if (label != null && !label.isEmpty()) {
                styledText(label, MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 12.0F, 4.0F, 12.0F, 6.0F, 0), 1, composer);
            }
            Modifier box = Padding.horizontalOverscrollEffect.then(new CanvasBox.DrawBehindElement(new RoundFill(fill, CORNER)));
            if (borderWidth > 0.0F && border != 0L) {
                box = box.then(new CanvasBox.DrawBehindElement(new RoundBorder(border, CORNER, borderWidth)));
            }
            ColumnMeasurePolicy inner = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
            LayoutPlacer.emit(MiniMaxSpeechUtils.paddingSymmetric(box, 16.0F, 14.0F), inner, () -> {
                if (content != null) {
                    content.invoke(composer, 0);
                }
            }, composer);
        }, composer);
        composer.endReplaceGroup();
    }

    /**
     * A card: a rounded fill of backgroundColor (the surface colour when 0), framed by a border of
     * borderWidth dp in borderColor when given, holding the title (a line of text, when given)
     * above content (called with the composer), the two spaced spacing dp apart.
     */
    public static void renderCard(String title, float spacing, long backgroundColor, SessionFactory shape, long contentColor,
            Action leadingIcon, Action trailingIcon, float borderWidth, TextStyle textStyle, Action actionIcon, long borderColor,
            BiActionHandler content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1430153293);
        long fill = backgroundColor != 0L ? backgroundColor : SURFACE_COLOR;
        Modifier box = Padding.horizontalOverscrollEffect.then(new CanvasBox.DrawBehindElement(new RoundFill(fill, CORNER)));
        if (borderWidth > 0.0F && borderColor != 0L) {
            box = box.then(new CanvasBox.DrawBehindElement(new RoundBorder(borderColor, CORNER, borderWidth)));
        }
        ColumnMeasurePolicy column = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
        LayoutPlacer.emit(MiniMaxSpeechUtils.paddingSymmetric(box, TEXT_PADDING, 12.0F), column, () -> {
            if (title != null && !title.isEmpty()) {
                styledText(title, MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, spacing, 0), 1, composer);
            }
            if (content != null) {
                content.invoke(composer, 0);
            }
        }, composer);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardRenderer(title, spacing, backgroundColor, shape, contentColor, leadingIcon, trailingIcon, borderWidth, textStyle, actionIcon, borderColor, content, changed, defaults);
        }
    }

    /** The delay source of context: its dispatcher when that can delay, else the default delay executor. */
    public static DelayHandler resolveDelay(CoroutineContext context) {
        Element interceptor = context.get(ContextKey.INTERCEPTOR);
        return interceptor instanceof DelayHandler ? (DelayHandler) interceptor : DefaultDelayExecutor.INSTANCE;
    }

    /** The default mode of a text field's layout request (the shared default spec). */
    public static final Spec2 defaultSpec = Defaults2.DEFAULT_SPEC;

    /** The outermost lookahead side among wrapper's coordinator and its ancestors (the lookahead root). */
    public static LayoutNodeWrapper findRootWrapper(LayoutNodeWrapper wrapper) {
        LayoutNodeWrapper root = wrapper;
        for (LayoutNodeRef c = wrapper.node; c != null; c = c.parent) {
            if (c.lookaheadWrapper != null) {
                root = c.lookaheadWrapper;
            }
        }
        return root;
    }

    /**
     * The position in the root of a drag event held by a StorageHelper (DragEvent x and y as float
     * bits, packed like an Offset), the key drop targets are matched by; null for any other value.
     */
    public static Object keyOf(StorageHelper event) {
        if (!(event.value instanceof android.view.DragEvent)) {
            return null;
        }
        android.view.DragEvent drag = (android.view.DragEvent) event.value;
        return ((long) Float.floatToRawIntBits(drag.getX()) << 32) | (Float.floatToRawIntBits(drag.getY()) & 0xffffffffL);
    }

    /**
     * A lazy layout: the items itemProvider gives on each composition, measured and placed by
     * measurePolicy in modifier, prefetched through prefetchState (may be null).
     */
    public static void scanContent(Action itemProvider, Modifier modifier, PrefetchState prefetchState, LazyListConfig measurePolicy, Composer composer, int changed) {
        composer.startReplaceGroup(-1709071302);
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof MutableState)) {
            remembered = new ParcelableMutableState(null, AdjustmentMode.referential);
            composer.updateRememberedValue(remembered);
        }
        MutableState providerState = (MutableState) remembered;
        providerState.setValue(itemProvider.invoke());
        new SettingsComposables(prefetchState, modifier, measurePolicy, providerState, 0).invoke(null, composer, 0);
        composer.endReplaceGroup();
    }
}
