/*
 * Converts dp to pixels and looks up resources by name, and provides addFloat, which does nothing
 * unless the "isFloat" switch is on. When it is on, addFloat waits eight seconds and then lays a
 * full-screen container over the activity holding a 45dp "菜单" button. Picking "关于我们" from that
 * button's menu opens an about dialog that is built once and reused.
 */
package com.xy.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

public class FloatUtils {


    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel for positive input: 45dp at density 2.0 gives 45*2+0.5 =
        // 90.5, cast to 90, and at density 1.5 gives 67.5+0.5 = 68.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getId(Context context, String name, String type) {
        // Takes the name before the type, the reverse of the Utils.getId calls below; a name that
        // is not found gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static Handler handler = new Handler();

    public static void addFloat(final Activity activity){
        if(!Configure.isOpen(activity,"isFloat")){
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(activity);
                layout.setBackgroundResource(Utils.getId(activity,"color","slide_color"));
                // addContentView stacks the layout over the activity's existing content instead of
                // replacing it.
                activity.addContentView(layout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                MoveView view = new MoveView(activity);
                view.setBackgroundResource(Utils.getId(activity,"drawable","yy_float_icon"));
                view.setClickable(true);
                TextView word = new TextView(activity);
                word.setText("菜单");
                word.setGravity(Gravity.CENTER);
                // The pressed state comes first because the first matching state set wins; the
                // empty set matches anything, so the text is white otherwise.
                word.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                        new int[]{Color.YELLOW, Color.WHITE}));
                view.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.OnPopupClick(new MenuViewPopupWindow.OnPopupClickListener() {
                    // Held by the listener so the about dialog is built on the first click and
                    // shown again on later ones.
                    AboutDialog dialog ;
                    @Override
                    public void OnPopupClick(int index, String text) {
                        switch (text){
                            case "关于我们":
                                if(dialog==null){
                                    dialog = new AboutDialog(activity);
                                }
                                dialog.show();
                                break;
                            // The other two entries are accepted but do nothing here.
                            case "更多精彩":
                                break;
                            case "更多游戏":
                                break;
                        }
                    }
                });
                layout.addView(view);
                // Sized after being added: the button is a 45dp square placed 100dp below the top
                // of the container.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        dip2px(activity,45), dip2px(activity, 45));
                layoutParam.topMargin = FloatUtils.dip2px(activity,100);
                view.setLayoutParams(layoutParam);
            }
        },8000);
    }
}
