/*
 * A Consumer that shows a String in a TextView and reads the same text aloud for accessibility.
 */
package unnamed;

import android.widget.TextView;

import java.util.function.Consumer;

public final class TextAnnouncer implements Consumer {
   /**
    * Mode changes nothing: modes 0 to 4 and every other value run the same steps.
    */
   public final int mode;
   public final TextView textView;

   public TextAnnouncer(TextView textView, int mode) {
      this.mode = mode;
      this.textView = textView;
   }

   /**
    * The value must be a String, or the cast throws a ClassCastException before the view is
    * touched. The text is set first and then announced, so the view already shows the string that
    * accessibility services read out.
    */
   @Override
   public final void accept(Object value) {
      switch(this.mode) {
         case 0:
            String text0 = (String)value;
            this.textView.setText(text0);
            this.textView.announceForAccessibility(text0);
            return;
         case 1:
            String text1 = (String)value;
            this.textView.setText(text1);
            this.textView.announceForAccessibility(text1);
            return;
         case 2:
            String text2 = (String)value;
            this.textView.setText(text2);
            this.textView.announceForAccessibility(text2);
            return;
         case 3:
            String text3 = (String)value;
            this.textView.setText(text3);
            this.textView.announceForAccessibility(text3);
            return;
         case 4:
            String text4 = (String)value;
            this.textView.setText(text4);
            this.textView.announceForAccessibility(text4);
            return;
         default:
            String text = (String)value;
            this.textView.setText(text);
            this.textView.announceForAccessibility(text);
      }
   }
}
