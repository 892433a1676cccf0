/*
 * Draws a chat screen from shared MutableState fields: an optional avatar, a label until local
 * history is loaded, each visible turn, any error and status text, each pending attachment as a
 * removable item, the prompt field and a flow row of actions. The same state objects go to the
 * attachment remove tasks, the prompt change handler and ChatPanelContent, so updates made by
 * those callbacks are read by this body on its next run. When the composer reports nothing to
 * execute, drawing is skipped to the group end.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Composable body called with a Composer and an int of changed flags; the captured states are read
 * afresh on every call, so no drawn value is cached here except the remembered painter and
 * handlers.
 */
public final class ChatScreenContent implements BiActionHandler {
    public final MutableState avatar;
    public final MutableState historyLoaded;
    public final MutableState turns;
    public final MutableState errorText;
    public final MutableState statusText;
    public final MutableState attachments;
    public final MutableState inputError;
    public final MutableState prompt;
    public final Activity activity;
    public final CancellableJob job;
    public final RequestController cancellable;
    public final boolean enabled;
    public final ModelConfig modelConfig;
    public final HistoryCache historyCache;

    public ChatScreenContent(MutableState avatar, MutableState historyLoaded, MutableState turns, MutableState errorText, MutableState statusText, MutableState attachments, MutableState inputError, MutableState prompt, Activity activity, CancellableJob job, RequestController cancellable, boolean enabled, ModelConfig modelConfig, HistoryCache historyCache) {
        this.avatar = avatar;
        this.historyLoaded = historyLoaded;
        this.turns = turns;
        this.errorText = errorText;
        this.statusText = statusText;
        this.attachments = attachments;
        this.inputError = inputError;
        this.prompt = prompt;
        this.activity = activity;
        this.job = job;
        this.cancellable = cancellable;
        this.enabled = enabled;
        this.modelConfig = modelConfig;
        this.historyCache = historyCache;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int intValue = (Integer) second;
        // The low bit and the low two bits of the flags decide whether the composer must run this
        // body; if not, the else branch skips to the group end.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Bitmap bitmap = (Bitmap) this.avatar.getValue();
            // This is the value rememberedValue returns when nothing has been stored yet, and
            // every cache check below compares against it.
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (bitmap == null) {
                // Each optional section opens a replace group with distinct keys on both branches
                // and always closes it with end, so the group structure stays balanced whether or
                // not the section is drawn.
                composer.startReplaceGroup(-39267595);
            } else {
                composer.startReplaceGroup(-39267594);
                BitmapHolder bitmapHolder = new BitmapHolder(bitmap);
                Modifier sizeModifier = SizeModifiers.size(EmptyModifier.INSTANCE, 48.0f);
                BiasAlignment alignment = Alignments.CENTER;
                boolean changed = composer.changed(bitmapHolder);
                Object remembered = composer.rememberedValue();
                // The painter is rebuilt only when the holder differs from the last run or nothing
                // is remembered yet; otherwise the stored painter is reused.
                if (changed || remembered == empty) {
                    // Width in the high 32 bits, height in the low 32 bits
                    long size = (bitmap.getHeight() & 4294967295L) | ((long) bitmap.getWidth() << 32);
                    // Example: a 640 by 480 bitmap packs as 640 shifted left 32 bits OR 480, so
                    // the painter gets both dimensions in one long.
                    ImagePainter painter = new ImagePainter(bitmapHolder, size);
                    painter.quality = 1;
                    composer.updateRememberedValue(painter);
                    remembered = painter;
                }
                ImageViews.image((ImagePainter) remembered, "联系人头像", sizeModifier, alignment, ScaleModes.DEFAULT, 1.0f, composer, 440, 0);
            }
            composer.end(false);
            if (!(Boolean) this.historyLoaded.getValue()) {
                composer.startReplaceGroup(691472987);
                DialogHelper.label("正在读取本地历史…", composer, 6);
            } else {
                composer.startReplaceGroup(-39157544);
            }
            composer.end(false);
            composer.startReplaceGroup(691474728);
            // Each turn gets its own padded full-width box, with TurnContent drawing the turn
            // itself.
            for (VisibleTurn turn : (List<VisibleTurn>) this.turns.getValue()) {
                ImageViews.box(ApiUtils.padding(SizeModifiers.FILL_WIDTH, 0.0f, 4.0f, 1), ApiUtils.composableLambda(1290681537, new TurnContent(1, turn), composer), composer);
            }
            composer.end(false);
            String errorValue = (String) this.errorText.getValue();
            if (errorValue == null) {
                composer.startReplaceGroup(-38625616);
            } else {
                composer.startReplaceGroup(-38625615);
                Cards.card(null, ApiUtils.composableLambda(985557780, new MessageContent(errorValue, 1), composer), composer, 48);
            }
            composer.end(false);
            String statusValue = (String) this.statusText.getValue();
            if (statusValue == null) {
                composer.startReplaceGroup(-38563833);
            } else {
                composer.startReplaceGroup(-38563832);
                DialogHelper.label(statusValue, composer, 0);
            }
            composer.end(false);
            composer.startReplaceGroup(691494365);
            int i = 0;
            for (Object item : (List) this.attachments.getValue()) {
                int next = i + 1;
                // If the running index ever wraps past Integer.MAX_VALUE to a negative value, an
                // overflow error is thrown rather than using a negative index.
                if (i < 0) {
                    SharedHelpers.throwIndexOverflow();
                    throw null;
                }
                PendingAttachment attachment = (PendingAttachment) item;
                String title = "待发送：".concat(attachment.name);
                int type = attachment.type;
                String typeName;
                // Type 1 is labelled IMAGE, 2 VIDEO and 3 DOCUMENT; any other value reaches throw
                // null, which raises a NullPointerException.
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            throw null;
                        }
                        typeName = "DOCUMENT";
                    } else {
                        typeName = "VIDEO";
                    }
                } else {
                    typeName = "IMAGE";
                }
                String subtitle = typeName.concat(" · 点击移除；发送时读取");
                // The remove task is cached per index and recreated when i changes; ActionTask
                // gets the index and the input error and attachment states.
                boolean changed = composer.changed(i);
                Object onRemove = composer.rememberedValue();
                if (changed || onRemove == empty) {
                    onRemove = new ActionTask(i, 0, this.inputError, this.attachments);
                    composer.updateRememberedValue(onRemove);
                }
                ConfirmDialog.item(null, title, null, subtitle, null, null, null, null, (Action) onRemove, null, false, composer, 0, 32245);
                i = next;
            }
            composer.end(false);
            String promptText = (String) this.prompt.getValue();
            Modifier promptModifier = ConfigUtils.tagged(SizeModifiers.FILL_WIDTH, "ai.chat.prompt");
            Object onChange = composer.rememberedValue();
            // The change handler is built on the first run only and reused afterwards; it writes
            // to the input error and prompt states.
            if (onChange == empty) {
                onChange = new PromptChangeHandler(this.inputError, this.prompt, 2);
                composer.updateRememberedValue(onChange);
            }
            DialogHelper.inputField(promptText, (Parser) onChange, promptModifier, 0L, null, 0.0f, "消息或附件说明", false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 4194232);
            // The action row gets the activity, job, controller, enabled flag, model config,
            // history cache and every shared state, with children spaced 8 apart.
            RowLayouts.flowRow(null, new SpacedAlignedArrangement(8.0f, new EdgeAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(-28183803, new ChatPanelContent(this.activity, this.job, this.cancellable, this.enabled, this.modelConfig, this.historyCache, this.inputError, this.attachments, this.statusText, this.historyLoaded, this.prompt, this.errorText, this.turns), composer), composer, 1572912, 61);
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
