package unnamed;

import android.os.Build;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports the semantics nodes of a compose view to Android's content capture (API 29+): nodes that
 * appear and disappear are queued as events (h) and sent together to the view's content capture
 * session. o holds the ids of the nodes reported as shown; p is the root of the last report.
 */
public final class ContentCaptureManager {
    /** Sends the queued events once, after the current message. */
    public final class Signal {
        private boolean posted;

        /** Asks for the queued events to be sent. */
        public void r(Object unit) {
            if (this.posted) {
                return;
            }
            this.posted = true;
            e.post(() -> {
                this.posted = false;
                m();
            });
        }
    }

    public final ComposeView e;
    public final ArrayList<ContentCaptureEvent> h = new ArrayList<>();
    public final IntScatterSet o = new IntScatterSet();
    /** Timestamp of the events being queued (uptime millis). */
    public long n;
    public final Signal l = new Signal();
    public Key p;
    /** True while a check for changes is scheduled. */
    public boolean q;
    /** Translated texts received for nodes, by semantics id. */
    public final Map<Integer, CharSequence> translations = new HashMap<>();
    private final Object session;

    public ContentCaptureManager(ComposeView view) {
        this.e = view;
        this.session = Build.VERSION.SDK_INT >= 29 ? view.getContentCaptureSession() : null;
    }

    /** Whether content capture is on for the view. */
    public boolean h() {
        return this.session != null;
    }

    /** The ids of the nodes that have semantics now. */
    public IntScatterSet g() {
        IntScatterSet ids = new IntScatterSet();
        collect(this.e.getRoot(), ids, null);
        return ids;
    }

    private static void collect(Key node, IntScatterSet ids, ArrayList<Key> nodes) {
        if (node.semantics != null) {
            ids.add(node.id);
            if (nodes != null) {
                nodes.add(node);
            }
        }
        for (int i = 0; i < node.children.size(); i++) {
            collect(node.children.get(i), ids, nodes);
        }
    }

    /** Queues an appear event for every node under root not reported yet; previous is the last root reported. */
    public void j(Key root, Key previous) {
        this.n = android.os.SystemClock.uptimeMillis();
        ArrayList<Key> nodes = new ArrayList<>();
        collect(root, new IntScatterSet(), nodes);
        for (Key node : nodes) {
            if (!this.o.a(node.id)) {
                this.h.add(new ContentCaptureEvent(node.id, this.n, ContentCaptureEvent.Type.VIEW_APPEAR, node));
            }
        }
        if (!this.h.isEmpty()) {
            this.l.r(Unit.INSTANCE);
        }
    }

    /** The nodes reported as shown become current. */
    public void f(IntScatterSet current) {
        this.o.clear();
        for (int id : current.toArray()) {
            this.o.add(id);
        }
    }

    /** Sends the queued events to the session and remembers the root reported. */
    public void m() {
        this.p = this.e.getRoot();
        if (this.session == null || Build.VERSION.SDK_INT < 29) {
            this.h.clear();
            return;
        }
        ContentCaptureSession captureSession = (ContentCaptureSession) this.session;
        AutofillId parent = this.e.getAutofillId();
        for (ContentCaptureEvent event : this.h) {
            if (event.type == ContentCaptureEvent.Type.VIEW_APPEAR) {
                ViewStructure structure = captureSession.newVirtualViewStructure(parent, event.id);
                CharSequence translated = this.translations.get(event.id);
                if (translated != null) {
                    structure.setText(translated);
                }
                captureSession.notifyViewAppeared(structure);
            } else {
                captureSession.notifyViewDisappeared(captureSession.newAutofillId(parent, event.id));
            }
        }
        this.h.clear();
    }

    /**
     * Takes the translations of a view translation request (by virtual id): each node's translated
     * text is kept and the nodes are reported again.
     */
    public static void onTranslationResponses(ContentCaptureManager manager, LongSparseArray responses) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        for (int i = 0; i < responses.size(); i++) {
            int id = (int) responses.keyAt(i);
            ViewTranslationResponse response = (ViewTranslationResponse) responses.valueAt(i);
            TranslationResponseValue value = response.getValue("android:text");
            CharSequence text = value == null ? null : value.getText();
            if (text != null) {
                manager.translations.put(id, text);
                manager.o.clear();
            }
        }
        manager.j(manager.e.getRoot(), manager.p);
    }
}
