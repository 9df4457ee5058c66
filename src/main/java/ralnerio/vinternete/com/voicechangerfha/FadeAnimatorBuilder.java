package ralnerio.vinternete.com.voicechangerfha;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds the short fade that a tapped tile plays; it ends fully visible again.
 */
public class FadeAnimatorBuilder {

    public static ObjectAnimator buildItemAnimator(View view) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f, 1f);
        fade.setDuration(300);
        return fade;
    }
}
