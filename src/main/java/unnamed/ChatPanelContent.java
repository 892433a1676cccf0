/*
 * Composable body that draws a row of titled panels for a chat input area: three media-picker
 * panels, then either a stop panel or a send panel, then a final panel that runs a TtsVoiceTask.
 * Each panel's action is built in the composer's remembered-value slot and reused until one of the
 * objects it captures changes. The MutableState fields are handed to those actions, so the actions
 * and this body read and write the same UI state. The change bitmask passed in decides whether the
 * body runs or the whole group is skipped.
 */
package unnamed;

import android.app.Activity;

public final class ChatPanelContent implements ComposableLambda3
{
    public final Activity activity;
    public final CancellableJob endCursor;
    public final RequestController env;
    public final boolean cost;
    public final ModelConfig hasNextPage;
    public final HistoryCache positive;
    public final MutableState pictureFlow;
    public final MutableState videoFlow;
    public final MutableState pendingState;
    public final MutableState id;
    public final MutableState extraState;
    public final MutableState index;
    public final MutableState createTime;

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final ComposeContext composeContext = (ComposeContext)o;
        final Composer composer = (Composer)o2;
        int n = (Integer)o3;
        // Bits 0x6 of the mask describe composeContext; when both are clear, the composer is
        // asked, and 4 is stored for changed or 2 for unchanged.
        if ((n & 0x6) == 0x0) {
            n |= composer.changed(composeContext) ? 4 : 2;
        }
        // The second argument is false only when n & 0x13 equals 0x12: n = 0x12 gives false, while
        // n = 0x14 gives 0x10 and so true.
        if (composer.shouldExecute(n & 0x1, (n & 0x13) != 0x12)) {
            final Activity activity = this.activity;
            final CancellableJob endCursor = this.endCursor;
            // A remembered value identical to this object is treated as an empty slot, so the
            // action is created even when no input changed.
            final AdjustmentMode empty = Opcodes.LIST_TYPE;
            // Each callback is remembered and only rebuilt when one of its inputs changed.
            boolean changed = composer.changedInstance(activity) | composer.changedInstance(endCursor);
            Object instance = composer.rememberedValue();
            if (changed || instance == empty) {
                // The last argument selects which picker the action serves; the three panels below
                // pass 0, 1 and 2.
                instance = new MediaPickerAction(activity, this.pictureFlow, this.videoFlow, this.pendingState, endCursor, 0);
                composer.updateRememberedValue(instance);
            }
            // The two trailing ints are bitmask arguments for renderTitledPanel; the send panel
            // passes 390 and 4088 instead because it also supplies a modifier.
            AppUtils.renderTitledPanel("\u56fe\u7247", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            changed = composer.changedInstance(activity) | composer.changedInstance(endCursor);
            instance = composer.rememberedValue();
            if (changed || instance == empty) {
                instance = new MediaPickerAction(activity, this.pictureFlow, this.videoFlow, this.pendingState, endCursor, 1);
                composer.updateRememberedValue(instance);
            }
            AppUtils.renderTitledPanel("\u89c6\u9891", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            changed = composer.changedInstance(activity) | composer.changedInstance(endCursor);
            instance = composer.rememberedValue();
            if (changed || instance == empty) {
                instance = new MediaPickerAction(activity, this.pictureFlow, this.videoFlow, this.pendingState, endCursor, 2);
                composer.updateRememberedValue(instance);
            }
            AppUtils.renderTitledPanel("\u6587\u4ef6", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            final RequestController env = this.env;
            // Reading pictureFlow here makes the choice follow its value on recomposition. The two
            // replace groups use different keys, so the stop and send branches keep separate
            // remembered slots.
            if ((Boolean)this.pictureFlow.getValue()) {
                composer.startReplaceGroup(-1314798688);
                changed = composer.changedInstance(env) | composer.changedInstance(endCursor);
                instance = composer.rememberedValue();
                if (changed || instance == empty) {
                    instance = new MultiTask(env, endCursor, this.pictureFlow, this.pendingState, 0);
                    composer.updateRememberedValue(instance);
                }
                AppUtils.renderTitledPanel("\u505c\u6b62", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                composer.end(false);
            }
            else {
                composer.startReplaceGroup(-1314792084);
                // The last term is true when the mask marked composeContext as changed (bits 0xE
                // equal to 4), which matters because SendAction captures composeContext.
                changed = composer.changedInstance(endCursor) | composer.changedInstance(activity) | composer.changedInstance(env) | composer.changed(this.cost) | composer.changedInstance(this.hasNextPage) | composer.changedInstance(this.positive) | (n & 0xE) == 0x4;
                instance = composer.rememberedValue();
                if (changed || instance == empty) {
                    // SendAction captures almost all of the panel's state, so any change in the
                    // listed inputs replaces it.
                    instance = new SendAction(endCursor, this.id, this.extraState, this.videoFlow, this.pictureFlow, this.pendingState, this.index, env, this.cost, this.hasNextPage, this.positive, activity, composeContext, this.createTime);
                    composer.updateRememberedValue(instance);
                }
                // Only the send panel gets a modifier, tagged "ai.chat.send" on top of
                // EmptyModifier.DEFAULT.
                AppUtils.renderTitledPanel("\u53d1\u9001", (Action)instance, ConfigUtils.withTag(EmptyModifier.DEFAULT, "ai.chat.send"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                composer.end(false);
            }
            changed = composer.changedInstance(env) | composer.changedInstance(endCursor);
            instance = composer.rememberedValue();
            if (changed || instance == empty) {
                // The final action is rebuilt only when env or endCursor changes, even though it
                // also holds four state objects.
                instance = new TtsVoiceTask(env, endCursor, this.pictureFlow, this.createTime, this.index, this.pendingState, 0);
                composer.updateRememberedValue(instance);
            }
            AppUtils.renderTitledPanel("\u6e05\u7a7a\u804a\u5929\u8bb0\u5f55", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        }
        else {
            // When execution is not required, the composer skips straight to the end of the group
            // and the previous panels stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    public ChatPanelContent(final Activity activity, final CancellableJob endCursor, final RequestController env, final boolean cost, final ModelConfig hasNextPage, final HistoryCache positive, final MutableState pictureFlow, final MutableState videoFlow, final MutableState pendingState, final MutableState id, final MutableState extraState, final MutableState index, final MutableState createTime) {
        this.activity = activity;
        this.endCursor = endCursor;
        this.env = env;
        this.cost = cost;
        this.hasNextPage = hasNextPage;
        this.positive = positive;
        this.pictureFlow = pictureFlow;
        this.videoFlow = videoFlow;
        this.pendingState = pendingState;
        this.id = id;
        this.extraState = extraState;
        this.index = index;
        this.createTime = createTime;
    }
}
