package unnamed;

/** The theme's text styles (titles, body, summaries and so on), each a state so readers follow changes. */
public final class TypographySet {
    public final ParcelableMutableState style0;
    public final ParcelableMutableState style1;
    public final ParcelableMutableState style2;
    public final ParcelableMutableState style3;
    public final ParcelableMutableState style4;
    public final ParcelableMutableState style5;
    public final ParcelableMutableState style6;
    public final ParcelableMutableState style7;
    public final ParcelableMutableState style8;
    public final ParcelableMutableState style9;
    public final ParcelableMutableState style10;
    public final ParcelableMutableState style11;
    public final ParcelableMutableState style12;
    public final ParcelableMutableState style13;

    public TypographySet(TextStyle style0, TextStyle style1, TextStyle style2, TextStyle style3, TextStyle style4, TextStyle style5, TextStyle style6, TextStyle style7, TextStyle style8, TextStyle style9, TextStyle style10, TextStyle style11, TextStyle style12, TextStyle style13) {
        this.style0 = ApiHelpers.newValueHolder(style0);
        this.style1 = ApiHelpers.newValueHolder(style1);
        this.style2 = ApiHelpers.newValueHolder(style2);
        this.style3 = ApiHelpers.newValueHolder(style3);
        this.style4 = ApiHelpers.newValueHolder(style4);
        this.style5 = ApiHelpers.newValueHolder(style5);
        this.style6 = ApiHelpers.newValueHolder(style6);
        this.style7 = ApiHelpers.newValueHolder(style7);
        this.style8 = ApiHelpers.newValueHolder(style8);
        this.style9 = ApiHelpers.newValueHolder(style9);
        this.style10 = ApiHelpers.newValueHolder(style10);
        this.style11 = ApiHelpers.newValueHolder(style11);
        this.style12 = ApiHelpers.newValueHolder(style12);
        this.style13 = ApiHelpers.newValueHolder(style13);
    }
}
