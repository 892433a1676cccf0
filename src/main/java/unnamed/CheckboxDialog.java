package unnamed;

/**
 * Switch rows (see SettingItems.switchRow: checked, the change callback, title, modifier,
 * summary, enabled) and the alert dialog composable that shows a titled card in a dialog window
 * while its flag is set.
 */
public final class CheckboxDialog {
    private CheckboxDialog() {
    }

    public static void show(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    public static void toggleItem(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    public static void switchRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    public static void settingRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }

    /**
     * While show is true, a dialog window shows title and content (composer, changed) on a card
     * at most maxWidth dp wide; closing it from outside (back, tap outside) runs onDismiss. When
     * show turns false or the call leaves the composition, the window closes.
     */
    public static void alertDialog(boolean show, Modifier modifier, String title, long titleColor, long summaryColor, long backgroundColor, boolean insetsPadding, Object onDismiss, long outsideMargin, long insideMargin, boolean unused1, boolean unused2, float maxWidth, Boolean dismissOnOutside, Object content, Composer composer, int changed) {
        composer.startReplaceGroup(-461215427);
        android.content.Context context = (android.content.Context) composer.consume(CompositionLocals.LocalContext);
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof DialogHolder)) {
            remembered = new DialogHolder();
            composer.updateRememberedValue(remembered);
        }
        DialogHolder holder = (DialogHolder) remembered;
        holder.content.setValue(content);
        holder.title.setValue(title);
        if (show) {
            if (holder.dialog == null || !holder.dialog.isActive()) {
                android.app.Activity activity = activityOf(context);
                if (activity != null && !activity.isFinishing()) {
                    Runnable dismissed = () -> {
                        if (onDismiss != null) {
                            Composer.invokeLambda0(onDismiss);
                        }
                    };
                    Cancellable dialog = new Cancellable(activity, dismissed);
                    dialog.setCanceledOnTouchOutside(dismissOnOutside == null || dismissOnOutside);
                    holder.dialog = dialog;
                    dialog.setContent(new DialogBody(holder, modifier));
                }
            }
        } else {
            holder.release();
        }
        composer.endReplaceGroup();
    }

    static android.app.Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The dialog window of an alert dialog call, closed when the call leaves the composition. */
    public static final class DialogHolder implements ResourceLifecycle {
        public Cancellable dialog;
        public final ParcelableMutableState content = ApiHelpers.newValueHolder(null);
        public final ParcelableMutableState title = ApiHelpers.newValueHolder("");

        @Override
        public void load() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void release() {
            Cancellable open = dialog;
            dialog = null;
            if (open != null && open.isShowing()) {
                open.dismiss();
            }
        }
    }

    /** The dialog's content: a card with the title and the caller's content (read from states). */
    public static final class DialogBody implements ComposableLambda3 {
        public final DialogHolder holder;
        public final Modifier modifier;

        public DialogBody(DialogHolder holder, Modifier modifier) {
            this.holder = holder;
            this.modifier = modifier;
        }

        @Override
        public Object invoke(Object dialog, Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            Object content = holder.content.getValue();
            String title = (String) holder.title.getValue();
            Cards.card(modifier, new ComposableLambda3() {
                @Override
                public Object invoke(Object scope, Object c, Object ch) {
                    if (title != null && !title.isEmpty()) {
                        DialogHelper.title(title, composer, 0);
                    }
                    if (content != null) {
                        Composer.invokeLambda(content, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            }, composer);
            return Unit.INSTANCE;
        }
    }

    /**
     * Whether the start (or end) selection handle of the text field lies within the field's
     * bounds, where it can be shown; false without a layout or an attached field.
     */
    public static boolean isAtBoundary(PlayerViewModel manager, boolean isStartHandle) {
        TextFieldState state = manager.state;
        if (state == null || state.coordinates == null || !state.coordinates.isAttached()) {
            return false;
        }
        long position = manager.getCursorOffset(isStartHandle).packedValue;
        if (position == Offset.Unspecified) {
            return false;
        }
        long size = state.coordinates.getSize();
        float x = Offset.x(position);
        float y = Offset.y(position);
        return x >= 0.0F && x <= (int) (size >> 32) && y >= 0.0F && y <= (int) size;
    }
}
