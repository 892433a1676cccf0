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

    /** Same as alertDialog, under the name its restart lambda (ParagraphStyleInvoker) calls. */
    public static void applyStyle(boolean show, Modifier modifier, String title, long titleColor, long summaryColor, long backgroundColor, boolean insetsPadding, Object onDismiss, long outsideMargin, long insideMargin, boolean unused1, boolean unused2, float maxWidth, Boolean dismissOnOutside, Object content, Composer composer, int changed) {
        alertDialog(show, modifier, title, titleColor, summaryColor, backgroundColor, insetsPadding, onDismiss, outsideMargin, insideMargin, unused1, unused2, maxWidth, dismissOnOutside, content, composer, changed);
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

    /** Shows the log viewer page in dialog: the same as content. */
    public static void show(android.app.Activity activity, Cancellable dialog, Composer composer, int changed) {
        content(activity, dialog, composer, changed);
    }

    /**
     * The log viewer page shown in dialog (opened from the about part of the settings): a title
     * bar whose back closes the dialog, then LogViewerContent over the journal's entries of this
     * process, newest first. The entries are read off the main thread, again whenever the query
     * changes.
     */
    public static void content(android.app.Activity activity, Cancellable dialog, Composer composer, int changed) {
        composer.startReplaceGroup(-1384203511);
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof LogPage)) {
            remembered = new LogPage(activity);
            composer.updateRememberedValue(remembered);
        }
        LogPage page = (LogPage) remembered;
        // Reading the query here recomposes this page when it changes, and the entries are read again.
        String query = (String) page.queryText.getValue();
        if (!query.equals(page.loadedQuery)) {
            page.load(query);
        }
        Action back = () -> {
            dialog.dismiss();
            return Unit.INSTANCE;
        };
        DialogHelper.showDialog("日志", null, back, false, (ComposableLambda3) (scope, c, f) -> {
            // Above the entries, so the list's length never pushes them out of the page.
            logActions(activity, page, (Composer) c);
            page.body.invoke(LogPage.NO_INSETS, c, 0);
            return Unit.INSTANCE;
        }, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /**
     * The viewer's copy and export controls (its note names them): copy puts the full lines of the
     * selected entries (all shown entries when none is selected) on the clipboard; export starts
     * the log export to a document the user picks.
     */
    static void logActions(android.app.Activity activity, LogPage page, Composer composer) {
        Action copy = () -> {
            java.util.Set selected = (java.util.Set) page.expanded.getValue();
            StringBuilder text = new StringBuilder();
            for (Object item : (java.util.List) page.entries.getValue()) {
                LogUiEntry entry = (LogUiEntry) item;
                if (selected.isEmpty() || selected.contains(entry.entryId)) {
                    text.append(entry.jsonl).append('\n');
                }
            }
            new DeferredActionRunnable(activity, "XAi logs", text.toString(), 15).run();
            return Unit.INSTANCE;
        };
        AppUtils.button("复制日志", copy, ConfigUtils.withTestTag(Padding.horizontalOverscrollEffect, "logs.copy"), false,
                0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4088);
        AppUtils.button("导出日志", new ActivityAction(activity, 1), ConfigUtils.withTestTag(Padding.horizontalOverscrollEffect, "logs.export"),
                false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4088);
    }

    /** The states of one log viewer page and the loading of its entries from the journal. */
    public static final class LogPage {
        /** Insets of zero on every edge: the page sits inside the dialog's own bar. */
        public static final InsetsValue NO_INSETS = new InsetsValue() {
            @Override
            public int getLeft(DensityConverter density, LayoutDirection layoutDirection) {
                return 0;
            }

            @Override
            public int getTop(DensityConverter density) {
                return 0;
            }

            @Override
            public int getRight(DensityConverter density, LayoutDirection layoutDirection) {
                return 0;
            }

            @Override
            public int getBottom(DensityConverter density) {
                return 0;
            }
        };
        /** At most this many matching entries are read. */
        public static final int LIMIT = 2000;

        public final MutableState debugEnabled = StateFactory.mutableStateOf(Analytics.JOURNAL.debugEnabled);
        public final MutableState queryText = StateFactory.mutableStateOf("");
        public final MutableState expanded = StateFactory.mutableStateOf(new java.util.LinkedHashSet());
        public final ParcelableMutableIntState shownCount = new ParcelableMutableIntState(ScreenContentLambda.LOG_PAGE);
        public final MutableState selectedFilter = StateFactory.mutableStateOf("all");
        public final MutableState sortOrder = StateFactory.mutableStateOf("newest");
        public final MutableState entries = StateFactory.mutableStateOf(java.util.Collections.emptyList());
        public final MutableState errorMessage = StateFactory.mutableStateOf(null);
        public final MutableState loadingFlag = StateFactory.mutableStateOf(false);
        public final MutableState missedCount = StateFactory.mutableStateOf(0L);
        public final MutableState readError = StateFactory.mutableStateOf(null);
        public final LogViewerContent body;
        public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        public String loadedQuery;
        private int generation;

        public LogPage(android.app.Activity activity) {
            body = new LogViewerContent(debugEnabled, queryText, activity, expanded, shownCount, selectedFilter, sortOrder,
                    entries, errorMessage, loadingFlag, missedCount, readError, 0);
        }

        /** Reads the entries matching query on a worker thread; a newer load supersedes an older one. */
        public void load(String query) {
            loadedQuery = query;
            int current = ++generation;
            loadingFlag.setValue(true);
            Thread worker = new Thread(() -> {
                java.util.List<LogUiEntry> rows = new java.util.ArrayList<>();
                long missed = 0L;
                String note = null;
                String failure = null;
                try {
                    LogJournal journal = Analytics.JOURNAL;
                    ItemSnapshot snapshot = journal.exportSnapshot("ALL", query, LIMIT, journal.producedSeq.get());
                    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM-dd HH:mm:ss.SSS", java.util.Locale.ROOT);
                    for (Object item : snapshot.items) {
                        LogEvent event = (LogEvent) item;
                        String location = event.stage == null || event.stage.isEmpty() ? event.feature : event.feature + "/" + event.stage;
                        rows.add(new LogUiEntry(event.eventId(), Format.levelName(event.level), format.format(new java.util.Date(event.timeMs)),
                                location, LogEvent.clip(event.text, 512), event.toJsonLine()));
                    }
                    // The journal gives oldest first; the page starts with the newest.
                    java.util.Collections.reverse(rows);
                    missed = snapshot.timestamp;
                    note = snapshot.note;
                } catch (Throwable error) {
                    failure = error.getClass().getSimpleName() + (error.getMessage() == null ? "" : ": " + error.getMessage());
                }
                long missedTotal = missed;
                String message = note;
                String readFailure = failure;
                mainHandler.post(() -> {
                    if (current != generation) {
                        return;
                    }
                    entries.setValue(rows);
                    missedCount.setValue(missedTotal);
                    errorMessage.setValue(message);
                    readError.setValue(readFailure);
                    loadingFlag.setValue(false);
                });
            }, "xai-log-viewer");
            worker.setDaemon(true);
            worker.start();
        }
    }
}
