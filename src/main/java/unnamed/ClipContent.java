package unnamed;

/**
 * The draw of a text selection handle: draws the content, then, while visible says so, the handle
 * image tinted by its filter, mirrored for a left handle.
 */
public final class ClipContent implements Parser {
    public final Action visible;
    public final boolean isLeft;
    public final BitmapHolder image;
    public final LayerOptions filter;

    public ClipContent(Action visible, boolean isLeft, BitmapHolder image, LayerOptions filter) {
        this.visible = visible;
        this.isLeft = isLeft;
        this.image = image;
        this.filter = filter;
    }

    @Override
    public Object invoke(Object receiver) {
        DrawContentDelegate scope = (DrawContentDelegate) receiver;
        scope.drawContent();
        if (visible == null || Boolean.TRUE.equals(visible.invoke())) {
            scope.drawImage(image, filter, isLeft);
        }
        return Unit.INSTANCE;
    }
}
