package unnamed;

/**
 * Loading indicators. The ring spinner draws twelve dots on a circle; a highlight runs around it
 * once a second, driven by an infinite transition.
 */
public final class LoadingIndicators {
    private LoadingIndicators() {
    }

    /** A ring spinner in color (0: the theme primary) filling the modifier's size (default 24dp). */
    public static void RingSpinner(Object style, Modifier modifier, long color, Composer composer, int changed) {
        composer.startReplaceGroup(-1839640387);
        Object transitionValue = composer.rememberedValue();
        if (!(transitionValue instanceof InfiniteTransition)) {
            transitionValue = new InfiniteTransition();
            composer.updateRememberedValue(transitionValue);
        }
        InfiniteTransition transition = (InfiniteTransition) transitionValue;
        Object animationValue = composer.rememberedValue();
        if (!(animationValue instanceof TransitionValue)) {
            animationValue = new TransitionValue(transition, 0.0F, 1.0F, new RepeatableSpec(UiPresets.tween(1000, Easings.LINEAR, 0), RepeatMode.Restart));
            composer.updateRememberedValue(animationValue);
        }
        TransitionValue animation = (TransitionValue) animationValue;
        transition.add(animation);
        transition.run(0, composer);
        long used = color == 0L || color == ColorValue.UNSPECIFIED ? ColorValue.fromArgb(0xFF3482FF) : color;
        Modifier base = modifier == null ? Padding.dpSize(24.0F, 24.0F) : modifier;
        CanvasBox.draw(base, scope -> {
            long size = scope.getSize();
            float w = Offset.x(size);
            float h = Offset.y(size);
            float radius = Math.min(w, h) / 2.0F;
            float dot = radius / 4.0F;
            float head = animation.getValue() * 12.0F;
            for (int i = 0; i < 12; i++) {
                double angle = Math.PI * 2.0 * i / 12.0 - Math.PI / 2.0;
                float cx = w / 2.0F + (float) Math.cos(angle) * (radius - dot);
                float cy = h / 2.0F + (float) Math.sin(angle) * (radius - dot);
                float behind = (head - i + 12.0F) % 12.0F;
                float alpha = 1.0F - behind / 12.0F * 0.85F;
                long c = ColorValue.fromArgb(((int) (alpha * 255.0F) << 24) | (ColorValue.toArgb(used) & 0xFFFFFF));
                scope.fillRoundRect(c, Offset.pack(cx - dot / 2.0F, cy - dot / 2.0F), Offset.pack(dot, dot), Offset.pack(dot / 2.0F, dot / 2.0F), null);
            }
        }, composer, 0);
        composer.endReplaceGroup();
    }
}
