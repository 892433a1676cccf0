/*
 * Suspend block with two variants chosen by caseId. Variant 0 completes a TranslationCallback
 * unless it is already completed. Variant 1 creates a text classification session for a context
 * and stores it on a TextClassifierHolder. invoke makes a fresh instance through create with the
 * given continuation and runs invokeSuspend with Unit. create keeps caseId and receiver, so the
 * copy runs the same variant on the same receiver.
 */
package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

public final class TextClassifierSessionCoroutine extends TaggedNode implements BiActionHandler {
    public final int caseId;
    public final Object receiver;

    public TextClassifierSessionCoroutine(Object o, Continuation continuation, int i2) {
        super(2, continuation);
        this.caseId = i2;
        this.receiver = o;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        int i = this.caseId;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) a2;
        switch (i) {
            case 0:
                ((TextClassifierSessionCoroutine) create(continuation, (CoroutineScope) a1)).invokeSuspend(unit);
                return unit;
            default:
                TextClassifierSessionCoroutine textClassifierSessionCoroutine = (TextClassifierSessionCoroutine) create(continuation, (CoroutineScope) a1);
                return textClassifierSessionCoroutine.invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object a2) {
        switch (this.caseId) {
            case 0:
                return new TextClassifierSessionCoroutine((TranslationCallback) this.receiver, continuation, 0);
            default:
                return new TextClassifierSessionCoroutine((TextClassifierHolder) this.receiver, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.caseId;
        Object receiver = this.receiver;
        switch (i2) {
            case 0:
                StringUtils.unwrapOrThrow(obj);
                TranslationCallback data = (TranslationCallback) receiver;
                // The completed check skips the call once the callback is marked completed.
                if (!data.completed) {
                    TranslationCallback.complete(data);
                }
                return Unit.INSTANCE;
            default:
                StringUtils.unwrapOrThrow(obj);
                TextClassifierHolder data2 = (TextClassifierHolder) receiver;
                Context context = data2.context;
                WidgetType i3 = data2.widgetType;
                TextClassificationManager system = context.getSystemService(TextClassificationManager.class);
                // The widget type's ordinal picks the session tag: ordinal 0 gives edittext, 1
                // gives textview, and any other ordinal reaches Logger.unreachable and returns
                // null without creating a session.
                int ordinal = i3.ordinal();
                String tag;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        tag = "textview";
                    } else {
                        Logger.unreachable();
                        return null;
                    }
                } else {
                    tag = "edittext";
                }
                TextClassifier textClassifier = system.createTextClassificationSession(new TextClassificationContext.Builder(context.getPackageName(), tag).build());

                // The session is stored on the holder before it is returned, so code reading
                // classifier later sees the same instance as the caller.
                data2.classifier = textClassifier;
                return textClassifier;
        }
    }
}
