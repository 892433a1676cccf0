/*
 * Renders one row of a settings list. It looks up the row at the given index and draws it
 * according to its kind string, with each kind in its own composer group. Card kinds build a
 * composable lambda and pass it to ItemCard.show with a fixed padding, while text, section and
 * about rows call their own display helpers directly. Unknown kinds open and close an empty group
 * under one shared key.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public final class SettingsItemContent implements ComposableLambda4 {
    public final List items;
    public final FontHost host;
    public final int itemIndex;

    public SettingsItemContent(List items, FontHost host, int itemIndex) {
        this.items = items;
        this.host = host;
        this.itemIndex = itemIndex;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        ValuePair valuePair = (ValuePair) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        int changed = changedFlags;
        // The bits under mask 6 describe scopeArg. When the caller left them 0, bit 4 is set if
        // composer.changed reports a change and bit 2 is set otherwise.
        if ((changedFlags & 6) == 0) {
            changed = changedFlags | (composer.changed(valuePair) ? 4 : 2);
        }
        // The index gets the same treatment under mask 48: 32 when changed and 16 when not.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // The second argument is false only when the masked bits equal 146, which needs bit 128
        // set, bit 1 clear and both arguments reported unchanged (2 and 16). For changedFlags 128
        // with no changes, changed becomes 146.
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            // The row is fetched by the lambda's index argument, not by itemIndex. An index
            // outside the list makes List.get throw.
            SettingRow settingsRow = (SettingRow) this.items.get(index);
            composer.startReplaceGroup(250631348);
            String kind = settingsRow.kind;
            String title = settingsRow.title;
            int kindHash = kind.hashCode();
            int itemIndex = this.itemIndex;
            FontHost host = this.host;
            // Switching on hashCode narrows the kind, and each case still checks equals against
            // its own string, so a colliding kind falls into the empty group.
            switch (kindHash) {
                case -1422950858:
                    if (kind.equals("action")) {
                        composer.startReplaceGroup(978081458);
                        // Action rows get a card built from the row and its list index.
                        SettingsActionComposable settingsActionComposable = new SettingsActionComposable(settingsRow, index);
                        ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(1568698358, settingsActionComposable, composer), composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case -1361224287:
                    if (kind.equals("choice")) {
                        composer.startReplaceGroup(978058893);
                        // Choice, toggle and edit rows share SettingsComposable and differ only in
                        // the mode number and group keys they pass. Font rows use the other
                        // constructor, which takes host before the row.
                        SettingsComposable settingsComposable = new SettingsComposable(itemIndex, 3, settingsRow, host);
                        ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(346095733, settingsComposable, composer), composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case -868304044:
                    if (kind.equals("toggle")) {
                        composer.startReplaceGroup(977916473);
                        SettingsComposable settingsComposable2 = new SettingsComposable(itemIndex, 0, settingsRow, host);
                        ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(973255154, settingsComposable2, composer), composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case 3108362:
                    if (kind.equals("edit")) {
                        composer.startReplaceGroup(977997321);
                        SettingsComposable settingsComposable3 = new SettingsComposable(itemIndex, 2, settingsRow, host);
                        ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(-876506892, settingsComposable3, composer), composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case 3148879:
                    if (kind.equals("font")) {
                        composer.startReplaceGroup(977941792);
                        SettingsComposable settingsComposable4 = new SettingsComposable(itemIndex, host, settingsRow);
                        ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(-2099109517, settingsComposable4, composer), composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case 3556653:
                    if (kind.equals("text")) {
                        composer.startReplaceGroup(977914098);
                        // Text rows show the title without a card.
                        DialogHelper.showText(title, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case 92611469:
                    if (kind.equals("about")) {
                        composer.startReplaceGroup(978090064);
                        // About rows pass the host's activity and a fixed true flag.
                        AboutSection.show(host.activity, true, composer, 48);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                case 1970241253:
                    if (kind.equals("section")) {
                        composer.startReplaceGroup(977912312);
                        SectionHeader.show(title, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(256085983);
                        composer.end(false);
                    }
                    break;
                default:
                    // Any kind not listed opens the same empty group key 256085983 that unmatched
                    // strings use above.
                    composer.startReplaceGroup(256085983);
                    composer.end(false);
                    break;
            }
            // Closes the outer group 250631348 that was opened before the switch.
            composer.end(false);
        } else {
            // When shouldExecute says no, the composer skips to the end of this group's recorded
            // content.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
