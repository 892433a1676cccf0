package unnamed;

/** Modifier functions: background() fills the layout's bounds with a colour behind its content. */
public final class ComposeFunctions {
    private ComposeFunctions() {
    }

    /** The modifier followed by a background of the packed colour in the shape's bounds. */
    public static Modifier background(Modifier modifier, long color, Object shape) {
        return modifier.then(new BackgroundElement(color, shape));
    }

    /** The background modifier. */
    public static final class BackgroundElement extends ModifierNodeElement {
        public final long color;
        public final Object shape;

        public BackgroundElement(long color, Object shape) {
            this.color = color;
            this.shape = shape;
        }

        @Override
        public ModifierNode create() {
            return new BackgroundNode(color, shape);
        }

        @Override
        public void update(ModifierNode node) {
            ((BackgroundNode) node).color = color;
            ((BackgroundNode) node).shape = shape;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BackgroundElement && ((BackgroundElement) other).color == color
                    && java.util.Objects.equals(((BackgroundElement) other).shape, shape);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(color) * 31 + java.util.Objects.hashCode(shape);
        }
    }

    /** Fills its bounds with the colour, then draws the content. */
    public static final class BackgroundNode extends ModifierNode implements EventListener {
        public long color;
        public Object shape;

        public BackgroundNode(long color, Object shape) {
            this.color = color;
            this.shape = shape;
        }

        @Override
        public void onEvent(DrawContentDelegate scope) {
            if (color != ColorValue.UNSPECIFIED) {
                scope.fillRect(color, 0L, 0L, 1f, null, 14);
            }
            scope.drawContent();
        }
    }

    /** A surface's default shape: the plain rectangle. */
    public static final SurfaceShape defaultShape = (SurfaceShape) ShapeDefaults.RECTANGLE;

    /**
     * Remembers the text toolbar of the host view: the action-mode callback that shows the
     * floating toolbar anchored at the coordinates coordinatesProvider gives.
     */
    public static TextActionModeCallback rememberActionCallback(Provider3 coordinatesProvider, Composer composer, int changed) {
        android.view.View view = (android.view.View) composer.consume(CompositionLocals.localView);
        boolean keysChanged = composer.changed(view) | composer.changedInstance(coordinatesProvider);
        Object remembered = composer.rememberedValue();
        if (keysChanged || remembered == Opcodes.LIST_TYPE) {
            final TextActionModeCallback[] self = new TextActionModeCallback[1];
            self[0] = new TextActionModeCallback(view, new Parser() {
                @Override
                public Object invoke(Object ignored) {
                    return coordinatesProvider.invoke();
                }
            }, () -> {
                android.view.ActionMode mode = self[0].actionMode;
                if (mode != null) mode.finish();
                self[0].actionMode = null;
                return Unit.INSTANCE;
            });
            remembered = self[0];
            composer.updateRememberedValue(remembered);
        }
        return (TextActionModeCallback) remembered;
    }

    /** Supplies the text toolbar callback the composition lacks; the dropdown provider is kept. */
    public static void provideMissingCallback(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        provideTextMenus(modifier, content, true, composer, changed);
    }

    /**
     * Provides the missing one of the two text context menu locals (the toolbar callback when
     * provideCallback, else the dropdown provider) and lays content out in a box that records
     * its coordinates as the menus' anchor.
     */
    static void provideTextMenus(Modifier modifier, ComposableLambda content, boolean provideCallback, Composer composer, int changed) {
        composer.startRestartGroup(provideCallback ? -1183440611 : -1610302470);
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18 || composer.changed(modifier) || composer.changedInstance(content))) {
            Object remembered = composer.rememberedValue();
            if (remembered == Opcodes.LIST_TYPE) {
                remembered = new ParcelableMutableState(null, AdjustmentMode.structural);
                composer.updateRememberedValue(remembered);
            }
            MutableState anchor = (MutableState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == Opcodes.LIST_TYPE) {
                remembered2 = new StateAction(anchor, 29);
                composer.updateRememberedValue(remembered2);
            }
            Provider3 anchorProvider = (Provider3) remembered2;
            ContentSlot dropdown;
            ProvidedValue provided;
            if (provideCallback) {
                dropdown = (ContentSlot) composer.consume(TextLocals.localLayoutDirection);
                provided = TextLocals.localActionCallback.provide(rememberActionCallback(anchorProvider, composer, 2));
            } else {
                dropdown = ConfigUtils.rememberLayoutDirection(null, composer, 6);
                provided = TextLocals.localLayoutDirection.provide(dropdown);
            }
            LayoutHelpers.provideValue(provided,
                    ApiUtils.composableLambda(1070596993, new ComposeLambda2(modifier, anchor, content, dropdown, anchorProvider), composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (BiActionHandler) (c, ignored) -> {
                provideTextMenus(modifier, content, provideCallback, (Composer) c, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /** A tween spec (UiPresets.tween): durationMillis with easing, defaults as there. */
    public static TweenSpec tween(int durationMillis, Easing easing, int defaults) {
        return UiPresets.tween(durationMillis, easing, defaults);
    }
}
