/*
 * A popup menu whose entries are chosen by three configuration switches and laid out as a vertical
 * column of icon-and-label cells. getInstance keeps one shared window, and dismiss clears it, so
 * the next getInstance after a close builds a fresh one. setMenuView builds the content. A click
 * on a cell reports its index and label to the listener from setOnPopupClickListener and then
 * closes the window.
 */
package com.xy.floatview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callevex.sdk.Configure;

import java.util.ArrayList;
import java.util.List;

public class MenuViewPopupWindow extends PopupWindow {

    private Context context;
    /**
     * The shared window returned by getInstance; it is null before first use and after each
     * dismiss.
     */
    private static MenuViewPopupWindow instance;

    /**
     * Double-checked creation under the class lock; the context passed in is used only when the
     * window is first built, and later calls return the existing window.
     */
    public static MenuViewPopupWindow getInstance(final Context context){
        if(instance==null){
            synchronized (MenuViewPopupWindow.class){
                if(instance==null){
                    instance = new MenuViewPopupWindow(context);
                }
            }
        }

        return instance;
    }

    public MenuViewPopupWindow(final Context context) {
        this.context = context;
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup close it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // 允许弹窗超出屏幕边界
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setClippingEnabled(false);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the shared instance means getInstance never returns a window that has been
        // dismissed.
        instance = null;
    }

    public MenuViewPopupWindow setMenuView(List<String> texts, List<Integer> images) {
        List<String> resultText = new ArrayList<>();
        List<Integer> resultImage = new ArrayList<>();
        // Entries are added in a fixed order (about, more, games), each with its drawable pushed
        // at the same time so the two lists stay index-aligned. With only "isAbout" and
        // "isGameBox" on, for example, index 1 is "更多游戏".
        if(Configure.isOpen(context,"isAbout")){
            resultText.add("关于我们");
            resultImage.add(FloatUtils.getId(context,"popup_about","drawable"));
        }

        if(Configure.isOpen(context,"isOpenMore")){
            resultText.add("更多精彩");
            resultImage.add(FloatUtils.getId(context,"popup_arder","drawable"));
        }
        if(Configure.isOpen(context,"isGameBox")){
            resultText.add("更多游戏");
            resultImage.add(FloatUtils.getId(context,"popup_more","drawable"));
        }
        initData(resultText,resultImage);
        return this;
    }


    private void initData(final List<String> text,List<Integer> resId) {
        // With no switch on, no content view is set.
        if (text == null || text.size() == 0) {
            return;
        }
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);
        for (int i = 0; i < text.size(); i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(resId.get(i));
            layout.addView(imageView);
            // This works only because addView came first: the LinearLayout parent has then given
            // the image LinearLayout.LayoutParams, which are resized to 40dp with 5dp above and
            // below.
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = FloatUtils.dip2px(context, 40);
            imageParams.height = FloatUtils.dip2px(context, 40);
            imageParams.topMargin = FloatUtils.dip2px(context, 5);
            imageParams.bottomMargin = FloatUtils.dip2px(context, 5);
            imageView.setLayoutParams(imageParams);
            TextView textView = new TextView(context);
            textView.setText(text.get(i));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
            // Copied to a final local so each cell's listener reports its own index.
            final int position = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPopupClickListener != null) {
                        onPopupClickListener.OnPopupClick(position, text.get(position));
                    }
                    // Dismiss runs after the callback, so the listener sees the click before the
                    // shared instance is cleared.
                    MenuViewPopupWindow.this.dismiss();
                }
            });
            // Each cell is 50dp wide and as tall as its icon and label.
            parent.addView(layout, new LinearLayout.LayoutParams(FloatUtils.dip2px(context, 50), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(parent);
    }

    OnPopupClickListener onPopupClickListener;

    public MenuViewPopupWindow setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
        return this;
    }

    public interface OnPopupClickListener {
        void OnPopupClick(int index, String text);
    }
}
