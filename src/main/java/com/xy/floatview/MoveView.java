/*
 * A floating button that the user drags inside its parent. On release it snaps to the nearer left
 * or right edge, and when tapped while resting at an edge it opens a popup menu. Touch events move
 * it through fixLocation, then moveHide snaps it and calls restartAutoHide. One Handler runs two
 * tasks: timerun once five seconds after construction, and runnable three seconds after each snap
 * or menu dismissal. Both call setAnimats(true), which slides the view partly past its edge at
 * half opacity. The next touch down calls setAnimats(false) to slide it back.
 */
package com.xy.floatview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.List;

public class MoveView  extends FrameLayout {
    private ViewGroup parent;//定义父布局，即屏幕
    private int lastX, lastY;//定义手指滑动时的坐标位置
    private boolean isDrag;//定义手指是否拖动了控件
    private int parentWidth;
    private int parentHeight;
    private Context context;
    /**
     * True when the view was last snapped to the right edge and false for the left; setAnimats
     * uses it to choose which way to slide.
     */
    public boolean isview = false;//记录视图的显示位置
    private boolean isMove = false;
    private MenuViewPopupWindow.OnPopupClickListener onclick;
    List<Integer> icon;
    List<String> str;
    /**
     * True while no finger is on the view, so a pending runnable hides the view only if no new
     * touch began after it was posted.
     */
    public boolean isdown = false;
    /**
     * Slide distance as a fraction of the parent's width: 0.06 in portrait and 0.03 in landscape.
     */
    float remove = 0.06f;

   public MoveView(Context context)
    {
        super(context);
        this.context = context;
       // handler and timerun are field initializers, which Java runs before this constructor body,
       // so both exist here.
       handler.postDelayed(timerun,5000);
    }

    Handler handler = new Handler();

    Runnable timerun = new Runnable() {
        @Override
        public void run() {
            isview=false;
            isdown=true;
            setAnimats(true);
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(isdown)
                setAnimats(true);
        }
    };

    /**
     * With isfillAfter true, slides the view from its place toward its edge by remove of the
     * parent width, holds it there and sets half opacity. With false, it plays the reverse move
     * back to zero at full opacity. Example: portrait, isview false, hiding gives fromX 0 and toX
     * -0.06, about 65 pixels left in a 1080-pixel-wide parent.
     */
    public void setAnimats(boolean isfillAfter)
    {
        if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
            remove = 0.03f;
        else {
            remove = 0.06f;
        }
        if(isfillAfter) {
             isMove = true;
            setAlpha(0.5f);
        }else{
            isMove = false;
            setAlpha(1.0f);
        }
        float x=0,y=0;
        if(!isview){
            if(!isfillAfter) {
                x =-remove;
            }else{
                x = 0;
            }
        }else{
            if(!isfillAfter) {
                x =remove;
            }else{
                x = 0;
            }
        }

        if(!isview){
            if(isfillAfter){
                y = -remove;
            }else{
                y =0;
            }
        }else{
            if(isfillAfter){
                y = remove;
            }else{
                y =0;
            }
        }

        // Here y is the end X value; both Y values are zero, so the motion is horizontal only.
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,x, Animation.RELATIVE_TO_PARENT,y,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0);//设置移动动画
        translateAnimation.setDuration(500);
        AnimationSet animationSet=new AnimationSet(true);//设置动画集
        animationSet.setFillAfter(isfillAfter);//设置动画结束后是否保持最后的状态
        animationSet.addAnimation(translateAnimation);
        startAnimation(animationSet);

        //监听动画执行情况
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int rawX = (int)event.getRawX();//获取出事位置相对屏幕的X坐标
        int rawY = (int)event.getRawY();//获取出事位置相对屏幕的Y坐标
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isdown = false;
                // isMove is set only by a hide, so the slide-back plays once for each hide.
                if(isMove) {
                    setAnimats(false);
                }
                setPressed(true);
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);//通知其父控件，现在进行的时touch操作，不要拦截touch事件
                lastX = rawX;
                lastY = rawY;
                if(getParent()!=null)
                {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isdown = false;
                // A zero parent size means no parent was measured at touch down, so dragging is
                // disabled and the gesture cannot count as a drag.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDrag = false;

                    break;
                }

                // Once set, isDrag stays true until the next touch down clears it.
                isDrag = isDrag || rawX != lastX || rawY != lastY;

                fixLocation(rawX,rawY);
                break;
            case MotionEvent.ACTION_UP:
                isdown = true;
                // A release counts as a click only if nothing moved and the view sits exactly at
                // an edge; any other release snaps the view to an edge instead.
                boolean isClickEvent  = isNotDrag();
                if(!isClickEvent) {
                    setPressed(false);
                    moveHide(rawX);
                }else{
                    if(!isPopup)
                    {
                        isPopup = true;
                        // Both hide tasks stop while the menu is open, and dismissal restarts the
                        // three-second one.
                        handler.removeCallbacks(timerun);
                        handler.removeCallbacks(runnable);
                        MenuViewPopupWindow.getInstance(context).setMenuView(str,icon).setOnPopupClickListener(onclick).setOnDismissListener(new PopupWindow.OnDismissListener(){

                            @Override
                            public void onDismiss() {
                                isPopup  =false;
                                restartAutoHide();
                            }
                        });
                        MenuViewPopupWindow.getInstance(context).showAsDropDown(MoveView.this,0,10);
                        // If the popup is not showing after the call, the flag and timer are reset
                        // here so a later tap can open it again.
                        if (!MenuViewPopupWindow.getInstance(context).isShowing()) {
                            isPopup = false;
                            restartAutoHide();
                        }
                    }
                }
                break;
        }
        //如果是拖动，屏蔽控件本身的点击事件（如点击消失，设置背景等等）
        if (isNotDrag() && !super.onTouchEvent(event)) {//如果没有拖动，并且控件没有长按或单击点击事件，touch事件不拦截
            return false;
        } else {
            return true;//拖动或点击事件已处理时，touch事件被消耗
        }
    }

    private boolean isNotDrag() {
        // Exact float comparison, so only a view resting precisely at 0 or at the right edge
        // qualifies.
        return !isDrag && (getX() == 0 || getX() == (parentWidth - getWidth()));
    }

    private boolean isPopup;

    private void moveHide(int rawX)
    {
        // Example: parentWidth 1080, width 100, getX 500, released at rawX 600, so xBy(480) ends
        // the move at 980, the right edge.
        if (rawX >= parentWidth / 2) {
            //靠右吸附
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
            isview = true;
            restartAutoHide();
        } else {
            //靠左吸附
            ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.setDuration(500);
            oa.start();
            isview = false;
            restartAutoHide();
        }
    }

    private void restartAutoHide()
    {
        // Removing first keeps at most one pending hide, so each snap pushes the deadline three
        // seconds later.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,3000);
    }

    void fixLocation(int rawX,int rawY)
    {
        int dx = rawX - lastX;
        int dy = rawY - lastY;
        // The distance is used only to skip events with no movement.
        int distance = (int) Math.sqrt(dx * dx + dy * dy);
        if (distance == 0) {
            return;
        }
        float x = getX() + dx;
        float y = getY() + dy;
        //检测是否到达边缘 左上右下
        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
        if (y < 0) {
            y = 0;
        } else if (y + getHeight() > parentHeight) {
            y = parentHeight - getHeight();
        }
        setX(x);
        setY(y);
        // The last coordinates advance only after a real move, so the next delta is measured from
        // here.
        lastX = rawX;
        lastY = rawY;
        Log.i("play_game_close","isDrag="+isDrag+"getX="+getX()+";getY="+getY()+";parentWidth="+parentWidth);
    }

    public void setList(List<String> str, List<Integer> icon)
    {
        // The lists are stored as given and handed to the popup on each tap.
        this.icon = icon;
        this.str = str;
    }

    public void OnPopupClick(MenuViewPopupWindow.OnPopupClickListener onPopupClickListener)
    {
        // The listener is passed to the popup menu each time it opens.
        onclick = onPopupClickListener;
    }


}
