package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A slot of a screen that shows an image (an app's icon): renderDrawable draws a Drawable in it,
 * scaled to fit and centred, sized by the slot's modifier.
 */
public final class ComposeSlot {
    public final Modifier modifier;
    public final String contentDescription;

    public ComposeSlot(Modifier modifier, String contentDescription) {
        this.modifier = modifier;
        this.contentDescription = contentDescription;
    }

    /** Draws drawable in this slot; its bitmap is rendered once per drawable and remembered. */
    public final void renderDrawable(Drawable drawable, Composer composer, int changed) {
        composer.startRestartGroup(1360817457);
        boolean drawableChanged = composer.changed(drawable);
        Object remembered = composer.rememberedValue();
        if (drawableChanged || remembered == Opcodes.LIST_TYPE) {
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            remembered = new ImagePainter(new BitmapHolder(bitmap), ((long) width << 32) | (height & 0xffffffffL));
            composer.updateRememberedValue(remembered);
        }
        ImageViews.image((Painter) remembered, contentDescription, modifier == null ? EmptyModifier.INSTANCE : modifier,
                null, null, 1.0F, composer, 0, 0);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DispatchingComposeLambda(19, this, drawable);
        }
    }
}
