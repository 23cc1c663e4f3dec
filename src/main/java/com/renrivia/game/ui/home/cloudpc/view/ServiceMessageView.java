/*
 * A card that shows a service message with a close control, and maps a message type to a key
 * string.
 */
package com.renrivia.game.ui.home.cloudpc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renrivia.game.R;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ServiceMessageView extends CardView {

    private TextView content;
    private View close;

    public ServiceMessageView(Context context) {
        super(context);
    }

    public ServiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.content = (TextView) findViewById(R.id.message_content);
        this.close = findViewById(R.id.message_close);
        // An empty click listener makes the card clickable, so taps on it are consumed rather than
        // passed to views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setContent(String message, OnFilterClickListener listener) {
        // Does nothing until onFinishInflate has found the text view; selecting it lets
        // marquee-ellipsized text scroll.
        if (this.content != null) {
            content.setSelected(true);
            content.setText(message);
            close.setOnClickListener(listener);

        }
    }

    public String getSpKey(int type) {
        String spKey;
        switch (type) {
            // Types 11 and 12 share the game key; every other type, including unknown ones, gets
            // the PC key.
            case 11:
            case 12:
                spKey = "game_message";
                break;
            default:
                spKey = "pc_message";
                break;
        }
        return spKey;
    }
}
