package unnamed;

/**
 * The panels inside the main screen's section cards. Slot 1 is the status panel: the module's own
 * status and X's status (as the diagnostics reply gave it), read from the host's state so the
 * panel recomposes when they change. Slot 2 is the actions panel: what the action rows below do,
 * and whether X has answered yet.
 */
public final class DialogPanel implements ComposableLambda3 {
    public final ActivityBridge host;
    public final int slot;

    public DialogPanel(ActivityBridge host, int slot) {
        this.host = host;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Composes unless changed & 17 equals 16 (nothing changed and skipping allowed).
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String framework = (String) host.frameworkStatus.getValue();
        String hostStatus = (String) host.hostStatus.getValue();
        boolean waiting = hostStatus == null || hostStatus.isEmpty();
        if (slot == 1) {
            composer.startReplaceGroup(1713211388);
            ConfirmDialog.item(null, "模块", null, framework == null || framework.isEmpty() ? "未知" : framework,
                    null, null, null, null, null, null, false, composer, 48, 32757);
            ConfirmDialog.item(null, "X", null, waiting ? "正在询问 X…" : hostStatus,
                    null, null, null, null, null, null, false, composer, 48, 32757);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1303451621);
            DialogHelper.bodyText("刷新状态会重新询问 X 的诊断信息；打开 X 启动宿主应用。", composer, 0);
            if (waiting) {
                DialogHelper.bodyText("X 尚未回应：请确认已在 LSPosed 中为 X 启用本模块。", composer, 0);
            }
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
