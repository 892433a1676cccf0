/*
 * Three-argument composable body whose action code chooses the content. Code 0 emits a single item
 * tagged about.logs, whose click handler is an ActivityAction built from the held activity. Any
 * other code treats the first argument as a sheet state and renders CheckboxDialog content for it
 * together with the activity.
 */
package unnamed;

import android.app.Activity;

public final class SettingsSectionContent implements ComposableLambda3 {
    public final int action;
    public final Activity activity;

    public SettingsSectionContent(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object0, Object object1, Object object2) {
        Activity activity = this.activity;
        switch (this.action) {
            case 0: {
                ComposeContext scope = (ComposeContext) object0;
                Composer composer0 = (Composer) object1;
                int v = (Integer) object2;
                // Mask 0x11 tests bits 0 and 4, so the second argument is false only for v & 0x11
                // == 16; for example v = 16 gives false and v = 17 gives true.
                if (composer0.shouldExecute(v & 1, (v & 0x11) != 16)) {
                    Modifier logsModifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "about.logs");
                    boolean activityChanged = composer0.changedInstance(activity);
                    Object openLogs = composer0.rememberedValue();
                    // The handler is rebuilt whenever the activity instance changes, so it does
                    // not keep an older activity.
                    if (activityChanged || openLogs == Opcodes.LIST_TYPE) {
                        openLogs = new ActivityAction(activity, 0);
                        composer0.updateRememberedValue(openLogs);
                    }
                    ConfirmDialog.item(logsModifier, "\u67e5\u770b\u65e5\u5fd7", null,
                            "\u67e5\u770b\u5f53\u524d X \u8fdb\u7a0b\u7684\u8131\u654f\u65e5\u5fd7", null, null,
                            null, null, (Action) openLogs, null, false, composer0, 3126, 32244);
                } else {
                    composer0.skipToGroupEnd();
                }
                return Unit.a;
            }
            default: {
                Cancellable sheetState = (Cancellable) object0;
                Composer composer1 = (Composer) object1;
                int v1 = (Integer) object2;
                // When bits 1–2 hold no change information, the composer is asked whether
                // sheetState changed, with bit 3 choosing changedInstance over changed; the result
                // sets 4 for changed or 2 for unchanged.
                if ((v1 & 6) == 0) {
                    v1 |= ((v1 & 8) == 0 ? composer1.changed(sheetState) : composer1.changedInstance(sheetState)) ? 4 : 2;
                }
                // Mask 0x13 covers bits 0, 1 and 4, so the second argument is false only for 18;
                // for example, an unchanged sheet (|2) with bit 4 set and bit 0 clear gives 18.
                if (composer1.shouldExecute(v1 & 1, (v1 & 0x13) != 18)) {
                    // Shifts the sheet's change bits up one parameter slot, masks them to 0x70 and
                    // sets 0x40; for example v1 = 4 gives 32 | 64 = 96.
                    CheckboxDialog.content(activity, sheetState, composer1, v1 << 3 & 0x70 | 0x40);
                } else {
                    composer1.skipToGroupEnd();
                }
                return Unit.a;
            }
        }
    }
}
