/*
 * Acts as a five-argument callback whose `mode`, fixed at construction, picks between two jobs.
 * Modes 0 and 1 treat the arguments as a receiver, a `DataSource`, an `Action`, a `Composer` and a
 * change mask. They work out which arguments changed and either skip the group or call
 * `ComposableRenderer.render`. Any other mode treats the arguments as a `Context`, a resolved
 * activity, a read-only flag, a text and a packed selection range, and starts that activity with a
 * text-processing intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class ActionHandler implements MultiArgFunction {
    public final int mode;

    public ActionHandler(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Modes 0 and 1 run identical steps, and every value other than 0 and 1 falls to the
        // intent branch.
        int mode = this.mode;
        int $dirty;
        switch (mode) {
            case 0:
                ContentHolder $this$$receiver = (ContentHolder) p1;
                DataSource state = (DataSource) p2;
                Action content = (Action) p3;
                Composer $composer = (Composer) p4;
                int $changed = (Integer) p5;
                // Bits 1–2 (mask 6) hold the caller's verdict for the receiver; when both are
                // clear, the composer is asked and 4 (changed) or 2 (unchanged) is recorded, with
                // bit 3 choosing `changedInstance` over `changed`.
                if (($changed & 6) != 0) {
                    $dirty = $changed;
                } else {
                    $dirty = $changed | ((($changed & 8) == 0 ? $composer.changed($this$$receiver) : $composer.changedInstance($this$$receiver)) ? 4 : 2);
                }
                // The `state` slot uses mask 48 the same way, with bit 6 (64) choosing
                // `changedInstance`, and records 32 or 16.
                if (($changed & 48) == 0) {
                    $dirty |= (($changed & 64) == 0 ? $composer.changed(state) : $composer.changedInstance(state)) ? 32 : 16;
                }
                // The `content` slot (mask 384) is always compared by instance and records 256 or
                // 128.
                if (($changed & 384) == 0) {
                    $dirty |= $composer.changedInstance(content) ? 256 : 128;
                }
                // Example: `$changed` 0 and all three unchanged gives 2|16|128 = 146; 146 & 1171
                // is 146, not 1170, so the second argument to `shouldExecute` is true.
                if (!$composer.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
                    $composer.skipToGroupEnd();
                } else {
                    // Only bits 1–9 of the dirty mask are passed on, so bit 0 is cleared.
                    ComposableRenderer.render($this$$receiver, state, content, $composer, $dirty & 1022);
                }
                return Unit.INSTANCE;
            case 1:
                ContentHolder $this$$receiver2 = (ContentHolder) p1;
                DataSource state2 = (DataSource) p2;
                Action content2 = (Action) p3;
                Composer $composer2 = (Composer) p4;
                int $changed2 = (Integer) p5;
                if (($changed2 & 6) != 0) {
                    $dirty = $changed2;
                } else {
                    $dirty = $changed2 | ((($changed2 & 8) == 0 ? $composer2.changed($this$$receiver2) : $composer2.changedInstance($this$$receiver2)) ? 4 : 2);
                }
                if (($changed2 & 48) == 0) {
                    $dirty |= (($changed2 & 64) == 0 ? $composer2.changed(state2) : $composer2.changedInstance(state2)) ? 32 : 16;
                }
                if (($changed2 & 384) == 0) {
                    $dirty |= $composer2.changedInstance(content2) ? 256 : 128;
                }
                if (!$composer2.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
                    $composer2.skipToGroupEnd();
                } else {
                    DataSource state3 = state2;
                    ComposableRenderer.render($this$$receiver2, state3, content2, $composer2, $dirty & 1022);
                }
                return Unit.INSTANCE;
            default:
                // The remaining arguments are the launching context, the target activity, the
                // read-only flag, the full text and a `SeekPosition` whose packed long holds the
                // selection.
                Context $this$$receiver3 = (Context) p1;
                ResolveInfo item = (ResolveInfo) p2;
                boolean readOnly = ((Boolean) p3).booleanValue();
                CharSequence text = (CharSequence) p4;
                long j = ((SeekPosition) p5).packed;
                // Only the selected slice of the text is sent; a range outside the text makes
                // `subSequence` throw before any intent is built.
                String label = text.subSequence(SeekPosition.startOf(j), SeekPosition.endOf(j)).toString();
                Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain");
                intent.putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
                // Setting the explicit class sends the intent to the one resolved activity rather
                // than to any handler of the action.
                intent.setClassName(item.activityInfo.packageName, item.activityInfo.name);
                intent.putExtra("android.intent.extra.PROCESS_TEXT", label);
                $this$$receiver3.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
