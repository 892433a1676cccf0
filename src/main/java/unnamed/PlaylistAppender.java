/*
 * A coroutine body with two modes, fixed by the constructor that built it. Mode 1 appends a
 * playlist entry to a list, but only while a Boolean state is true and no listed entry has the
 * same id. Mode 0 launches two child coroutines from the scope it was created with, and both get
 * the same pointer scope and drag listener. invoke builds a fresh copy through create and runs
 * invokeSuspend on that copy, so the instance that receives invoke serves only as a template.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class PlaylistAppender extends TaggedNode implements BiActionHandler {
    public final int mode;
    /**
     * In mode 1 this is the enabled-state flag; in mode 0, create sets it to the coroutine scope,
     * which invokeSuspend casts back.
     */
    public Object holder;
    public final Object source;
    public final Object value;

    public PlaylistAppender(MutableState enabledState, List list, PlaylistEntry entry, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.holder = enabledState;
        this.source = list;
        this.value = entry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.a;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Mode 0 returns the result of the second launch; mode 1 always returns Unit.
                return ((PlaylistAppender) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                ((PlaylistAppender) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int i = this.mode;
        Object obj2 = this.value;
        Object obj3 = this.source;
        switch (i) {
            case 0:
                // Stores the incoming receiver in holder so invokeSuspend can launch in that
                // scope.
                PlaylistAppender playlistAppender = new PlaylistAppender((PointerScope) obj3, (DragGestureListener) obj2, continuation);
                playlistAppender.holder = obj;
                return playlistAppender;
            default:
                // Copies the state, list and entry into a new instance and ignores the receiver.
                return new PlaylistAppender((MutableState) this.holder, (List) obj3, (PlaylistEntry) obj2, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Object obj2 = this.source;
        Object obj3 = this.value;
        switch (i) {
            case 0:
                ComposeHelpers.unwrapOrThrow(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.holder;
                PointerScope subject = (PointerScope) obj2;
                DragGestureListener target = (DragGestureListener) obj3;
                // Starts two child coroutines over the same pair of targets.
                HookSupport.launchCoroutine$default(coroutineScope, null, new EffectLaunchBlock(subject, target, null, 1), 1);
                return HookSupport.launchCoroutine$default(coroutineScope, null, new EffectLaunchBlock(subject, target, null, 2), 1);
            default:
                PlaylistEntry entry = (PlaylistEntry) obj3;
                List list = (List) obj2;
                ComposeHelpers.unwrapOrThrow(obj);
                // While the state is false nothing is added.
                if (((Boolean) ((MutableState) this.holder).getValue()).booleanValue()) {
                    // Adds the entry unless one with the same id is already listed.
                    if (list == null || list.isEmpty()) {
                        list.add(entry);
                    } else {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                list.add(entry);
                                break;
                            }
                            // Example: with listed ids 3 and 7, adding id 7 stops at the second
                            // element and leaves the list unchanged, while id 5 reaches the end of
                            // the iterator and is appended.
                            if (((PlaylistEntry) it.next()).id == entry.id) {
                                break;
                            }
                        }
                    }
                }
                return Unit.a;
        }
    }

    /**
     * Builds the mode 0 template; holder stays null until create supplies the scope.
     */
    public PlaylistAppender(PointerScope subject, DragGestureListener target, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.source = subject;
        this.value = target;
    }
}
