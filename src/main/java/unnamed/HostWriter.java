package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Small helpers: node owners and coordinators, list builders, and modifier materializing. */
public final class HostWriter {
    private HostWriter() {
    }

    /** The owner of the layout node that holds the attached modifier node. */
    public static Owner getOwner(ModifierNode node) {
        LayoutNodeRef coordinator = node.node.coordinator;
        if (coordinator == null || coordinator.layoutNode.layoutOwner == null) {
            throw new IllegalStateException("This node does not have an owner.");
        }
        return coordinator.layoutNode.layoutOwner;
    }

    /** The coordinator of the attached node; kind is the node kind that wants it. */
    public static LayoutNodeRef findCoordinatesOfKind(ModifierNode node, int kind) {
        LayoutNodeRef coordinator = node.node.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator;
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }

    public static List listOf(Object[] elements) {
        return elements.length == 0 ? Collections.emptyList() : Arrays.asList(elements);
    }

    /** Replaces every composed element of the modifier with the modifier its factory makes. */
    public static Modifier resolveComposableWithGroup(Composer composer, Modifier modifier) {
        if (modifier.all(element -> !(element instanceof ComposedPart))) {
            return modifier;
        }
        composer.startReplaceGroup(1219399079);
        Modifier result = modifier.foldIn((Modifier) EmptyModifier.INSTANCE, (acc, element) -> {
            Modifier next = element;
            if (element instanceof ComposedPart) {
                next = resolveComposableWithGroup(composer, ((ComposedPart) element).produce(composer));
            }
            return acc.then(next);
        });
        composer.endReplaceGroup();
        return result;
    }
}
