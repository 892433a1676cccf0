package unnamed;

import android.view.View;

/**
 * Shows a text context menu while its state is open: the menu's items go on the host view's
 * floating toolbar, which points at where the menu opened; dismissing the toolbar closes the
 * state, and closing the state hides the toolbar.
 */
public final class TextMenuUi {
    private TextMenuUi() {
    }

    public static void render(ContextState state, ContextMenuData data, Composer composer, int changed) {
        composer.startReplaceGroup(1447189339);
        View view = (View) composer.consume(CompositionLocals.localView);
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = new ToolbarMenu(view);
            composer.updateRememberedValue(remembered);
        }
        ToolbarMenu toolbar = (ToolbarMenu) remembered;
        boolean open = state.isOpen();
        if (open && data != null && !data.components.isEmpty()) {
            long at = state.offset();
            Action rect = () -> {
                float x = Offset.x(at);
                float y = Offset.y(at);
                return new FocusRectResult(x, y, x, y);
            };
            Parser builder = new Parser() {
                @Override
                public Object invoke(Object scope) {
                    MenuItems items = ((MenuScope) scope).items;
                    for (Object component : data.components) items.add(component);
                    return Unit.INSTANCE;
                }
            };
            toolbar.show(new MenuCallback(state::close, rect, builder));
        } else if (toolbar.isShown()) {
            toolbar.hide();
        }
        composer.endReplaceGroup();
    }
}
