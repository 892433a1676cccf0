/*
 * Composable body for a model configuration settings panel: invoke receives the Composer and
 * change flags and renders the section named by the string in groupState. The "main" section shows
 * the name field plus four summary rows, whose actions are StateAction objects on groupState with
 * indices 0 to 3. The "interface", "conversation", "parameters" and "contact" sections edit single
 * keys of the ConfigStore through AiChatHelper fields that all share patternHolder, job,
 * pendingState and nameState. Every conditional part opens a replace group in both branches, so
 * the group structure stays the same whichever branch runs.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public final class ModelConfigPanel implements BiActionHandler {
    public final ModelConfig config;
    public final ConfigStore values;
    /**
     * Shown as a message above the sections whenever non-null, and handed to every text field and
     * to the model list and contact actions.
     */
    public final MutableState nameState;
    /**
     * Also shown as a message when non-null; passed to the model list and contact actions as well.
     */
    public final MutableState subtitleState;
    /**
     * Holds the section name compared below: main, interface, conversation, parameters or contact;
     * any other value renders only the two messages.
     */
    public final MutableState groupState;
    public final HostnamePatternHolder patternHolder;
    public final CancellableJob job;
    public final MutableState pendingState;
    public final ArrayList protocols;
    public final Activity activity;
    /**
     * Boolean state behind the checkbox in the interface section; the apiKey field is emitted only
     * while it is true.
     */
    public final MutableState editingState;
    public final StorageHelper storage;
    public final Cancellable messageContact;
    public final MutableState lastState;

    public ModelConfigPanel(ModelConfig config, ConfigStore values, MutableState nameState, MutableState subtitleState, MutableState groupState, HostnamePatternHolder patternHolder, CancellableJob job, MutableState pendingState, ArrayList protocols, Activity activity, MutableState editingState, StorageHelper storage, Cancellable messageContact, MutableState lastState) {
        this.config = config;
        this.values = values;
        this.nameState = nameState;
        this.subtitleState = subtitleState;
        this.groupState = groupState;
        this.patternHolder = patternHolder;
        this.job = job;
        this.pendingState = pendingState;
        this.protocols = protocols;
        this.activity = activity;
        this.editingState = editingState;
        this.storage = storage;
        this.messageContact = messageContact;
        this.lastState = lastState;
    }

    @Override
    public final Object invoke(Object object, Object object0) {
        Composer composer = (Composer)object;
        int changed = (Integer)object0;
        // Compared with rememberedValue() to detect a slot where nothing is remembered yet, so
        // each action object is created once and then reused across recompositions.
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        // When the low two bits of changed equal 2 the second argument is false and the composer
        // may skip, which leads to skipToGroupEnd below; for example changed 2 gives (2 & 3) != 2
        // false and changed & 1 equal to 0.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String str = (String)this.nameState.getValue();
            // Both branches open a replace group with their own key, closed by the shared
            // end(false) after the if, so a message appearing or vanishing swaps one group instead
            // of shifting the groups after it.
            if (str == null) {
                (composer).startReplaceGroup(463487543);
            } else {
                (composer).startReplaceGroup(463487544);
                DialogHelper.showMessage(str, composer, 0);
            }
            composer.end(false);
            String str1 = (String)this.subtitleState.getValue();
            if (str1 == null) {
                (composer).startReplaceGroup(463513335);
            } else {
                (composer).startReplaceGroup(463513336);
                DialogHelper.showMessage(str1, composer, 0);
            }
            composer.end(false);
            // Main section: the name text field, then one summary row for each of the other four
            // sections.
            if (ObjectUtils.areEqual((String)this.groupState.getValue(), "main")) {
                composer.startReplaceGroup(463597191);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "name", "\u914d\u7f6e\u540d\u79f0", 80, false, composer, 8);
                String providerName = ProviderRegistry.nameFor(this.config.provider);
                String modelName = (String)this.values.get("modelName");
                if (modelName == null) {
                    modelName = "";
                }
                // Interface summary: provider name, a middle-dot separator, then modelName, or a
                // fixed placeholder label when modelName is missing or blank; a missing value is
                // first turned into "" so isBlank never receives null.
                String s = providerName + " \u00b7 " + (StringSearch.isBlank(modelName) ? "\u672a\u586b\u5199\u6a21\u578b" : modelName);
                EmptyModifier modifier = EmptyModifier.DEFAULT;
                Modifier interfaceTag = ConfigUtils.withTestTag(modifier, "ai.group.interface");
                // Looked up before creating so repeated compositions keep the same StateAction;
                // the other three rows follow the same pattern with indices 1, 2 and 3.
                Object interfaceAction = (composer).rememberedValue();
                if (interfaceAction == empty) {
                    interfaceAction = new StateAction(this.groupState, 0);
                    composer.updateRememberedValue(interfaceAction);
                }
                // Passes the test-tagged modifier, a fixed title, the summary text and the
                // remembered action; every row in this panel passes the same two trailing
                // integers.
                ConfirmDialog.show(interfaceTag, "\u63a5\u53e3\u4e0e\u6a21\u578b", null, s, null, null, null, null, (Action)interfaceAction, null, false, composer, 805306422, 32244);
                String s1 = "\u4e0a\u4e0b\u6587 " + this.values.get("contextRounds") + " \u8f6e";
                Modifier conversationTag = ConfigUtils.withTestTag(modifier, "ai.group.conversation");
                Object conversationAction = (composer).rememberedValue();
                if (conversationAction == empty) {
                    conversationAction = new StateAction(this.groupState, 1);
                    composer.updateRememberedValue(conversationAction);
                }
                ConfirmDialog.show(conversationTag, "\u63d0\u793a\u8bcd\u4e0e\u5bf9\u8bdd", null, s1, null, null, null, null, (Action)conversationAction, null, false, composer, 805306422, 32244);
                // The summary is one fixed label when responseMode equals "streaming" and another
                // for any other value, including a missing one.
                String s2 = ObjectUtils.areEqual(this.values.get("responseMode"), "streaming") ? "\u6d41\u5f0f" : "\u975e\u6d41\u5f0f";
                Modifier parametersTag = ConfigUtils.withTestTag(modifier, "ai.group.parameters");
                Object parametersAction = (composer).rememberedValue();
                if (parametersAction == empty) {
                    parametersAction = new StateAction(this.groupState, 2);
                    composer.updateRememberedValue(parametersAction);
                }
                ConfirmDialog.show(parametersTag, "\u8bf7\u6c42\u53c2\u6570", null, s2, null, null, null, null, (Action)parametersAction, null, false, composer, 805306422, 32244);
                String s3;
                // With messageContactEnabled exactly "true" the summary is the contact name,
                // falling back to a fixed label when that name is missing or blank; otherwise a
                // different fixed label is shown.
                if (ObjectUtils.areEqual(this.values.get("messageContactEnabled"), "true")) {
                    s3 = (String)this.values.get("messageContactName");
                    if (s3 == null) {
                        s3 = "";
                    }
                    if (StringSearch.isBlank(s3)) {
                        s3 = "\u5df2\u5f00\u542f";
                    }
                } else {
                    s3 = "\u672a\u5f00\u542f";
                }
                Modifier contactTag = ConfigUtils.withTestTag(modifier, "ai.group.contact");
                Object contactAction = (composer).rememberedValue();
                if (contactAction == empty) {
                    contactAction = new StateAction(this.groupState, 3);
                    composer.updateRememberedValue(contactAction);
                }
                ConfirmDialog.show(contactTag, "\u6a21\u578b\u8054\u7cfb\u4eba", null, s3, null, null, null, null, (Action)contactAction, null, false, composer, 805306422, 32244);
                (composer).end(false);
            } else {
                (composer).startReplaceGroup(464582216);
                composer.end(false);
            }
            // Interface section: protocol choice, API endpoint, API key, model name and model list
            // address fields, then the ModelListLambda column.
            if (ObjectUtils.areEqual((String)this.groupState.getValue(), "interface")) {
                composer.startReplaceGroup(464681354);
                AiChatHelper.showChoiceField(this.values, this.protocols, this.activity, this.patternHolder, this.job, this.pendingState, "protocol", "\u63a5\u53e3\u534f\u8bae", ModelConfig.PROTOCOL_LABELS, ModelConfig.PROTOCOL_IDS, composer);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "apiEndpoint", "API \u57fa\u7840\u5730\u5740", 8192, false, composer, 8);
                // Read here for the checkbox state; the state is read again below to decide
                // whether the key field is emitted.
                boolean editing = (Boolean)this.editingState.getValue();
                Object editAction = composer.rememberedValue();
                if (editAction == empty) {
                    editAction = new StateUpdateLambda(this.editingState, 0);
                    composer.updateRememberedValue(editAction);
                }
                String apiKey = (String)this.values.get("apiKey");
                // The checkbox summary only tells whether apiKey is empty or missing and never
                // shows the key itself; the remembered StateUpdateLambda is passed as the
                // checkbox's ConfigSource.
                CheckboxDialog.show(editing, (ConfigSource)editAction, "\u7f16\u8f91 API \u5bc6\u94a5", null, ((apiKey != null ? apiKey : "").length() == 0) ? "\u5c1a\u672a\u586b\u5199" : "\u5df2\u4fdd\u5b58\uff1b\u6253\u5f00\u540e\u53ef\u4fee\u6539", false, composer, 432, 16344);
                if (((Boolean)this.editingState.getValue()).booleanValue()) {
                    composer.startReplaceGroup(-1093377726);
                    AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "apiKey", "API Key\uff08\u4ec5\u4fdd\u5b58\u5728\u672c\u5730\uff09", 8192, false, composer, 8);
                } else {
                    composer.startReplaceGroup(465067304);
                }
                composer.end(false);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "modelName", "\u6a21\u578b\u540d\u79f0", 256, false, composer, 8);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "modelsEndpoint", "\u81ea\u5b9a\u4e49\u6a21\u578b\u5217\u8868\u5730\u5740\uff08\u53ef\u7559\u7a7a\uff09", 8192, false, composer, 8);
                // Built anew on every composition from the current states, wrapped by
                // ApiUtils.composableLambda under a fixed key and laid out in a column with 8.0f
                // spacing.
                ModelListLambda modelList = new ModelListLambda(this.pendingState, this.patternHolder, this.job, this.config, this.values, this.nameState, this.protocols, this.activity, this.subtitleState);
                ObjectUtils.column(null, new SpacedAlignedArrangement(8.0f, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(-8137647, modelList, composer), composer, 1572912, 61);
                composer.end(false);
            } else {
                composer.startReplaceGroup(466463048);
                composer.end(false);
            }
            // Conversation section: the systemPrompt and contextRounds fields.
            if (ObjectUtils.areEqual((String)this.groupState.getValue(), "conversation")) {
                composer.startReplaceGroup(466511904);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "systemPrompt", "\u4e00\u7ea7\u63d0\u793a\u8bcd", 64000, false, composer, 8);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "contextRounds", "\u4e0a\u4e0b\u6587\u8f6e\u6570\uff080\u201350\uff1b0 \u4e0d\u4fdd\u5b58\uff09", 3, false, composer, 8);
                composer.end(false);
            } else {
                composer.startReplaceGroup(466642600);
                composer.end(false);
            }
            // Parameters section: response mode, reasoning effort, timeout, the allowInsecureHttp
            // switch, three optional values each behind its own switch, then the customHeaders and
            // customParameters fields.
            if (ObjectUtils.areEqual((String)this.groupState.getValue(), "parameters")) {
                composer.startReplaceGroup(466716969);
                AiChatHelper.showChoiceField(this.values, this.protocols, this.activity, this.patternHolder, this.job, this.pendingState, "responseMode", "\u54cd\u5e94\u65b9\u5f0f", ModelConfig.RESPONSE_MODE_LABELS, ModelConfig.RESPONSE_MODE_IDS, composer);
                String protocol = (String)this.values.get("protocol");
                // An unset protocol is treated as "chat_completions" when choosing the reasoning
                // effort options.
                if (protocol == null) {
                    protocol = "chat_completions";
                }
                String[] effortLabels = ModelConfig.reasoningEffortsFor(protocol);
                // Element 0 of the label array is overwritten with a fixed label, so
                // reasoningEffortsFor must return at least one entry; the id array passed next
                // comes from a separate call.
                effortLabels[0] = "\u6a21\u578b\u9ed8\u8ba4";
                AiChatHelper.showChoiceField(this.values, this.protocols, this.activity, this.patternHolder, this.job, this.pendingState, "reasoningEffort", "\u63a8\u7406\u5f3a\u5ea6", effortLabels, ModelConfig.reasoningEffortsFor(protocol), composer);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "timeoutSeconds", "\u8d85\u65f6\u79d2\u6570\uff085\u2013120\uff09", 3, false, composer, 8);
                AiChatHelper.SettingSwitchField(this.values, "allowInsecureHttp", "\u5141\u8bb8\u4e0d\u5b89\u5168 HTTP", "\u4ec5\u5728\u4f60\u7684\u670d\u52a1\u660e\u786e\u9700\u8981 HTTP \u65f6\u5f00\u542f", composer, 438, 0);
                AiChatHelper.SettingSwitchField(this.values, "temperatureEnabled", "\u81ea\u5b9a\u4e49\u6e29\u5ea6", null, composer, 54, 4);
                // The boolean argument is true only while temperatureEnabled equals "true"; the
                // maxTokens and topP fields below follow their own switches the same way.
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "temperature", "\u6e29\u5ea6", 12, ObjectUtils.areEqual(this.values.get("temperatureEnabled"), "true"), composer, 0);
                AiChatHelper.SettingSwitchField(this.values, "maxTokensEnabled", "\u81ea\u5b9a\u4e49\u6700\u5927\u8f93\u51fa Token", null, composer, 54, 4);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "maxTokens", "\u6700\u5927\u8f93\u51fa Token", 8, ObjectUtils.areEqual(this.values.get("maxTokensEnabled"), "true"), composer, 0);
                AiChatHelper.SettingSwitchField(this.values, "topPEnabled", "\u81ea\u5b9a\u4e49 Top P", null, composer, 54, 4);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "topP", "Top P", 12, ObjectUtils.areEqual(this.values.get("topPEnabled"), "true"), composer, 0);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "customHeaders", "\u81ea\u5b9a\u4e49\u8bf7\u6c42\u5934\uff08\u5b57\u7b26\u4e32 JSON \u5bf9\u8c61\uff09", 64000, false, composer, 8);
                AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "customParameters", "\u81ea\u5b9a\u4e49\u8bf7\u6c42\u53c2\u6570\uff08JSON \u5bf9\u8c61\uff09", 64000, false, composer, 8);
                composer.end(false);
            } else {
                composer.startReplaceGroup(467700072);
                composer.end(false);
            }
            // Contact section: the enable switch, and while messageContactEnabled is "true" also
            // the contact name field and a column of ComposeFunction actions.
            if (ObjectUtils.areEqual((String)this.groupState.getValue(), "contact")) {
                composer.startReplaceGroup(467766505);
                AiChatHelper.SettingSwitchField(this.values, "messageContactEnabled", "\u6a21\u578b\u8054\u7cfb\u4eba", "\u5728 Nimbus \u6a21\u578b\u8bbe\u7f6e\u4e2d\u63d0\u4f9b\u72ec\u7acb\u8054\u7cfb\u4eba\u804a\u5929", composer, 438, 0);
                if (ObjectUtils.areEqual(this.values.get("messageContactEnabled"), "true")) {
                    composer.startReplaceGroup(467908175);
                    AiChatHelper.SettingTextField(this.values, this.patternHolder, this.job, this.pendingState, this.nameState, "messageContactName", "\u8054\u7cfb\u4eba\u540d\u5b57\uff08\u7559\u7a7a\u4f7f\u7528\u914d\u7f6e\u540d\u79f0\uff09", 80, false, composer, 8);
                    ComposeFunction contactActions = new ComposeFunction(this.activity, this.job, this.values, this.subtitleState, this.nameState, 0);
                    ObjectUtils.column(null, new SpacedAlignedArrangement(8.0f, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(-192181201, contactActions, composer), composer, 1572912, 61);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(468577992);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(468595848);
                composer.end(false);
            }
            // A second main-only block, emitted after all sections, adds the MainPanelLambda
            // column built with the activity, storage and messageContact.
            if (ObjectUtils.areEqual((String)this.groupState.getValue(), "main")) {
                composer.startReplaceGroup(468674619);
                MainPanelLambda mainPanel = new MainPanelLambda(this.config, this.protocols, this.activity, this.storage, this.messageContact, this.values, this.nameState, this.lastState, 0);
                ObjectUtils.column(null, new SpacedAlignedArrangement(8.0f, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(-1336122283, mainPanel, composer), composer, 1572912, 61);
                composer.end(false);
            } else {
                composer.startReplaceGroup(469978696);
                composer.end(false);
            }
        } else {
            // The flags allowed skipping, so the whole body is skipped and the earlier output is
            // kept.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
