package unnamed;

/**
 * MIUI-style text buttons: a rounded filled surface with a centred label that runs onClick when
 * tapped. A disabled button is drawn faded and ignores taps.
 */
public final class Buttons {
    /** Fill of an enabled button. */
    public static final long FILL = ColorValue.fromArgb(0xFFE8E8EC);
    /** Fill of a disabled button. */
    public static final long DISABLED_FILL = ColorValue.fromArgb(0xFFF3F3F5);

    private Buttons() {
    }

    /**
     * The text button. Defaults bits: 4 modifier, 8 enabled (true), 0x10 corner radius (16dp),
     * 0x20 minimum width (58dp), 0x40 minimum height (40dp).
     */
    public static void textButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1316226561);
        Modifier base = modifier == null || (defaults & 4) != 0 ? EmptyModifier.INSTANCE : modifier;
        boolean usedEnabled = (defaults & 8) != 0 || enabled;
        float radius = (defaults & 0x10) != 0 || cornerRadius <= 0.0F ? 16.0F : cornerRadius;
        float height = (defaults & 0x40) != 0 || minHeight <= 0.0F ? 40.0F : minHeight;
        // The label is padded so that one line of text gives at least the minimum height.
        float vertical = Math.max(8.0F, (height - 20.0F) / 2.0F);
        Callback0 click = () -> {
            if (onClick != null) {
                Composer.invokeLambda0(onClick);
            }
            return Unit.INSTANCE;
        };
        Modifier surface = base
                .then(new CanvasBox.DrawBehindElement(new DialogHelper.RoundFill(usedEnabled ? FILL : DISABLED_FILL, radius)));
        surface = MiniMaxSpeechUtils.clickableDefaults(surface, usedEnabled, text, null, null, click, 0);
        surface = MiniMaxSpeechUtils.paddingSymmetric(surface, 20.0F, vertical);
        LayoutPlacer.emit(surface, LayoutPlacer.boxPolicy(LayoutConstants.center, false), () ->
                MiniMaxSpeechUtils.basicText(text == null ? "" : text, EmptyModifier.INSTANCE, null, 1, true, 1, 1, composer, 0, 0), composer);
        composer.endReplaceGroup();
    }

    /** Same as textButton. */
    public static void button(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }
}
