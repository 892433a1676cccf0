/*
 * Runs one of several fixed actions on a translation callback, chosen by the mode code set at
 * construction. The actions are: setting the status to a key, adding an input dialog, storing the
 * AI provider choice, stopping with a status message, or copying the callback's clipboard text to
 * the system clipboard. Every branch returns Unit.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

public final class ClipboardAction implements Action {
    public final int mode;
    public final TranslationCallback owner;

    public ClipboardAction(TranslationCallback receiver, int i) {
        this.mode = i;
        this.owner = receiver;
    }

    /**
     * The context argument is not read; this constructor always selects mode 5, which lands in the
     * copy branch.
     */
    public ClipboardAction(TranslationCallback translationPanelModel, ComposeContext composeContext) {
        this.mode = 5;
        this.owner = translationPanelModel;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        TranslationCallback owner = this.owner;
        // Modes 0 to 4 have their own branches; any other value, such as 5, falls to the copy
        // branch.
        switch (mode) {
            case 0:
                owner.statusState.setValue("test");
                return unit;
            case 1:
                owner.statusState.setValue("settings");
                return unit;
            case 2:
                // The new dialog is kept in owner.dialogs rather than dropped.
                owner.dialogs.add(AiChatHelper.createInputDialog(owner.activity, owner.config));
                return unit;
            case 3:
                owner.config.putString2("translation_provider", "ai");
                return unit;
            case 4:
                owner.stop();
                owner.showStatus("已停止翻译；未将内容交给其他应用。");
                return unit;
            default:
                // With no text to copy, nothing happens, not even a status message.
                String existing = (String) owner.clipboardText.getValue();
                if (existing != null) {
                    String status;
                    Object result;
                    try {
                        // A missing or unexpected clipboard service is turned into an exception,
                        // so it reaches the same failure path as an error from setPrimaryClip.
                        Object systemService = owner.activity.getSystemService("clipboard");
                        ClipboardManager manager;
                        if (systemService instanceof ClipboardManager) {
                            manager = (ClipboardManager) systemService;
                        } else {
                            manager = null;
                        }
                        if (manager == null) {
                            throw new IllegalStateException("Clipboard unavailable");
                        }
                        manager.setPrimaryClip(new ClipData("XAi AI 译文", new String[]{"text/plain"},
                                new ClipData.Item(existing)));
                        result = "译文已复制";
                    } catch (Throwable e) {
                        result = new FailureResult(e);
                    }
                    // A non-null exceptionOrNull chooses the failure status; otherwise result is
                    // the success string and is cast back.
                    if (ResultUtils.exceptionOrNull(result) != null) {
                        status = "无法复制到剪贴板";
                    } else {
                        status = (String) result;
                    }
                    owner.showStatus(status);
                }
                return unit;
        }
    }
}
