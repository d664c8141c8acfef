/*
 * Builder-style setters only record settings; show then wraps the inflated content layout in a
 * dimmed FrameLayout over the activity's content view, wires outside taps, the back key and the
 * registered dismiss views, runs the data binder and starts the content's in-animation. dismiss
 * runs the out-animation and removes the layer when it ends. contentLayout and contentAnim must be
 * set before show, and getView works only once show has inflated the content.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the AnyLayer library, which no registry here serves: shows a layout in a dimmed
 * layer over the activity's content, with the members that this app calls.
 */
public class AnyLayer {
    public final Activity activity;
    public int contentLayout;
    public boolean cancelableOnTouchOutside;
    public boolean cancelableOnClickKeyBack;
    public int gravity = Gravity.CENTER;
    public long animDuration;
    public LayerManager.IAnim contentAnim;
    public IDataBinder dataBinder;
    /** Views that dismiss the layer when clicked, with their listeners (null for none). */
    public final SparseArray<OnLayerClickListener> clickToDismiss = new SparseArray<>();
    public FrameLayout layerView;
    public View contentView;

    public AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        contentLayout = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    public AnyLayer onClickToDismiss(int viewId, OnLayerClickListener listener) {
        clickToDismiss.put(viewId, listener);
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void show() {
        layerView = new FrameLayout(activity);
        layerView.setBackgroundColor(0x99000000);
        contentView = LayoutInflater.from(activity).inflate(contentLayout, layerView, false);
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        // Taps on the content stay there; taps beside it reach the layer.
        contentView.setClickable(true);
        layerView.addView(contentView);
        layerView.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        // The layer takes the back key while it is shown.
        layerView.setFocusableInTouchMode(true);
        layerView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (int i = 0; i < clickToDismiss.size(); i++) {
            OnLayerClickListener listener = clickToDismiss.valueAt(i);
            getView(clickToDismiss.keyAt(i)).setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(this, v);
                }
            });
        }
        activity.<ViewGroup>findViewById(android.R.id.content).addView(layerView);
        layerView.requestFocus();
        Animator in = contentAnim.inAnim(contentView);
        in.setDuration(animDuration);
        in.start();
    }

    public void dismiss() {
        Animator out = contentAnim.outAnim(contentView);
        out.setDuration(animDuration);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.<ViewGroup>findViewById(android.R.id.content).removeView(layerView);
            }
        });
        out.start();
    }

    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }
}
