package unnamed;

/**
 * The MIUI colour scheme: 53 theme colours, each a state holding a ColorValue so that content
 * reading a colour follows a theme change in place. The theme keeps one instance and overwrites
 * its states.
 */
public final class ColorPalette {
    public final ParcelableMutableState color0;
    public final ParcelableMutableState color1;
    public final ParcelableMutableState color2;
    public final ParcelableMutableState color3;
    public final ParcelableMutableState color4;
    public final ParcelableMutableState color5;
    public final ParcelableMutableState color6;
    public final ParcelableMutableState color7;
    public final ParcelableMutableState color8;
    public final ParcelableMutableState color9;
    public final ParcelableMutableState color10;
    public final ParcelableMutableState color11;
    public final ParcelableMutableState color12;
    public final ParcelableMutableState color13;
    public final ParcelableMutableState color14;
    public final ParcelableMutableState color15;
    public final ParcelableMutableState color16;
    public final ParcelableMutableState color17;
    public final ParcelableMutableState color18;
    public final ParcelableMutableState color19;
    public final ParcelableMutableState color20;
    public final ParcelableMutableState color21;
    public final ParcelableMutableState color22;
    public final ParcelableMutableState color23;
    public final ParcelableMutableState color24;
    public final ParcelableMutableState color25;
    public final ParcelableMutableState color26;
    public final ParcelableMutableState color27;
    public final ParcelableMutableState color28;
    public final ParcelableMutableState color29;
    public final ParcelableMutableState color30;
    public final ParcelableMutableState color31;
    public final ParcelableMutableState color32;
    public final ParcelableMutableState color33;
    public final ParcelableMutableState color34;
    public final ParcelableMutableState color35;
    public final ParcelableMutableState color36;
    public final ParcelableMutableState color37;
    public final ParcelableMutableState color38;
    public final ParcelableMutableState color39;
    public final ParcelableMutableState color40;
    public final ParcelableMutableState color41;
    public final ParcelableMutableState color42;
    public final ParcelableMutableState color43;
    public final ParcelableMutableState color44;
    public final ParcelableMutableState color45;
    public final ParcelableMutableState color46;
    public final ParcelableMutableState color47;
    public final ParcelableMutableState color48;
    public final ParcelableMutableState color49;
    public final ParcelableMutableState color50;
    public final ParcelableMutableState color51;
    public final ParcelableMutableState color52;

    /** The error colour (color4). */
    public final ParcelableMutableState errorColor;
    /** Same as errorColor. */
    public final ParcelableMutableState error;
    /** The page background (color30). */
    public final ParcelableMutableState backgroundColor;
    /** The surface of cards and sheets (color33). */
    public final ParcelableMutableState surfaceColor;
    /** The dimming behind dialogs (color49). */
    public final ParcelableMutableState overlayColor;
    /** The disabled primary colour (color8). */
    public final ParcelableMutableState colorState;

    public ColorPalette(long color0, long color1, long color2, long color3, long color4, long color5, long color6, long color7, long color8, long color9, long color10, long color11, long color12, long color13, long color14, long color15, long color16, long color17, long color18, long color19, long color20, long color21, long color22, long color23, long color24, long color25, long color26, long color27, long color28, long color29, long color30, long color31, long color32, long color33, long color34, long color35, long color36, long color37, long color38, long color39, long color40, long color41, long color42, long color43, long color44, long color45, long color46, long color47, long color48, long color49, long color50, long color51, long color52) {
        this.color0 = ApiHelpers.newValueHolder(new ColorValue(color0));
        this.color1 = ApiHelpers.newValueHolder(new ColorValue(color1));
        this.color2 = ApiHelpers.newValueHolder(new ColorValue(color2));
        this.color3 = ApiHelpers.newValueHolder(new ColorValue(color3));
        this.color4 = ApiHelpers.newValueHolder(new ColorValue(color4));
        this.color5 = ApiHelpers.newValueHolder(new ColorValue(color5));
        this.color6 = ApiHelpers.newValueHolder(new ColorValue(color6));
        this.color7 = ApiHelpers.newValueHolder(new ColorValue(color7));
        this.color8 = ApiHelpers.newValueHolder(new ColorValue(color8));
        this.color9 = ApiHelpers.newValueHolder(new ColorValue(color9));
        this.color10 = ApiHelpers.newValueHolder(new ColorValue(color10));
        this.color11 = ApiHelpers.newValueHolder(new ColorValue(color11));
        this.color12 = ApiHelpers.newValueHolder(new ColorValue(color12));
        this.color13 = ApiHelpers.newValueHolder(new ColorValue(color13));
        this.color14 = ApiHelpers.newValueHolder(new ColorValue(color14));
        this.color15 = ApiHelpers.newValueHolder(new ColorValue(color15));
        this.color16 = ApiHelpers.newValueHolder(new ColorValue(color16));
        this.color17 = ApiHelpers.newValueHolder(new ColorValue(color17));
        this.color18 = ApiHelpers.newValueHolder(new ColorValue(color18));
        this.color19 = ApiHelpers.newValueHolder(new ColorValue(color19));
        this.color20 = ApiHelpers.newValueHolder(new ColorValue(color20));
        this.color21 = ApiHelpers.newValueHolder(new ColorValue(color21));
        this.color22 = ApiHelpers.newValueHolder(new ColorValue(color22));
        this.color23 = ApiHelpers.newValueHolder(new ColorValue(color23));
        this.color24 = ApiHelpers.newValueHolder(new ColorValue(color24));
        this.color25 = ApiHelpers.newValueHolder(new ColorValue(color25));
        this.color26 = ApiHelpers.newValueHolder(new ColorValue(color26));
        this.color27 = ApiHelpers.newValueHolder(new ColorValue(color27));
        this.color28 = ApiHelpers.newValueHolder(new ColorValue(color28));
        this.color29 = ApiHelpers.newValueHolder(new ColorValue(color29));
        this.color30 = ApiHelpers.newValueHolder(new ColorValue(color30));
        this.color31 = ApiHelpers.newValueHolder(new ColorValue(color31));
        this.color32 = ApiHelpers.newValueHolder(new ColorValue(color32));
        this.color33 = ApiHelpers.newValueHolder(new ColorValue(color33));
        this.color34 = ApiHelpers.newValueHolder(new ColorValue(color34));
        this.color35 = ApiHelpers.newValueHolder(new ColorValue(color35));
        this.color36 = ApiHelpers.newValueHolder(new ColorValue(color36));
        this.color37 = ApiHelpers.newValueHolder(new ColorValue(color37));
        this.color38 = ApiHelpers.newValueHolder(new ColorValue(color38));
        this.color39 = ApiHelpers.newValueHolder(new ColorValue(color39));
        this.color40 = ApiHelpers.newValueHolder(new ColorValue(color40));
        this.color41 = ApiHelpers.newValueHolder(new ColorValue(color41));
        this.color42 = ApiHelpers.newValueHolder(new ColorValue(color42));
        this.color43 = ApiHelpers.newValueHolder(new ColorValue(color43));
        this.color44 = ApiHelpers.newValueHolder(new ColorValue(color44));
        this.color45 = ApiHelpers.newValueHolder(new ColorValue(color45));
        this.color46 = ApiHelpers.newValueHolder(new ColorValue(color46));
        this.color47 = ApiHelpers.newValueHolder(new ColorValue(color47));
        this.color48 = ApiHelpers.newValueHolder(new ColorValue(color48));
        this.color49 = ApiHelpers.newValueHolder(new ColorValue(color49));
        this.color50 = ApiHelpers.newValueHolder(new ColorValue(color50));
        this.color51 = ApiHelpers.newValueHolder(new ColorValue(color51));
        this.color52 = ApiHelpers.newValueHolder(new ColorValue(color52));
        this.errorColor = this.color4;
        this.error = this.color4;
        this.backgroundColor = this.color30;
        this.surfaceColor = this.color33;
        this.overlayColor = this.color49;
        this.colorState = this.color8;
    }

    /** The primary colour, the colour of selected content. */
    public long getContentColor() {
        return getColor0();
    }

    /** The colour of content on the background (color31). */
    public long color() {
        return ((ColorValue) color31.getValue()).value;
    }

    /** The colour of summaries under titles (color37). */
    public long subtitleColor() {
        return ((ColorValue) color37.getValue()).value;
    }

    public long getColor0() {
        return ((ColorValue) color0.getValue()).value;
    }

    /** The primary variant colour (color2). */
    public long getColor2() {
        return ((ColorValue) color2.getValue()).value;
    }

    /** The disabled primary colour (color8). */
    public long getColor8() {
        return ((ColorValue) color8.getValue()).value;
    }

    public long getColor22() {
        return ((ColorValue) color22.getValue()).value;
    }

    public long getColor31() {
        return ((ColorValue) color31.getValue()).value;
    }

    public long getColor37() {
        return ((ColorValue) color37.getValue()).value;
    }
}
