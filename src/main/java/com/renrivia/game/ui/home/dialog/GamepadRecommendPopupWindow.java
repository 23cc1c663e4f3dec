/*
 * A popup at the top centre of the screen telling the user that virtual keys exist for a game. The
 * game name is cut to 8 characters. The close icon dismisses it. The use button calls the
 * callback's useKeyboard and then dismisses. An upward swipe of more than 50 px on the content
 * also dismisses it.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrivia.game.R;

public class GamepadRecommendPopupWindow extends PopupWindow {
    private Context mContent;

    private LayoutInflater inflater;
    private String gameName;
    private Callback callback;

    public GamepadRecommendPopupWindow(Context context, String gameName, Callback callback) {
        super(context);
        mContent = context;
        inflater = LayoutInflater.from(mContent);
        setOutsideTouchable(true);
        this.gameName = gameName;
        this.callback = callback;
    }

    public void show(View ref) {
        // The touch listener goes on the root view, so swipes anywhere on the popup are detected.
        View view = inflater.inflate(R.layout.popup_top_gamepad_recommend_layout, null);
        view.setOnTouchListener(onTouchListener);

        setContentView(view);
        setAnimationStyle(R.style.dialogTopAnim);
        DisplayMetrics metric = ref.getContext().getResources().getDisplayMetrics();
        // Width is 70% of the display, for example 1080 px becomes 756.
        int width = (int) (metric.widthPixels * 0.7);

        setWidth(width);
        // This overrides the constructor's setOutsideTouchable(true).
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(ref, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        TextView messageTV = contentView.findViewById(R.id.popup_message);

        ImageView iv = contentView.findViewById(R.id.iv_close);
        TextView tv = contentView.findViewById(R.id.tv_use);

        gameName = truncateWithEllipsis(gameName, 8);

        messageTV.setText("检测到有"+gameName+"对应的虚拟按键");
        iv.setOnClickListener(v -> {
            this.dismiss();
        });

        tv.setOnClickListener(v->{
            // There is no null check, so a null callback throws here.
            callback.useKeyboard();
            this.dismiss();
        });
    }

    /**
     * Example: "ABCDEFGHIJ" with limit 8 becomes "ABCDEFGH…". A null string becomes "", and short
     * strings are returned unchanged.
     */
    private String truncateWithEllipsis(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        if (str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "…";
    }


    /**
     * Holds the y position of the last ACTION_DOWN, read again on ACTION_UP.
     */
    float y = 0;
    View.OnTouchListener onTouchListener = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    y = event.getY();
                    // Returning true for the down event lets this view receive the rest of the
                    // gesture, including ACTION_UP.
                    return true;
                case MotionEvent.ACTION_UP:
                    // y shrinks as the finger moves up. Example: down at 120 and up at 60 gives
                    // 60, which is over 50, so the popup closes.
                    if (y - event.getY() > 50) {
                        GamepadRecommendPopupWindow.this.dismiss();
                    }
                    break;
            }
            return false;
        }
    };

    public interface Callback{
        void useKeyboard();
    }
}
