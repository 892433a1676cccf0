/*
 * Composable body of a download settings section that picks one of two layouts from a boolean
 * MutableState. When the state is false it shows a summary list: the entries enabled by flags, the
 * download method, the save directory, a direct-save toggle, and then either third-party interface
 * settings or a custom file name toggle with a name template. When the state is true it shows
 * three toggles backed by the same flag keys the summary lists. Click handlers are kept in the
 * composer's remembered slots and rebuilt only when their captured inputs change, and each branch
 * opens and closes its own replace group.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public final class DownloadSettingsComposable implements BiActionHandler {
    /**
     * Boolean option flags read by key; the summary section list and the three toggles use the
     * same three keys.
     */
    public final OptionsMap flags;
    public final SettingsStore downloadRouter;
    /**
     * identified and thirdParty choose the method summary text, the direct-save flag key and which
     * sub-section is shown.
     */
    public final boolean identified;
    public final boolean thirdParty;
    /**
     * options, activity and prefs are captured by the handlers that need them, and a new instance
     * of any of them makes the composer rebuild those handlers.
     */
    public final ArrayList options;
    public final Activity activity;
    public final StorageHelper prefs;
    public final MediaDownloadSettings customTemplate;
    public final Cancellable templateState;
    /**
     * Its value selects the summary layout (false) or the toggle layout (true).
     */
    public final MutableState enabledState;

    public DownloadSettingsComposable(OptionsMap flags, SettingsStore downloadRouter, boolean identified, boolean thirdParty, ArrayList options, Activity activity, StorageHelper prefs, MediaDownloadSettings mediaDownloadSettings, Cancellable cancellable, MutableState enabledState) {
        this.flags = flags;
        this.downloadRouter = downloadRouter;
        this.identified = identified;
        this.thirdParty = thirdParty;
        this.options = options;
        this.activity = activity;
        this.prefs = prefs;
        this.customTemplate = mediaDownloadSettings;
        this.templateState = cancellable;
        this.enabledState = enabledState;
    }

    /**
     * Reads the composer and change bits from the two arguments, emits one of the two layouts, and
     * always returns Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // The second argument is false only when the low two bits of changed equal 2 (for example
        // changed = 6 gives 6 & 3 = 2); when shouldExecute returns false, the whole body is
        // skipped through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            MutableState enabledState = this.enabledState;
            boolean expanded = (Boolean) enabledState.getValue();
            EmptyModifier modifierBase = EmptyModifier.INSTANCE;
            OptionsMap flags = this.flags;
            SettingsStore downloadRouter = this.downloadRouter;
            // This is the value the composer returns for a slot that holds nothing yet; each
            // remembered handler below is created on first composition by comparing against it.
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            // Each branch uses its own replace-group key and ends with composer.end(false), so
            // group starts and ends stay balanced.
            if (!expanded) {
                composer.startReplaceGroup(1203119843);
                // Each section pairs a label with the flag key it stands for, and the flag key is
                // read from the pair's second component.
                Iterable sections = SharedHelpers.listOfVarargs(new AnalyticsSection[]{
                        new AnalyticsSection("\u4e0b\u8f7d\u83dc\u5355", "enable_download_router"),
                        new AnalyticsSection("\u5bbf\u4e3b\u64cd\u4f5c", "show_download_controls"),
                        new AnalyticsSection("\u5206\u4eab\u83dc\u5355", "share_download_entry")});
                ArrayList enabledSections = new ArrayList<>();
                // Keeps only the sections whose flag is on, in the listed order; if no flag is on,
                // the list stays empty.
                for (Object section : sections) {
                    if (flags.getBoolean((String) ((AnalyticsSection) section).second)) {
                        enabledSections.add(section);
                    }
                }
                // The formatter captures nothing, so it is created once and reused across
                // recompositions.
                Object labelFormatter = composer.rememberedValue();
                if (labelFormatter == empty) {
                    labelFormatter = new SwitchLambda(23, (byte) 0);
                    composer.updateRememberedValue(labelFormatter);
                }
                // Joins the enabled sections with the given separator, turning each one into text
                // with the remembered formatter.
                String joined = ListUtils.joinToString(enabledSections, "\u3001", null, null, (Parser) labelFormatter, 30);
                // An empty join, meaning no enabled section, falls back to a fixed summary so the
                // item never shows a blank line.
                String summary = joined.length() == 0 ? "\u5c1a\u672a\u542f\u7528" : joined;
                Modifier entriesModifier = ConfigUtils.withTestTag(modifierBase, "downloads.entries");
                // Remembered without any change check, so it keeps the first enabledState it
                // captured.
                Object expandAction = composer.rememberedValue();
                if (expandAction == empty) {
                    expandAction = new StateAction(enabledState, 20);
                    composer.updateRememberedValue(expandAction);
                }
                // The entries item shows the joined summary, and clicking it runs the remembered
                // expand action.
                ConfirmDialog.item(entriesModifier, "\u4e0b\u8f7d\u5165\u53e3", null, summary, null, null, null, null, (Action) expandAction, null, false, composer, 805306422, 32244);
                boolean identified = this.identified;
                boolean thirdParty = this.thirdParty;
                // If identified is false, the first text is used whatever thirdParty is; otherwise
                // thirdParty chooses between the other two texts.
                String methodSummary = !identified ? "\u672a\u8bc6\u522b\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9"
                        : thirdParty ? "\u7b2c\u4e09\u65b9\u4e0b\u8f7d" : "\u5b98\u65b9\u4e0b\u8f7d";
                Modifier methodModifier = ConfigUtils.withTestTag(modifierBase, "downloads.method");
                ArrayList options = this.options;
                boolean optionsChanged = composer.changedInstance(options);
                Activity activity = this.activity;
                // The non-short-circuit | makes every change check run on each pass, whatever the
                // earlier checks return.
                boolean methodInvalid = optionsChanged | composer.changedInstance(activity) | composer.changed(identified) | composer.changed(thirdParty) | composer.changedInstance(downloadRouter);
                Object methodAction = composer.rememberedValue();
                // The method handler is rebuilt when any of its five captured inputs changed, or
                // on first composition.
                if (methodInvalid || methodAction == empty) {
                    methodAction = new DownloadSourceAction(options, activity, identified, thirdParty, downloadRouter);
                    composer.updateRememberedValue(methodAction);
                }
                ConfirmDialog.item(methodModifier, "\u4e0b\u8f7d\u65b9\u5f0f", null, methodSummary, null, null, null, null, (Action) methodAction, null, false, composer, 54, 32244);
                ComposableContent defaults = null;
                StorageHelper prefs = this.prefs;
                // Stored directory URI; the loop below only decides whether it contains any
                // non-whitespace code point.
                String directoryUri = prefs.getString2("download_directory_uri");
                int length = directoryUri.length();
                int index = 0;
                String directorySummary;
                // A blank stored URI means the default folder is used
                while (true) {
                    // The end of the string is reached only when every code point was whitespace;
                    // for example "" or "  " ends here.
                    if (index >= length) {
                        directorySummary = "Download/xai\uff08\u9ed8\u8ba4\uff09";
                        break;
                    }
                    // Steps by code point, advancing with Character.charCount, so a surrogate pair
                    // moves two chars and is tested as one character.
                    int codePoint = directoryUri.codePointAt(index);
                    // The first non-whitespace code point ends the loop and switches the summary
                    // to the second fixed text.
                    if (!Character.isWhitespace(codePoint)) {
                        directorySummary = "\u7cfb\u7edf\u6587\u4ef6\u5939\uff08\u4e0b\u8f7d\u65f6\u68c0\u67e5\u6388\u6743\uff09";
                        break;
                    }
                    index += Character.charCount(codePoint);
                }
                Modifier directoryModifier = ConfigUtils.withTestTag(modifierBase, "downloads.directory");
                // options, activity and prefs invalidate the directory handler; the same
                // BackupActionTask class is used again below, with first argument 2 for the
                // third-party settings.
                boolean directoryInvalid = composer.changedInstance(options) | composer.changedInstance(activity) | composer.changedInstance(prefs);
                Object directoryAction = composer.rememberedValue();
                if (directoryInvalid || directoryAction == empty) {
                    directoryAction = new BackupActionTask(1, prefs, activity, options);
                    composer.updateRememberedValue(directoryAction);
                }
                ConfirmDialog.item(directoryModifier, "\u4fdd\u5b58\u4f4d\u7f6e", null, directorySummary, null, null, null, null, (Action) directoryAction, null, false, composer, 54, 32244);
                // The section title follows thirdParty only, even when identified is false.
                NavBarHelper.title(thirdParty ? "\u7b2c\u4e09\u65b9\u4e0b\u8f7d" : "\u5b98\u65b9\u4e0b\u8f7d", composer, 0);
                String directKey;
                // thirdParty picks the flag key behind the direct-save toggle, and the key is also
                // a change input for its handler, so switching modes rebuilds that handler.
                if (thirdParty) {
                    directKey = "third_party_download_direct";
                } else {
                    directKey = "download_official_direct";
                }
                boolean directEnabled = flags.getBoolean(directKey);
                String directSummary = thirdParty
                        ? "\u5173\u95ed\u65f6\u5148\u6309\u5a92\u4f53\u7c7b\u578b\u9009\u62e9\u5355\u9879\u3001\u591a\u9879\u6216\u5168\u90e8"
                        : "\u5173\u95ed\u65f6\u5148\u6309\u5a92\u4f53\u7c7b\u578b\u9009\u62e9\uff1b\u5168\u90e8\u4fdd\u5b58\u9ed8\u8ba4\u6bcf\u4efd\u89c6\u9891\u4f7f\u7528\u6700\u9ad8\u753b\u8d28";
                Modifier directModifier = ConfigUtils.withTestTag(modifierBase, "downloads.direct");
                boolean directInvalid = composer.changedInstance(downloadRouter) | composer.changed(directKey);
                Object directToggle = composer.rememberedValue();
                if (directInvalid || directToggle == empty) {
                    directToggle = new LambdaDispatcher(10, downloadRouter, directKey);
                    composer.updateRememberedValue(directToggle);
                }
                // The toggle shows the flag stored under the chosen key, and its summary text also
                // depends on thirdParty.
                CheckboxDialog.toggleItem(directEnabled, (Parser) directToggle, "\u76f4\u63a5\u4fdd\u5b58\u5168\u90e8\u5a92\u4f53", directModifier, directSummary, false, composer, 3456, 16336);
                // Third-party mode shows the interface settings item and a hint; otherwise the
                // custom name toggle and the name template item appear, each sub-branch under its
                // own replace-group key.
                if (thirdParty) {
                    composer.startReplaceGroup(1204860834);
                    Modifier thirdPartyModifier = ConfigUtils.withTestTag(modifierBase, "downloads.third_party");
                    boolean thirdPartyInvalid = composer.changedInstance(options) | composer.changedInstance(activity) | composer.changedInstance(prefs);
                    Object thirdPartyAction = composer.rememberedValue();
                    if (thirdPartyInvalid || thirdPartyAction == empty) {
                        thirdPartyAction = new BackupActionTask(2, prefs, activity, options);
                        composer.updateRememberedValue(thirdPartyAction);
                    }
                    ConfirmDialog.item(thirdPartyModifier, "\u7b2c\u4e09\u65b9\u63a5\u53e3\u8bbe\u7f6e", null,
                            "GET \u8bf7\u6c42\u3001\u53c2\u6570\u3001\u7b7e\u540d\u3001\u54cd\u5e94\u4e0e\u4e0b\u8f7d/\u547d\u540d\u5b57\u6bb5",
                            null, null, null, null, (Action) thirdPartyAction, null, false, composer, 3126, 32244);
                    DialogHelper.hint("\u7b2c\u4e09\u65b9\u6587\u4ef6\u540d\u4f7f\u7528\u6240\u9009\u547d\u540d\u5b57\u6bb5\uff1b\u89e3\u6790\u51ed\u636e\u53ea\u53d1\u7ed9\u89e3\u6790\u63a5\u53e3\uff0c\u5a92\u4f53\u4fdd\u5b58\u4f7f\u7528\u72ec\u7acb\u65e0\u51ed\u636e\u8fde\u63a5\u3002",
                            composer, 6);
                    // Closes the third-party group; the outer summary group is closed after the
                    // if/else.
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1205230602);
                    MediaDownloadSettings customTemplate = this.customTemplate;
                    // customNameEnabled and nameTemplate are read from the settings object passed
                    // in at construction, not from the flags.
                    boolean customNameEnabled = customTemplate.customNameEnabled;
                    boolean routerChanged = composer.changedInstance(downloadRouter);
                    Object customNameToggle = composer.rememberedValue();
                    if (routerChanged || customNameToggle == empty) {
                        customNameToggle = new DownloadToggleHandler(downloadRouter, 2);
                        composer.updateRememberedValue(customNameToggle);
                    }
                    CheckboxDialog.toggleItem(customNameEnabled, (Parser) customNameToggle, "\u81ea\u5b9a\u4e49\u6587\u4ef6\u540d", ConfigUtils.withTestTag(modifierBase, "downloads.custom_name"),
                            null, false, composer, 3456, 16368);
                    // The cast requires nameTemplate to hold a String, which is then shown as the
                    // item's summary.
                    String template = (String) customTemplate.nameTemplate;
                    Modifier templateModifier = ConfigUtils.withTestTag(modifierBase, "downloads.template");
                    boolean templateInvalid = composer.changedInstance(options) | composer.changedInstance(activity) | composer.changedInstance(customTemplate);
                    Cancellable templateState = this.templateState;
                    // A change to any of the five captured inputs builds a fresh MultiTask for the
                    // template item.
                    boolean templateActionInvalid = templateInvalid | composer.changedInstance(templateState) | composer.changedInstance(downloadRouter);
                    Object templateAction = composer.rememberedValue();
                    if (templateActionInvalid || templateAction == empty) {
                        templateAction = new MultiTask(options, activity, customTemplate, templateState, downloadRouter);
                        composer.updateRememberedValue(templateAction);
                    }
                    ConfirmDialog.item(templateModifier, "\u6587\u4ef6\u540d\u6a21\u677f", null, template, null, null, null, null, (Action) templateAction, null, false,
                            composer, 54, 32244);
                    composer.end(false);
                }
                // Closes the outer summary group, after the inner group was closed in its own
                // branch.
                composer.end(false);
            } else {
                composer.startReplaceGroup(1202199949);
                // Toggle layout: each flag shown here is one of the keys in the summary section
                // list, so turning it on adds that section to the summary.
                boolean routerEnabled = flags.getBoolean("enable_download_router");
                Modifier routerModifier = ConfigUtils.withTestTag(modifierBase, "downloads.router");
                boolean routerChanged = composer.changedInstance(downloadRouter);
                Object routerToggle = composer.rememberedValue();
                if (routerChanged || routerToggle == empty) {
                    // The second argument of DownloadToggleHandler differs per toggle (3, 0 and 1
                    // here, 2 for the custom name), and each handler is rebuilt only when
                    // downloadRouter changes.
                    routerToggle = new DownloadToggleHandler(downloadRouter, 3);
                    composer.updateRememberedValue(routerToggle);
                }
                CheckboxDialog.toggleItem(routerEnabled, (Parser) routerToggle, "\u542f\u7528\u4e0b\u8f7d\u83dc\u5355", routerModifier,
                        "\u70b9\u51fb\u5df2\u9002\u914d\u7684\u5a92\u4f53\u4e0b\u8f7d\u64cd\u4f5c\u65f6\uff0c\u4f7f\u7528\u4e0b\u65b9\u9009\u62e9\u7684\u4e0b\u8f7d\u65b9\u5f0f",
                        false, composer, 200064, 16336);
                boolean controlsEnabled = flags.getBoolean("show_download_controls");
                Modifier controlsModifier = ConfigUtils.withTestTag(modifierBase, "downloads.controls");
                boolean controlsChanged = composer.changedInstance(downloadRouter);
                Object controlsToggle = composer.rememberedValue();
                if (controlsChanged || controlsToggle == empty) {
                    controlsToggle = new DownloadToggleHandler(downloadRouter, 0);
                    composer.updateRememberedValue(controlsToggle);
                }
                CheckboxDialog.toggleItem(controlsEnabled, (Parser) controlsToggle, "\u663e\u793a\u5bbf\u4e3b\u4e0b\u8f7d\u64cd\u4f5c", controlsModifier,
                        "\u5728 X \u7684\u76f8\u5173\u5a92\u4f53\u83dc\u5355\u663e\u793a\u53ef\u7528\u7684\u4e0b\u8f7d\u64cd\u4f5c",
                        false, composer, 200064, 16336);
                boolean shareEnabled = flags.getBoolean("share_download_entry");
                Modifier shareModifier = ConfigUtils.withTestTag(modifierBase, "downloads.share");
                boolean shareChanged = composer.changedInstance(downloadRouter);
                Object shareToggle = composer.rememberedValue();
                if (shareChanged || shareToggle == empty) {
                    shareToggle = new DownloadToggleHandler(downloadRouter, 1);
                    composer.updateRememberedValue(shareToggle);
                }
                CheckboxDialog.toggleItem(shareEnabled, (Parser) shareToggle, "\u5206\u4eab\u83dc\u5355\u4e0b\u8f7d", shareModifier,
                        "\u5728\u5df2\u9002\u914d\u7684\u5206\u4eab\u83dc\u5355\u663e\u793a XAi \u4e0b\u8f7d", false,
                        composer, 200064, 16336);
                composer.end(false);
            }
        } else {
            // A skipped pass emits nothing new and still returns Unit.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
