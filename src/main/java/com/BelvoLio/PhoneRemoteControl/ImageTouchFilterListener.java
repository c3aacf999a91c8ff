package com.BelvoLio.PhoneRemoteControl;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 点击图片转换图片亮度
 */
final class ImageTouchFilterListener implements View.OnTouchListener {
    final MainControl control;

    /**
     * 点击图片转换图片亮度
     */
    ImageTouchFilterListener(MainControl mainControl) {
        control = mainControl;
    }

    /**
     * Down applies scaleMatrix to the drawable and up or cancel restores identityMatrix. Down, move,
     * up and cancel return false, so the view's own click handling still runs. Any other action
     * returns true and leaves the filter unchanged.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        ImageView imageView = (ImageView) view;
        switch (action) {
            // 压下图片
            case MotionEvent.ACTION_DOWN: {
                Drawable imageDrawable = imageView.getDrawable();
                imageDrawable.setColorFilter(new ColorMatrixColorFilter(MainControl.scaleMatrix));
                imageView.setImageDrawable(imageDrawable);
                break;
            }

            case MotionEvent.ACTION_MOVE:
                break;

                // 松开图片
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                Drawable imageDrawable1 = imageView.getDrawable();
                imageDrawable1.setColorFilter(new ColorMatrixColorFilter(MainControl.identityMatrix));
                imageView.setImageDrawable(imageDrawable1);
                break;
            }

            default:
                return true;
        }

        return false;
    }
}
