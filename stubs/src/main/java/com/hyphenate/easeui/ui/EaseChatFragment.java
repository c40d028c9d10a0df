/* Stand-in for the app's EaseUI chat screen EaseChatFragment (no IM service here): a plain androidx
 * Fragment titled with the other user's name (argument "userName"), a "更多" button that opens
 * ishow://openchatmore with the user's userIdCode, avatar and nickname, the text messages of the
 * conversation with the user (argument "imUserId"), and an input whose "发送" button sends its text
 * through EMChatManager. Each sent message carries the other user's code (argument "userIdCode")
 * as the attribute "toUserIdCode". */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment {
    private LinearLayout messageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(args.getString("userName"));
        root.addView(title);
        Button more = new Button(inflater.getContext());
        more.setText("更多");
        more.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("ishow").authority("openchatmore")
                .appendQueryParameter("userIdCode", args.getString("userIdCode", ""))
                .appendQueryParameter("avatar", args.getString("userAvatar", ""))
                .appendQueryParameter("nickname", args.getString("userName", "")).build())));
        root.addView(more);
        messageList = new LinearLayout(inflater.getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        root.addView(messageList);
        EditText input = new EditText(inflater.getContext());
        root.addView(input);
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) return;
            EMMessage message = EMMessage.createTxtSendMessage(text, args.getString("imUserId"));
            message.setAttribute("toUserIdCode", args.getString("userIdCode", ""));
            EMClient.getInstance().chatManager().sendMessage(message);
            input.setText("");
            showMessages();
        });
        root.addView(send);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showMessages();
    }

    private void showMessages() {
        messageList.removeAllViews();
        Bundle args = getArguments();
        EMConversation conversation = args == null ? null : EMClient.getInstance().chatManager().getConversation(args.getString("imUserId"));
        if (conversation == null) return;
        for (EMMessage message : conversation.getAllMessages()) {
            TextView line = new TextView(requireContext());
            line.setText(message.getBody().getMessage());
            messageList.addView(line);
        }
    }
}
