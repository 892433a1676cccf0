package unnamed;

/**
 * One item of a composable context menu: a clickable row with an optional leading icon and its
 * label, in the menu's colours (the disabled ones while not enabled).
 */
public final class ContextMenuItemRow {
    /** Composes the item; leadingIcon (may be null) is called with (icon colour, Composer, changed). */
    public void bind(String label, Boolean enabled, RenderTarget colors, ComposableLambda3 leadingIcon, Action onClick, Composer composer, int changed) {
        composer.startReplaceGroup(-1428131622);
        boolean on = enabled == null || enabled;
        Callback0 click = () -> {
            onClick.invoke();
            return Unit.INSTANCE;
        };
        Modifier row = MiniMaxSpeechUtils.paddingSymmetric(
                MiniMaxSpeechUtils.clickable(Padding.horizontalOverscrollEffect, null, null, on, click), 12.0F, 8.0F);
        long iconColor = colors == null ? ColorValue.UNSPECIFIED : on ? colors.iconColor : colors.disabledIconColor;
        long textColor = colors == null ? ColorValue.UNSPECIFIED : on ? colors.textColor : colors.disabledTextColor;
        LayoutPlacer.emit(row, SettingItems.rowPolicy(composer), () -> {
            if (leadingIcon != null) {
                leadingIcon.invoke(new ColorValue(iconColor), composer, 0);
            }
            DialogUtils.text(label, null, textColor, 0L, null, 0L, null, 0L, 1, true, 1, 1, null, composer, 0, 0, 0x1010);
        }, composer);
        composer.endReplaceGroup();
    }
}
