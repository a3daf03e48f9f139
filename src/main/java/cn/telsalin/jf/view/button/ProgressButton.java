/*
 * Draws a pill-shaped button that shrinks into a spinning ring while loading and can then grow to
 * fill the screen. startLoading runs ProgressAnimation, which raises animatedInset until the pill
 * is as wide as it is tall, and its last frame starts the endless rotation. onDraw reads
 * animatedInset to narrow the background, draws a 100-degree arc once the shape is square and no
 * expand is running, and drops the text once fully shrunk. startExpand scales the circle up and
 * calls back when done; stopLoading returns to the full pill.
 */
package cn.telsalin.jf.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class ProgressButton extends View {

    private int progressDuration = 200;//完成进度动画时间
    private int scaleDuration = 500;//缩放动画时间
    private int rotateDuration = 400;//旋转一周时间
    private int strokeWidth = 0;//圆的范围宽度
    private int padding = 0;//留白间距
    /**
     * Trimmed from both sides, from 0 up to (width - height) / 2. E.g. width 300 and height 60
     * allow at most 120, leaving a box as wide as it is tall.
     */
    private float animatedInset = 0;//进度圆缩进宽度
    private float cornerRadius = 0;//进度圆角半径
    private int unitSize = 0;
    /**
     * The arc's start stays fixed; the spin comes from rotateAnimation turning the whole view.
     */
    private float arcStartAngle = 0;//起始角度
    private String buttonText = "";//按钮文字
    private boolean loading = false;//正在加载

    private Paint bgPaint;//背景画笔
    private Paint textPaint;//文字画笔
    private Paint progressPaint;//按钮进度条画笔

    private int bgColor = Color.RED;//背景颜色
    private int textColor = Color.WHITE;//文字颜色
    private int proColor = Color.WHITE;//进度环颜色

    private ProgressAnimation progressAnimation;//收缩动画
    private ScaleAnimation scaleAnimation;//缩放动画
    private RotateAnimation rotateAnimation;//旋转动画

    /**
     * True while expanding, which keeps onDraw from drawing the arc or making the view clickable
     * again.
     */
    private boolean animating = false;//动画执行中

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  传递上下文
     * @param attrs    自定义属性参数
     * @param defStyle 定义的默认样式值，就是放在xml中的主题
     */
    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Both are 2 dp, e.g. 6 px at density 3.
        strokeWidth = dpToPx(2f);
        padding = dpToPx(2f);
        unitSize = getMeasuredHeight() / 5;
        progressAnimation = new ProgressAnimation();
        // Rotates about the view's center (0.5 of its own width and height), repeating until
        // cleared.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dpToPx(15f));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Integer division, so a 6 px stroke gives a 3 px ring, and an odd width rounds down.
        progressPaint.setStrokeWidth(strokeWidth / 2);
    }

    /**
     * 获取dp转换px的值，这里很简单，实际就是 px = dp * density + 0.5
     */
    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;

        // E.g. 15 dp at density 2.75 gives 41.25 + 0.5, truncated to 41.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获得文字的高度
     */
    public float getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        // Measures the drawn glyph bounds rather than the advance width, so centering follows the
        // visible ink.
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect.height();
    }

    /**
     * 获得文字的宽度
     */
    public float getTextWidth(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect.width();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 重置
     */
    public void stopLoading() {
        this.loading = false;
        // Stops the rotation, and inset 0 redraws the full-width pill with its text.
        clearAnimation();
        animatedInset = 0;
        invalidate();
    }

    /**
     * 开始加载状态，显示圆环
     */
    public void startLoading() {
        animating = false;
        // Clicks stay off until onDraw sees the square shape and turns them back on.
        setClickable(false);
        if (progressAnimation != null) {
            clearAnimation();
        }
        progressAnimation.setDuration(progressDuration);
        startAnimation(progressAnimation);

        loading = true;
    }

    /**
     * 开始继续加载，转圈
     */
    public void startRotate() {
        // Called from ProgressAnimation's last frame, which swaps the shrink for the endless spin.
        if (rotateAnimation != null) {
            clearAnimation();
        }
        rotateAnimation.setDuration(rotateDuration);
        startAnimation(rotateAnimation);
    }

    /**
     * 展开按钮
     *
     * @param finishCallback 展开结束回调
     */
    public void startExpand(final ButtonAnimationCallback finishCallback) {
        clearAnimation();
        // Set before any redraw so the arc is not drawn while the circle grows.
        animating = true;
        invalidate();
        if (scaleAnimation != null) {
            clearAnimation();
        } else {
            // Built only on first use and reused afterwards. E.g. screen width 1080 and height 120
            // give 1080 / 120 * 3.5 = 31.5 times.
            WindowManager windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
            Display display = windowManager.getDefaultDisplay();
            float width = display.getWidth();
            // 动态计算缩放的倍数，屏幕的大小 除以 按钮元素的大小
            scaleAnimation = new ScaleAnimation(1, width / getMeasuredHeight() * 3.5f, 1, width / getMeasuredHeight() * 3.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        scaleAnimation.setDuration(scaleDuration);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                // The caller is notified before the inset resets; animating is left true, so no
                // arc is drawn until startLoading clears it.
                finishCallback.onFinish();
                animatedInset = 0;
                invalidate();
            }
        });
        startAnimation(scaleAnimation);
        animatedInset = 0;
        invalidate();
    }

    /**
     * 按钮收缩为圆形的动画，结束后开始转圈
     */
    public class ProgressAnimation extends Animation {

        private ProgressAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // E.g. width 300, height 60 and halfway through give 120 * 0.5 = 60.
            animatedInset = ((float) (getMeasuredWidth() - getMeasuredHeight()) / 2) * interpolatedTime;
            invalidate();
            if (interpolatedTime == 1.0f) {
                startRotate();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 绘制圆角矩形，颜色为背景色
        super.onDraw(canvas);
        textPaint.setColor(textColor);
        bgPaint.setColor(bgColor);
        progressPaint.setColor(proColor);

        RectF rectF = new RectF();
        rectF.left = padding + animatedInset;
        rectF.top = padding;
        rectF.right = getMeasuredWidth() - padding - animatedInset;
        rectF.bottom = getMeasuredHeight() - padding;

        // Half the inner height, so the ends are semicircles and the fully shrunk shape is a
        // circle.
        cornerRadius = (getMeasuredHeight() - padding * 2) / 2;

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);

        // 判断是否是正方形
        if ((rectF.width() == rectF.height()) && !animating) {
            setClickable(true);
            RectF arcBounds = new RectF();
            // The ring's box is half the circle's width, centered, e.g. a 56 px circle gives a 28
            // px box.
            arcBounds.left = getMeasuredWidth() / 2f - rectF.width() / 4;
            arcBounds.top = getMeasuredHeight() / 2f - rectF.width() / 4;
            arcBounds.right = getMeasuredWidth() / 2f + rectF.width() / 4;
            arcBounds.bottom = getMeasuredHeight() / 2f + rectF.width() / 4;
            canvas.drawArc(arcBounds, arcStartAngle, 100, false, progressPaint);
        }

        // 未完全收缩时绘制文字
        if (animatedInset < ((float) (getMeasuredWidth() - getMeasuredHeight()) / 2)) {

            float text_x = getMeasuredWidth() / 2f - getTextWidth(textPaint, buttonText) / 2;
            // The baseline sits a third of the text height below center, which roughly centers the
            // glyphs vertically.
            float text_y = getMeasuredHeight() / 2f + getTextHeight(textPaint, buttonText) / 3;

            canvas.drawText(buttonText, text_x, text_y, textPaint);
        }
    }


    /**
     * Runs once the expand scale animation ends.
     */
    public interface ButtonAnimationCallback {
        void onFinish();
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void setButtonText(String text) {
        this.buttonText = text;
        invalidate();
    }

    public void setProColor(int color) {
        this.proColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

}
