package unnamed;

/**
 * The body of a popup page (receiver: its column scope). Kind 1 shows the popup's progress message
 * and a "完成" button that runs doneClicked and closes the popup.
 */
public final class PopupContentLambda implements ComposableLambda3 {
    public final int kind;
    public final Object popup;
    public final Runnable doneClicked;

    public PopupContentLambda(int kind, Object popup, Runnable doneClicked) {
        this.kind = kind;
        this.popup = popup;
        this.doneClicked = doneClicked;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            Cancellable dialog = (Cancellable) popup;
            String message = dialog.progress().message;
            if (message != null && !message.isEmpty()) {
                composer.startReplaceGroup(-1404315390);
                DialogHelper.bodyText(message, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1404315389);
                composer.endReplaceGroup();
            }
            Object onDone = composer.rememberedValue();
            if (composer.changedInstance(dialog) | composer.changedInstance(doneClicked) || onDone == Opcodes.LIST_TYPE) {
                onDone = (Action) () -> {
                    if (doneClicked != null) {
                        doneClicked.run();
                    }
                    dialog.dismiss();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onDone);
            }
            AppUtils.button("完成", onDone, ConfigUtils.withTestTag(Padding.horizontalOverscrollEffect, "popup.done"), false,
                    0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4088);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
