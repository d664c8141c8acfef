/*
 * Dialog content animation for AnyLayer that fades the content view in when shown and out when
 * dismissed, using AnimHelper's alpha animators.
 */
package app.word;

import android.animation.Animator;
import android.view.View;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

public class FadeDialogAnim implements LayerManager.IAnim {

    @Override
    public Animator inAnim(View contentView) {
        return AnimHelper.createAlphaInAnim(contentView);
    }

    @Override
    public Animator outAnim(View contentView) {
        return AnimHelper.createAlphaOutAnim(contentView);
    }
}
