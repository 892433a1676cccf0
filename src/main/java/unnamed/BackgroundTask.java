/*
 * Runs one of four small jobs chosen by caseId, each casting its input and target fields to the
 * types that case needs. Case 0 drains an HTTP/2 frame reader into a connection and then closes
 * both. Case 1 toggles a log entry id in a set of selected ids held in mutable state. Case 2 opens
 * an editor for one settings row, either as a plain dialog or as a preset-driven screen. Any other
 * caseId stores a settings category id into mutable state.
 */
package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BackgroundTask implements Action {
    public final int caseId;
    public final Object input;
    public final Object target;

    /**
     * Fixes caseId at 0, so invoke treats target as the connection and input as its frame reader.
     */
    public BackgroundTask(Http2Connection target, FrameReader input) {
        this.caseId = 0;
        this.target = target;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Unit unit = Unit.a;
        Object input = this.input;
        Object target = this.target;
        switch (i) {
            case 0:
                Http2Connection environment2 = (Http2Connection) target;
                FrameReader frameReader = (FrameReader) input;
                try {
                    // The first frame is read with the flag true and must succeed, or the stream
                    // is treated as lacking its settings preface; the loop then reads until
                    // nextFrame returns false, passing this task as the second argument.
                    if (!frameReader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (frameReader.nextFrame(false, this));
                } catch (IOException e) {
                    // An IOException is swallowed: the connection closes with the code pair 2, 2
                    // plus the cause and Unit is returned. Any other Throwable closes with 3, 3
                    // and is rethrown.
                    environment2.close(2, 2, e);
                    HostnameConstants.closeQuietly(frameReader);
                    return unit;
                } catch (Throwable t) {
                    environment2.close(3, 3, null);
                    HostnameConstants.closeQuietly(frameReader);
                    throw t;
                }
                // When the frames end normally the connection closes with 1, 9. The reader is
                // closed quietly on every path.
                environment2.close(1, 9, null);
                HostnameConstants.closeQuietly(frameReader);
                return unit;
            case 1:
                MutableState selection = (MutableState) target;
                Set set = (Set) selection.getValue();
                String entryId = ((LogUiEntry) input).entryId;
                LinkedHashSet updated;
                // Membership decides the toggle: an id already present is removed and an absent
                // one is appended. Either way a fresh LinkedHashSet is stored, so the state
                // receives a new value and insertion order is kept.
                if (set.contains(entryId)) {
                    Set current = (Set) selection.getValue();
                    updated = new LinkedHashSet<>(CollectionSizes.capacityFor(current.size()));
                    // only the first matching element is dropped
                    boolean removed = false;
                    for (Object element : current) {
                        if (!removed && ObjectUtils.equal(element, entryId)) {
                            removed = true;
                        } else {
                            updated.add(element);
                        }
                    }
                } else {
                    Set current = (Set) selection.getValue();
                    updated = new LinkedHashSet<>(CollectionSizes.capacityFor(current.size() + 1));
                    updated.addAll((Collection) current);
                    updated.add(entryId);
                }
                selection.setValue(updated);
                return unit;
            case 2:
                FontHost fontHost = (FontHost) input;
                Activity activity = fontHost.activity;
                SettingRow settingRow = (SettingRow) target;
                String key = settingRow.key;
                String title = settingRow.title;
                String summary = settingRow.summary;
                String stored = fontHost.storage.getString2(key);
                SettingTextCheck modifier2 = new SettingTextCheck(1, settingRow);
                TextFieldConsumer consumer = new TextFieldConsumer(fontHost, settingRow);
                // Each getClass call throws NullPointerException if the row's key, title or
                // summary is null, before any dialog is built.
                key.getClass();
                title.getClass();
                summary.getClass();
                SettingPresetCatalog context2 = PresetCatalog.presets.get(key);
                // a preset with nothing to show falls back to the plain dialog
                if (context2 == null || (context2.kind == 4 && context2.primaryItems.isEmpty() && context2.secondaryItems.isEmpty())) {
                    DialogUtils.showDialog(activity, title, summary, stored, modifier2, consumer);
                } else {
                    Cancellable cancellable = new Cancellable(activity, new DeferredInitTask(2));
                    cancellable.show(new ComposableLambda(1748973557, true, new ScreenContentLambda(key, title, stored, context2, summary, modifier2, consumer, 2)));
                }
                return unit;
            default:
                MutableState state = (MutableState) target;
                state.setValue(((SettingCategory) input).id);
                return unit;
        }
    }

    public BackgroundTask(int caseId, Object input, Object target) {
        this.caseId = caseId;
        this.input = input;
        this.target = target;
    }
}
