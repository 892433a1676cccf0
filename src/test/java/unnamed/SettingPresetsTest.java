package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

/** Setting presets: a preset replaces the catalog's known values and keeps the user's own tokens. */
public class SettingPresetsTest {
    @Test
    public void presetsReplaceKnownTokensAndKeepManualOnes() {
        // Multi-select: catalog order, unknown manual tokens last.
        assertEquals("GROK\nSPACES\nFOO\nBAR", PresetCatalog.applyPreset("nav_hidden", "DM\nFOO, BAR\nFOO", "GROK\nSPACES"));
        // Ordered list: the preset's own order, then unknown tokens; the empty rule keeps only those.
        assertEquals("HOME\nNOTIFICATIONS\nDM\nEXPLORE\nGROK\nCOMMUNITIES\nSPACES\nFOO",
                PresetCatalog.applyPreset("nav_order", "HOME\nFOO",
                        "HOME\nNOTIFICATIONS\nDM\nEXPLORE\nGROK\nCOMMUNITIES\nSPACES"));
        assertEquals("FOO", PresetCatalog.applyPreset("nav_order", "HOME\nFOO", ""));
        // Single values and templates replace the whole input.
        assertEquals("x_{id}_{index}", PresetCatalog.applyPreset("download_filename", "mine_{id}", "x_{id}_{index}"));
        assertEquals("", PresetCatalog.applyPreset("accent_color", "#123456", ""));
    }

    @Test
    public void verifiedTypesIgnoreCaseAndSplitOnLinesOnly() {
        assertEquals("User\nBusiness\nAcme, Inc", PresetCatalog.selectedTokens("filter_verified",
                "business\nAcme, Inc", List.of("business", "USER", "nobody")));
        assertEquals("Business\nAcme, Inc", PresetCatalog.selectedTokens("filter_verified", "user\nAcme, Inc", List.of("Business")));
        // Elsewhere case matters and commas split too.
        assertEquals("GROK\ngrok\nX", PresetCatalog.selectedTokens("nav_hidden", "grok,X", List.of("GROK")));
    }

    @Test
    public void unknownFieldsPresetsAndNonTokenFieldsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> PresetCatalog.applyPreset("no_such_field", "", "x"));
        assertThrows(IllegalArgumentException.class, () -> PresetCatalog.applyPreset("nav_hidden", "", "grok\nspaces"));
        assertThrows(IllegalArgumentException.class, () -> PresetCatalog.applyPreset("filter_verified", "", "user"));
        assertThrows(IllegalArgumentException.class, () -> PresetCatalog.applyPreset("filter_keywords", "", "spam"));
        assertThrows(IllegalArgumentException.class, () -> PresetCatalog.selectedTokens("nav_order", "", List.of("HOME")));
    }
}
