package unnamed;

import java.util.List;

/**
 * MIUI-style setting rows: a title with an optional summary on the left and, on the right, the
 * row's trailing content (an arrow, a switch or the caller's own content). Tapping a row runs its
 * action; a switch row flips its value. Disabled rows ignore taps.
 */
public final class SettingItems {
    /** Track colour of a switch that is on. */
    public static final long SWITCH_ON = ColorValue.fromArgb(0xFF3482FF);
    /** Track colour of a switch that is off. */
    public static final long SWITCH_OFF = ColorValue.fromArgb(0xFFE6E6E6);
    /** The switch's colours: a white thumb (greyed while disabled) on the on or off track. */
    public static final SwitchColors SWITCH_COLORS = new SwitchColors(ColorValue.White, ColorValue.White,
            ColorValue.fromArgb(0xFFF5F5F5), ColorValue.fromArgb(0xFFF5F5F5), SWITCH_ON, SWITCH_OFF, SWITCH_ON, SWITCH_OFF);

    private SettingItems() {
    }

    /** A size of width by height dp, packed like an offset. */
    public static long dpSize(float width, float height) {
        return Offset.pack(width, height);
    }

    /** The (remembered) policy of a row: see RowSlots. */
    public static MeasurePolicy rowPolicy(Composer composer) {
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof RowSlots)) {
            remembered = new RowSlots();
            composer.updateRememberedValue(remembered);
        }
        return (MeasurePolicy) remembered;
    }

    /**
     * A row that opens something: title and summary, then trailing content or an arrow. onClick
     * (a function of no arguments) runs on a tap while enabled; defaults bit 0x400 means enabled.
     */
    public static void item(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1747226471);
        boolean usedEnabled = (defaults & 0x400) != 0 || enabled;
        Callback0 click = onClick == null ? null : () -> {
            Composer.invokeLambda0(onClick);
            return Unit.INSTANCE;
        };
        Object end = trailing != null ? trailing : onClick != null ? (Object) "›" : rightText;
        row(modifier, title, summary, end, click, usedEnabled, composer);
        composer.endReplaceGroup();
    }

    /** Same as item. */
    public static void entryRow(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /**
     * A row with a switch: tapping the row or the switch calls onCheckedChange with the flipped
     * value. defaults bit 0x2000 means enabled.
     */
    public static void switchRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1203713641);
        boolean usedEnabled = (defaults & 0x2000) != 0 || enabled;
        Callback0 toggle = onCheckedChange == null ? null : () -> {
            Composer.invokeLambda(onCheckedChange, !checked);
            return Unit.INSTANCE;
        };
        row(modifier, title, summary, new SwitchTrack(checked, usedEnabled), toggle, usedEnabled, composer);
        composer.endReplaceGroup();
    }

    /**
     * Emits one row. end is a String (shown as text), a SwitchTrack (drawn as a switch) or
     * composable content (composer, changed).
     */
    static void row(Modifier modifier, String title, String summary, Object end, Callback0 onClick, boolean enabled, Composer composer) {
        Modifier base = (modifier == null ? EmptyModifier.INSTANCE : modifier).then(Padding.horizontalOverscrollEffect);
        if (onClick != null) {
            base = MiniMaxSpeechUtils.clickableDefaults(base, enabled, title, null, null, onClick, 0);
        }
        base = MiniMaxSpeechUtils.paddingSymmetric(base, 28.0F, 14.0F);
        LayoutPlacer.emit(base, rowPolicy(composer), () -> {
            ColumnMeasurePolicy column = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
            LayoutPlacer.emit(EmptyModifier.INSTANCE, column, () -> {
                MiniMaxSpeechUtils.basicText(title == null ? "" : title, EmptyModifier.INSTANCE, null, 1, true, Integer.MAX_VALUE, 1, composer, 0, 0);
                if (summary != null && !summary.isEmpty()) {
                    MiniMaxSpeechUtils.basicText(summary, MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 0.0F, 2.0F, 0.0F, 0.0F, 0), null, 1, true, Integer.MAX_VALUE, 1, composer, 0, 0);
                }
            }, composer);
            if (end instanceof String) {
                MiniMaxSpeechUtils.basicText((String) end, MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 8.0F, 0.0F, 0.0F, 0.0F, 0), null, 1, false, 1, 1, composer, 0, 0);
            } else if (end instanceof SwitchTrack) {
                CanvasBox.draw(MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 8.0F, 0.0F, 0.0F, 0.0F, 0).then(Padding.dpSize(SwitchTrack.WIDTH, SwitchTrack.HEIGHT)), (SwitchTrack) end, composer, 0);
            } else if (end != null) {
                Composer.invokeLambda(end, composer, 0);
            }
        }, composer);
    }

    /** Draws a switch: a rounded track, blue when on, with the round thumb at the on or off end. */
    public static final class SwitchTrack implements DrawCallback {
        public static final float WIDTH = 49.0F;
        public static final float HEIGHT = 28.0F;
        public final boolean checked;
        public final boolean enabled;

        public SwitchTrack(boolean checked, boolean enabled) {
            this.checked = checked;
            this.enabled = enabled;
        }

        @Override
        public void onDraw(DrawContentDelegate scope) {
            long size = scope.getSize();
            float w = Offset.x(size);
            float h = Offset.y(size);
            SwitchColors colors = SWITCH_COLORS;
            long track = enabled ? (checked ? colors.checkedTrackColor : colors.uncheckedTrackColor)
                    : (checked ? colors.disabledCheckedTrackColor : colors.disabledUncheckedTrackColor);
            scope.fillRoundRect(track, 0L, size, Offset.pack(h / 2.0F, h / 2.0F), null);
            float inset = scope.ToPx(3.0F);
            float d = h - 2.0F * inset;
            float x = checked ? w - inset - d : inset;
            long thumb = enabled ? (checked ? colors.checkedThumbColor : colors.uncheckedThumbColor)
                    : (checked ? colors.disabledCheckedThumbColor : colors.disabledUncheckedThumbColor);
            scope.fillRoundRect(thumb, Offset.pack(x, inset), Offset.pack(d, d), Offset.pack(d / 2.0F, d / 2.0F), null);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SwitchTrack && ((SwitchTrack) other).checked == checked && ((SwitchTrack) other).enabled == enabled;
        }

        @Override
        public int hashCode() {
            return (checked ? 2 : 0) | (enabled ? 1 : 0);
        }
    }

    /**
     * The measure policy of a setting row: the trailing children are measured first at their own
     * size, the first child gets the width left, and all are centred vertically.
     */
    public static final class RowSlots implements MeasurePolicy {
        @Override
        public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
            int count = measurables.size();
            SizedLayoutNode[] placeables = new SizedLayoutNode[count];
            int maxWidth = ConstraintMath.maxWidth(constraints);
            int trailingWidth = 0;
            int height = 0;
            for (int i = 1; i < count; i++) {
                int left = Math.max(0, maxWidth - trailingWidth);
                placeables[i] = ((Measurable) measurables.get(i)).measure(ConstraintMath.create(0, left, 0, ConstraintMath.Infinity));
                trailingWidth += placeables[i].centerX;
                height = Math.max(height, placeables[i].centerY);
            }
            if (count > 0) {
                int left = Math.max(0, maxWidth - trailingWidth);
                int min = maxWidth == ConstraintMath.Infinity ? 0 : left;
                placeables[0] = ((Measurable) measurables.get(0)).measure(ConstraintMath.create(min, left, 0, ConstraintMath.Infinity));
                height = Math.max(height, placeables[0].centerY);
            }
            int width = ConstraintMath.constrainWidth(count > 0 ? placeables[0].centerX + trailingWidth : 0, constraints);
            final int rowHeight = ConstraintMath.constrainHeight(height, constraints);
            final int rowWidth = width;
            return scope.layout(rowWidth, rowHeight, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
                int x = 0;
                if (placeables.length > 0) {
                    PlaceableNode.placeAtOffset(placementScope, placeables[0], 0, (rowHeight - placeables[0].centerY) / 2);
                    x = rowWidth - trailingWidth(placeables);
                }
                for (int i = 1; i < placeables.length; i++) {
                    PlaceableNode.placeAtOffset(placementScope, placeables[i], x, (rowHeight - placeables[i].centerY) / 2);
                    x += placeables[i].centerX;
                }
            });
        }

        static int trailingWidth(SizedLayoutNode[] placeables) {
            int w = 0;
            for (int i = 1; i < placeables.length; i++) {
                w += placeables[i].centerX;
            }
            return w;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof RowSlots;
        }

        @Override
        public int hashCode() {
            return RowSlots.class.hashCode();
        }
    }
}
