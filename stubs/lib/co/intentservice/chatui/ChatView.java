/*
 * Builds a scrolling column of message bubbles above an input bar. Send trims the text and does
 * nothing when it is empty or no listener is set; otherwise it builds a SENT message stamped with
 * the current time, and only when the listener returns true does it add the bubble and clear the
 * input. The typing listener hears only switches between an empty and a non-empty input.
 */
package co.intentservice.chatui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the chat view library (not served here): a view for layouts that lists messages as
 * bubbles, sent ones on the right and received ones on the left, each with its time, above its own
 * input and send button. Send hands the typed text to the OnSentMessageListener; when that returns
 * true the message is shown and the input cleared. Typing is reported to the TypingListener.
 */
public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        boolean sendMessage(ChatMessage chatMessage);
    }

    public interface TypingListener {
        void userStartedTyping();

        void userStoppedTyping();
    }

    private final LinearLayout messages;
    private final ScrollView scroll;
    private final EditText input;
    private OnSentMessageListener onSentMessageListener;
    private TypingListener typingListener;
    private boolean typing;

    /**
     * In this stub the AttributeSet only reaches LinearLayout, so chat styling attributes set in a
     * layout have no effect, unlike the library's ChatView, which reads them.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroll = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(VERTICAL);
        scroll.addView(messages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("Type a message");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty() || onSentMessageListener == null) {
                    return;
                }
                ChatMessage message = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT);
                if (onSentMessageListener.sendMessage(message)) {
                    addMessage(message);
                    input.setText("");
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean was = typing;
                typing = s.length() > 0;
                if (typingListener != null && typing != was) {
                    if (typing) {
                        typingListener.userStartedTyping();
                    } else {
                        typingListener.userStoppedTyping();
                    }
                }
            }
        });
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        onSentMessageListener = listener;
    }

    public void setTypingListener(TypingListener listener) {
        typingListener = listener;
    }

    /** Adds a bubble at the bottom: the text and, under it, the day and time of the message. */
    public void addMessage(ChatMessage message) {
        boolean sent = message.getType() == ChatMessage.Type.SENT;
        LinearLayout bubble = new LinearLayout(getContext());
        bubble.setOrientation(VERTICAL);
        bubble.setPadding(24, 12, 24, 12);
        bubble.setBackgroundColor(sent ? Color.parseColor("#C8E6C9") : Color.parseColor("#E0E0E0"));
        TextView text = new TextView(getContext());
        text.setText(message.getMessage());
        text.setTextColor(Color.parseColor("#212121"));
        bubble.addView(text);
        TextView time = new TextView(getContext());
        time.setText(new SimpleDateFormat("dd MMM, hh:mm a").format(new Date(message.getTimestamp())));
        time.setTextColor(Color.parseColor("#616161"));
        time.setTextSize(11);
        bubble.addView(time);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = sent ? Gravity.END : Gravity.START;
        params.setMargins(16, 8, 16, 8);
        messages.addView(bubble, params);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
