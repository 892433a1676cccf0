package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassifier;

/** Holds the text classification session of a text widget: made on first need for the widget's kind, kept until destroyed. */
public final class TextClassifierHolder {
    public final Context context;
    public final WidgetType widgetType;
    public TextClassifier classifier;

    public TextClassifierHolder(Context context, WidgetType widgetType) {
        this.context = context;
        this.widgetType = widgetType;
    }

    /** Ends the session, if one was made. */
    public void destroy() {
        TextClassifier classifier = this.classifier;
        this.classifier = null;
        if (classifier != null && !classifier.isDestroyed()) classifier.destroy();
    }
}
