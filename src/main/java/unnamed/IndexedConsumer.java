/*
 * Reacts to an index picked from a choice list in one of two ways, fixed by the constructor used.
 * The constructor taking a String key stores choices[index] under that key in the ConfigStore. The
 * one taking a ComposeState maps the index to a signature mode for
 * ThirdPartyConfig.applyFieldChange. Fields are typed Object so both uses can share them, and each
 * accept branch casts them back.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IndexedConsumer implements IntConsumer {
    public final int kind;
    public final Object source;
    public final Object values;
    public final Object holder;
    public final Object job;
    public final MutableState state;
    public final ConfigStore params;

    @Override
    public final void accept(int index) {
        String state;
        switch (this.kind) {
            case 0: {
                Object parseErrorCount = this.source;
                Object image = this.values;
                Object prompt = this.holder;
                Object fileName = this.job;
                // An index outside choices throws ArrayIndexOutOfBoundsException before anything
                // is stored.
                String config = ((String[]) image)[index];
                ConfigStore o3 = this.params;
                o3.put((String) parseErrorCount, config);
                // Switching the protocol resets running work and the reasoning effort.
                if (((String) parseErrorCount).equals("protocol")) {
                    // The new protocol has already been stored at this point. The request held by
                    // parent is cancelled only if present. Then callback's pending work is
                    // cancelled, the flag in the error state is cleared, and reasoningEffort is
                    // set back to default.
                    ModelListRequest jobHandle = (ModelListRequest) ((HostnamePatternHolder) prompt).value;
                    if (jobHandle != null) {
                        jobHandle.cancel();
                    }
                    ((CancellableJob) fileName).cancelPending();
                    AiChatHelper.clearFlag(this.state);
                    o3.put("reasoningEffort", "default");
                    return;
                }
                return;
            }
            default: {
                Object fabList = this.source;
                Object sourcePath = this.values;
                Object logFile = this.holder;
                Object tag = this.job;
                // Index 1 selects php_md5; every other index, such as 0 or 2, selects none.
                if (index == 1) {
                    String state2 = "php_md5";
                    state = state2;
                } else {
                    String msg = "none";
                    state = msg;
                }
                // The chosen value is written as the third_party_signature_mode field, together
                // with the three MutableState arguments.
                ThirdPartyConfig.applyFieldChange((ComposeState) fabList, this.params, this.state, (MutableState) sourcePath, (MutableState) logFile, (MutableState) tag, "third_party_signature_mode", state);
                return;
            }
        }
    }

    public IndexedConsumer(ComposeState fabList, ConfigStore color, MutableState isExpanded, MutableState selectedMode, MutableState isMenuMaximized, MutableState logFile) {
        this.kind = 1;
        this.source = fabList;
        this.params = color;
        this.state = isExpanded;
        this.values = selectedMode;
        this.holder = isMenuMaximized;
        this.job = logFile;
    }

    public IndexedConsumer(ConfigStore spacing, String music, String[] choices, HostnamePatternHolder parent, CancellableJob callback, MutableState error) {
        this.kind = 0;
        this.params = spacing;
        this.source = music;
        this.values = choices;
        this.holder = parent;
        this.job = callback;
        this.state = error;
    }
}
