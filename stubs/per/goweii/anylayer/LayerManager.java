package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for the AnyLayer library, which no registry here serves: the animation type of a layer's
 * content.
 */
public class LayerManager {
    public interface IAnim {
        Animator inAnim(View contentView);

        Animator outAnim(View contentView);
    }
}
