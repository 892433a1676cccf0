/*
 * An action that passes one of five fixed URL strings to a Parser, chosen by mode. Modes 0 to 3
 * each pick a specific string, and any other mode falls to the fifth. What is done with the string
 * is up to the Parser; invoke always returns Unit.
 */
package unnamed;

public final class ProjectLinkAction implements Action {
    public final int mode;
    public final Parser dispatcher;

    public ProjectLinkAction(Parser parser, int i) {
        this.mode = i;
        this.dispatcher = parser;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.a;
        Parser parser = this.dispatcher;
        switch (i) {
            case 0:
                parser.invoke("https://github.com/example-author");
                return unit;
            case 1:
                parser.invoke("https://github.com/example-author/xai");
                return unit;
            case 2:
                parser.invoke("https://github.com/compose-miuix-ui/miuix");
                return unit;
            case 3:
                parser.invoke("https://github.com/crimera/piko");
                return unit;
            default:
                parser.invoke("https://github.com/TwiFucker/Hachidori_assets");
                return unit;
        }
    }
}
