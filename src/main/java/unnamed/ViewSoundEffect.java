/*
 * Plays the platform click sound through the wrapped view whenever a click sound is requested.
 */
package unnamed;

import android.view.View;

public final class ViewSoundEffect implements ClickSoundPlayer {
   public final View view;

   public ViewSoundEffect(View view) {
      this.view = view;
   }

   @Override
   public final void playClickSound() {
      this.view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
   }
}
