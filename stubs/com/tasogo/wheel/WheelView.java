/*
 * Stand-in for the maker's SDK class com.tasogo.wheel.WheelView (not available), written from its
 * callers: a small picker wheel (Show_Search's command and speed wheels, added in code). It shows
 * the current item between its neighbours; dragging or flinging it up or down, or tapping the
 * item above or below, changes the current item, and each change is reported to the listeners
 * added with addChangingListener.
 */
package com.tasogo.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tasogo.widget.OnValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 3;

    private ArrayWheelAdapter adapter;
    private int currentItem = 0;
    private final List<OnValueSelectedListener> changingListeners = new ArrayList<OnValueSelectedListener>();
    private GestureDetector gestureDetector;
    private Paint itemPaint;
    private Paint currentPaint;
    private Paint linePaint;
    private int itemHeight;
    private float scrollOffset = 0;

    public WheelView(Context context) {
        super(context);
    }

    public void initWheel() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollOffset -= distanceY;
                while (scrollOffset >= itemHeight && currentItem > 0) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset <= -itemHeight && currentItem < getItemsCount() - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                if ((currentItem == 0 && scrollOffset > 0)
                        || (currentItem == getItemsCount() - 1 && scrollOffset < 0)) {
                    scrollOffset = 0;
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int steps = (int) (-velocityY / 2000f);
                scrollOffset = 0;
                setCurrentItem(Math.max(0, Math.min(getItemsCount() - 1, currentItem + steps)));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float middleTop = (getHeight() - itemHeight) / 2f;
                if (e.getY() < middleTop) {
                    setCurrentItem(currentItem - 1);
                } else if (e.getY() > middleTop + itemHeight) {
                    setCurrentItem(currentItem + 1);
                }
                return true;
            }
        });
    }

    public void initStyle() {
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(15 * density);
        itemPaint.setColor(Color.GRAY);
        currentPaint = new Paint(itemPaint);
        currentPaint.setTextSize(19 * density);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        currentItem = index;
        for (OnValueSelectedListener listener : changingListeners) {
            listener.onValueSelected(index);
        }
        invalidate();
    }

    public void addChangingListener(OnValueSelectedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, currentPaint.measureText(adapter.getItem(i)));
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            Paint paint = i == 0 ? currentPaint : itemPaint;
            float y = centerY + i * itemHeight + scrollOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItem(index), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            scrollOffset = 0;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }
}
