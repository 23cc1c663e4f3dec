/*
 * A full-screen guide overlay. It paints a translucent dark layer, erases a cut-out over a target
 * view, and swaps in inflated guide layouts as the user advances. setTargetView picks the mode.
 * Page 0 is the floating-ball guide, where this view intercepts every touch and reports a tap that
 * starts on the settings child and ends inside the highlight. Any other page is the settings
 * guide, which nextPage steps through with a counter. onDraw computes the highlight lazily and
 * draws by page and step; progress goes to GuideClickListener as integer codes, and the end goes
 * through GuidePageController.
 */
package com.renrivia.game.util.guidepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrivia.game.ui.game.settings.guide.FloatBallGuideComponent;
import com.renrivia.game.ui.game.settings.guide.GuideClickListener;
import com.renrivia.game.ui.game.settings.guide.SettingGuideOneStepComponent;
import com.renrivia.wheel.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.SPUtil;

public class GuidePage extends FrameLayout implements View.OnClickListener {

    /**
     * Alpha 0xb3 over black is about 70% opacity. It is painted over the whole view on every
     * frame.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = 0xb3000000;

    private Paint mPaint;

    private Paint mCirclePaint;

    //整个指引统计
    private int mStepCount;

    //当前页的序号
    private int mPageIndex;

    //目标view,高亮view
    private View mTargetView;

    private GuideOptions mOptions;

    private LayoutInflater mInflater;

    private GuideClickListener mClickListener;

    /**
     * 0 until a mode is chosen, 1 for touch mode, -1 for pointer mode. Step 4 reads it to pick the
     * title and padding.
     */
    private int mTouchModel;

    private SettingGuideOneStepComponent mSettingOneStepComponent;

    private FloatBallGuideComponent mBallGuideComponent;

    private RectF mSettingRect;

    /**
     * Guide layouts after the first, kept in inflation order and handed out one by one by
     * addNextPageView.
     */
    private List<View> mChildes;

    /**
     * Outline rectangle reused on every draw, so onDraw does not allocate.
     */
    private RectF mEndge;

    public GuidePage(Context context) {
        this(context, null);
    }

    public GuidePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLEAR erases pixels that are already drawn, which turns the highlight shapes into
        // see-through holes in the dark layer.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mEndge = new RectF();

        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(DensityUtil.dp2px(1));
        // Dashed white outline with 8dp dashes and 8dp gaps, drawn 6dp outside the highlight.
        mCirclePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dp2px(8), DensityUtil.dp2px(8)}, 0));

        // A software layer makes the CLEAR paint erase this view's own pixels, so what lies
        // beneath shows through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //设置 如果不设置为false，默认不进onDraw
        setWillNotDraw(false);
    }

    public void setClickListener(GuideClickListener listener) {
        mClickListener = listener;
    }


    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * 设置目标view
     *
     * @param targetView 目标view
     * @param pageIndex  0代表是第一页
     */
    public void setTargetView(View targetView, int pageIndex) {
        mTargetView = targetView;
        mPageIndex = pageIndex;
        // Each call restarts the step counter at 1.
        mStepCount = 1;
        if (pageIndex == 0) {
            needResetGuideViewLocation = true;
            // Page 0 moves the real target view 14dp right and 14dp down. It also flags the hint
            // layout to be repositioned on the next draw.
            float x = mTargetView.getX() + RsUtil.getDimen(R.dimen.sw_14dp);
            float y = mTargetView.getY() + RsUtil.getDimen(R.dimen.sw_14dp);
            mTargetView.setX(x);
            mTargetView.setY(y);
            addGuideViews(com.renrivia.game.R.layout.layout_guide_one);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(com.renrivia.game.R.layout.layout_guide_setting_one);
            addGuideViews(list);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止点击到界面穿透到底层view
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On page 0 every touch goes to onTouchEvent, so child views never receive it.
        if (mPageIndex == 0) return true;
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isDownClick = false;
    /**
     * Exact bounds of the target's settings child, where a page-0 tap must start.
     */
    private GuideOptions mClickRect;
    /**
     * 防止多次点击
     */
    private volatile boolean isRunClickAction = false;

    /**
     * 第一个指引界面可点击
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageIndex == 0) {
            if (mClickRect != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A tap counts only if it goes down inside the settings child and is
                        // released or cancelled inside the padded target highlight. The listener
                        // then receives the current step count.
                        if (mClickRect.getRectF().contains(event.getX(), event.getY())) {
                            isDownClick = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        RectF rectF = mOptions.getRectF();
                        if (isDownClick && rectF.contains(event.getX(), event.getY())) {
                            if (mClickListener != null && !isRunClickAction) {
                                // This flag and isDownClick are never cleared in this class, so
                                // the listener fires at most once per instance.
                                isRunClickAction = true;
                                mClickListener.onClick(mStepCount);
                            }
                        }
                        break;
                }
            }
            // Every page-0 event is consumed, even before mClickRect exists.
            return true;
        }
        return super.onTouchEvent(event);
    }

    //首次绘制时需要重新定位引导view
    private volatile boolean needResetGuideViewLocation;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTargetView == null) return;
        // Built on the first draw, after layout, so the target has a size. mPageIndex is passed as
        // the priority, so pages 0 and up get the 7dp padding.
        if (mOptions == null) {
            //初始化，只算一次
            mOptions = new GuideOptions(mTargetView, mPageIndex);
        }
        if (mClickRect == null) {
            // Hit area for the page-0 tap; priority -1 keeps it unpadded. It stays null while the
            // target has no settings child, and page-0 taps are ignored until then.
            View childAt = mTargetView.findViewById(com.renrivia.game.R.id.settings);
            if (mClickRect == null && childAt != null) {
                mClickRect = new GuideOptions(childAt, -1);
            }
        }
        //指引层背景
        canvas.drawColor(DEFAULT_BACKGROUND_COLOR);
        if (mPageIndex == 0) {
            // Runs once. It places the hint at a sixth of the highlight's right edge minus 5dp,
            // and 34dp above the highlight's bottom. Example: right = 600 gives x = 100 -
            // dp2px(5).
            if (needResetGuideViewLocation && getChildAt(0) != null) {
                needResetGuideViewLocation = false;
                View childAt = getChildAt(0);
                RectF rectF = mOptions.getRectF();
                childAt.setX((int) (rectF.right / 6) - DensityUtil.dp2px(5));
                childAt.setY((int) rectF.bottom - RsUtil.getDimen(R.dimen.sw_34dp));
            }
            //高亮矩形
            drawLightRec(canvas);
        } else if (mStepCount <= 2) {
            // Step 1 clears the settings panel area, step 2 highlights the target, and later steps
            // show only the dark layer.
            if (mStepCount == 1) {
                //清除右侧设置区域的背景
                int settingLeft = (int) (getWidth() - RsUtil.getDimen(R.dimen.sw_468dp));
                if (mSettingRect == null) mSettingRect = new RectF();
                mSettingRect.left = settingLeft;
                mSettingRect.top = 0;
                mSettingRect.right = getWidth();
                mSettingRect.bottom = getBottom();
                canvas.drawRect(mSettingRect, mPaint);
            } else {
                drawLightRec(canvas);
            }
        }

    }

    private void drawLightRec(Canvas canvas) {
        RectF rectF = mOptions.getRectF();
        // The cut-out and its outline share a 31dp corner radius. The outline rectangle sits 6dp
        // outside the cut-out on each side.
        int round = DensityUtil.dp2px(31);
        canvas.drawRoundRect(rectF, round, round, mPaint);

        mEndge.setEmpty();
        mEndge.left = rectF.left - DensityUtil.dp2px(6);
        mEndge.top = rectF.top - DensityUtil.dp2px(6);
        mEndge.right = rectF.right + DensityUtil.dp2px(6);
        mEndge.bottom = rectF.bottom + DensityUtil.dp2px(6);

        canvas.drawRoundRect(mEndge, round, round, mCirclePaint);
    }

    /**
     * 高亮区域右边界扩展动画
     */
    public void runAnimation(float rightEndcard) {
        // Needs mOptions, so it only works after the first draw. It changes the highlight
        // rectangle in place, so the page-0 release area widens along with it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mOptions.getRectF().right, rightEndcard);
        // 200ms and linear; each frame sets the right edge and redraws.
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOptions.getRectF().right = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void addGuideViews(List<Integer> layouts) {
        // A null or empty list is ignored and leaves the previous queue in place.
        if (null == layouts || layouts.size() <= 0) return;

        mChildes = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            // The first layout is shown now and later ones are queued. Only the second layout gets
            // its gst_touch and gst_click buttons wired to this view's onClick, and only when
            // gst_touch is found.
            View view = mInflater.inflate(layouts.get(i), this, false);
            // Any layout whose root is a SettingGuideOneStepComponent is kept so step 2 can
            // advance it.
            if (view instanceof SettingGuideOneStepComponent) {
                mSettingOneStepComponent = (SettingGuideOneStepComponent) view;
            }
            if (i == 0) {
                //先添加第一个引导页面
                addView(view);
            } else {
                if (i == 1) {
                    View touchView = view.findViewById(com.renrivia.game.R.id.gst_touch);
                    View gstClick = view.findViewById(com.renrivia.game.R.id.gst_click);
                    if (touchView != null) {
                        touchView.setOnClickListener(this);
                        gstClick.setOnClickListener(this);
                    }
                }
                mChildes.add(view);
            }
        }
    }

    public void addGuideViews(int layout) {
        View view = mInflater.inflate(layout, this, false);
        // The layout root is expected to be a FloatBallGuideComponent, because the stored
        // component is added, not the inflated view.
        if (view instanceof FloatBallGuideComponent)
            mBallGuideComponent = (FloatBallGuideComponent) view;
        addView(mBallGuideComponent);
    }

    /**
     * 每个指引页面都有的“下一步”事件
     */
    public void nextPage() {
        // On page 0 only the counter moves, and onTouchEvent then reports it.
        mStepCount += 1;
        if (mPageIndex != 0) {
            nextSetting();
        }
    }

    private void nextSetting() {
        // Listener codes here are 2 at step 2 and 5 when the guide ends; onClick adds 10 and 11.
        switch (mStepCount) {
            case 2:
                if (mClickListener != null) {
                    mClickListener.onClick(2);
                }
                if (mSettingOneStepComponent != null) {
                    mSettingOneStepComponent.next();
                }
                invalidate();
                break;
            case 3:
                //引导页面到此就结束了
                removeAllViews();
                View nextPageView = addNextPageView();
                if (nextPageView != null) addView(nextPageView);
                GuidePageController.getInstance().finishGuide();
                if (mClickListener != null) mClickListener.onClick(5);
                break;
            case 4:
                // Step 4 shows the next queued view with a title and padding chosen by mode. Touch
                // mode (1) also hides guide_one, while pointer mode (-1) and unchosen (0) share
                // the other branch.
                removeAllViews();
                nextPageView = addNextPageView();
                if (nextPageView != null) {
                    View container = nextPageView.findViewById(com.renrivia.game.R.id.container);
                    View guideStep1 = nextPageView.findViewById(com.renrivia.game.R.id.guide_one);
                    View guide_finish = nextPageView.findViewById(com.renrivia.game.R.id.guide_finish);
                    TextView title = nextPageView.findViewById(com.renrivia.game.R.id.guide_title);
                    // guide_finish is expected in this layout, and a tap on it ends the guide
                    // through onClick.
                    guide_finish.setOnClickListener(this);
                    if (mTouchModel <= 0) {
                        title.setText("鼠标指针模式的操作方式");
                        container.setPadding(((int) RsUtil.getDimen(R.dimen.sw_24dp)), (int) RsUtil.getDimen(R.dimen.sw_46dp), (int) RsUtil.getDimen(R.dimen.sw_24dp), 0);
                    } else {
                        title.setText("屏幕触控模式的操作方式");
                        container.setPadding(((int) RsUtil.getDimen(R.dimen.sw_24dp)), (int) RsUtil.getDimen(R.dimen.sw_56dp), (int) RsUtil.getDimen(R.dimen.sw_24dp), 0);
                        guideStep1.setVisibility(View.GONE);
                    }
                    addView(nextPageView);
                }
                break;
        }
    }

    private View addNextPageView() {
        if (mChildes == null) return null;
        // Removes and returns the oldest queued view, or null when none remain.
        Iterator<View> iterator = mChildes.iterator();
        View result = null;
        if (iterator.hasNext()) {
            result = iterator.next();
            iterator.remove();
        }
        return result;
    }

    private void nextFloatBall() {
        // orgWidth is the padded highlight width, not the target's own width.
        final float orgWidth = mOptions.getRectF().width();
        //监听悬浮球宽度变化
        mTargetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Animates only if the target has grown to at least twice orgWidth. Example: with
                // orgWidth 120 the width must reach 240, and the right edge then slides to the
                // width plus 34dp.
                if (mTargetView.getWidth() - orgWidth >= orgWidth) {
                    runAnimation(mTargetView.getWidth() + RsUtil.getDimen(R.dimen.sw_34dp));
                }
                //只处理一次布局变化
                mTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == com.renrivia.game.R.id.gst_touch) {
            // The mode is set before nextPage so step 4 can read it. A touch-guide flag is saved
            // through SPUtil and the listener gets 10.
            mTouchModel = 1;
            SPUtil.put("sp_touch_guide", "1");
            nextPage();
            if (mClickListener != null) mClickListener.onClick(10);
        } else if (vid == com.renrivia.game.R.id.gst_click) {
            // Pointer mode: -1, with its own saved flag and listener code 11.
            mTouchModel = -1;
            SPUtil.put("sp_click_guide", "1");
            nextPage();
            if (mClickListener != null) mClickListener.onClick(11);
        } else if (vid == com.renrivia.game.R.id.guide_finish) {
            // Ends the guide and reports 5, the same as step 3.
            GuidePageController.getInstance().finishGuide();
            if (mClickListener != null) mClickListener.onClick(5);
        }
    }


}
