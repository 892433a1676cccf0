package unnamed;

import android.app.Activity;

/**
 * Renders the chat panel's action buttons: three picker actions, then either the stop or the send
 * action depending on pictureFlow, then the clear-history action.
 */
public final class ChatPanelContent implements ComposableLambda3
{
    public final Activity activity;
    public final CancellableJob endCursor;
    public final Cancellable env;
    public final boolean cost;
    public final ModelConfig hasNextPage;
    public final HistoryCache positive;
    public final fg1 pictureFlow;
    public final fg1 videoFlow;
    public final fg1 pendingState;
    public final fg1 id;
    public final fg1 extraState;
    public final fg1 index;
    public final fg1 createTime;

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final ComposeContext composeContext = (ComposeContext)o;
        final bi composer = (bi)o2;
        int n = (Integer)o3;
        // Bits 1 to 3 of n carry composeContext's change state. If neither bit is set, the
        // composer is asked: 4 means changed, 2 means unchanged. This is why (n & 0xE) == 4 later
        // means the context changed.
        if ((n & 0x6) == 0x0) {
            n |= composer.f(composeContext) ? 4 : 2;
        }
        // When the masked flags equal 0x12, O() may let the whole body be skipped, and R() runs
        // instead.
        if (composer.O(n & 0x1, (n & 0x13) != 0x12)) {
            final Activity activity = this.activity;
            final CancellableJob endCursor = this.endCursor;
            // A slot still holding this sentinel has never stored a callback, which forces
            // creation on first composition.
            final AdjustmentMode empty = ku.a;
            // Each callback is remembered and only rebuilt when one of its inputs changed.
            boolean changed = composer.h(activity) | composer.h(endCursor);
            // Remembered slots are read in call order. Inserting, removing or reordering a
            // callback shifts which slot each L() reads.
            Object instance = composer.L();
            if (changed || instance == empty) {
                instance = new MediaPickerAction(activity, this.pictureFlow, this.videoFlow, this.pendingState, endCursor, 0);
                composer.f0(instance);
            }
            AppUtils.renderTitledPanel("\u56fe\u7247", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            changed = composer.h(activity) | composer.h(endCursor);
            instance = composer.L();
            if (changed || instance == empty) {
                instance = new MediaPickerAction(activity, this.pictureFlow, this.videoFlow, this.pendingState, endCursor, 1);
                composer.f0(instance);
            }
            AppUtils.renderTitledPanel("\u89c6\u9891", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            changed = composer.h(activity) | composer.h(endCursor);
            instance = composer.L();
            if (changed || instance == empty) {
                instance = new MediaPickerAction(activity, this.pictureFlow, this.videoFlow, this.pendingState, endCursor, 2);
                composer.f0(instance);
            }
            AppUtils.renderTitledPanel("\u6587\u4ef6", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            final Cancellable env = this.env;
            // Each branch opens its own keyed group and closes it with p(false). This keeps the
            // stop and send slots apart when pictureFlow toggles.
            if ((Boolean)this.pictureFlow.getValue()) {
                composer.W(-1314798688);
                changed = composer.h(env) | composer.h(endCursor);
                instance = composer.L();
                if (changed || instance == empty) {
                    instance = new MultiTask(env, endCursor, this.pictureFlow, this.pendingState, 0);
                    composer.f0(instance);
                }
                AppUtils.renderTitledPanel("\u505c\u6b62", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                composer.p(false);
            }
            else {
                composer.W(-1314792084);
                // The fg1 state holders are not part of this key. Replacing only those does not
                // rebuild the SendAction.
                changed = composer.h(endCursor) | composer.h(activity) | composer.h(env) | composer.g(this.cost) | composer.h(this.hasNextPage) | composer.h(this.positive) | (n & 0xE) == 0x4;
                instance = composer.L();
                if (changed || instance == empty) {
                    instance = new SendAction(endCursor, this.id, this.extraState, this.videoFlow, this.pictureFlow, this.pendingState, this.index, env, this.cost, this.hasNextPage, this.positive, activity, composeContext, this.createTime);
                    composer.f0(instance);
                }
                AppUtils.renderTitledPanel("\u53d1\u9001", (Action)instance, ConfigUtils.withTag(GestureKind.DEFAULT, "ai.chat.send"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                composer.p(false);
            }
            changed = composer.h(env) | composer.h(endCursor);
            instance = composer.L();
            if (changed || instance == empty) {
                instance = new TtsVoiceTask(env, endCursor, this.pictureFlow, this.createTime, this.index, this.pendingState, 0);
                composer.f0(instance);
            }
            AppUtils.renderTitledPanel("\u6e05\u7a7a\u804a\u5929\u8bb0\u5f55", (Action)instance, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        }
        else {
            // Skipping keeps the previous output and the remembered callbacks.
            composer.R();
        }
        return al2.a;
    }

    public ChatPanelContent(final Activity activity, final CancellableJob endCursor, final Cancellable env, final boolean cost, final ModelConfig hasNextPage, final HistoryCache positive, final fg1 pictureFlow, final fg1 videoFlow, final fg1 pendingState, final fg1 id, final fg1 extraState, final fg1 index, final fg1 createTime) {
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
