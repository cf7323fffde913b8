/*
 * Shows a one-to-one text chat with the user named by the "userId" extra and lets the user send
 * text. refreshMessages rebuilds the list from the SDK conversation; it runs on resume, after each
 * send, and when a new message from that user arrives. The new-message listener is registered in
 * onResume and removed in onPause, so only the visible page receives events. Each refresh also
 * marks the conversation read and posts a read status on the event bus.
 */
package easemob.chatuidemo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import me.melrania.app.R;
import me.melrania.app.controller.AddHxConversationController;
import me.melrania.app.param.MsgStatusParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 单聊页面："userId"对方环信用户名，"name"昵称，"avatar"头像，"id"对方用户id
 */
public class ChatActivity extends AppCompatActivity implements EMEventListener {

    /**
     * SDK user name of the peer; it opens the conversation, addresses outgoing messages and
     * filters incoming ones.
     */
    private String mToChatUsername;
    /**
     * Peer's nickname, shown in the toolbar and as the prefix of received lines.
     */
    private String mName;
    private EMConversation mConversation;
    private ArrayAdapter<String> mAdapter;
    private EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mToChatUsername = getIntent().getStringExtra("userId");
        mName = getIntent().getStringExtra("name");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(mName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtContent = (EditText) findViewById(R.id.et_content);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_message)).setAdapter(mAdapter);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Opened once here and used by every later refresh and send. onCreate always runs before
        // onResume, so it is set before the first refresh.
        mConversation = EMChatManager.getInstance().getConversation(mToChatUsername);
        // 登记会话，消息列表据此取得对方的昵称和头像
        AddHxConversationController addHxConversationController = new AddHxConversationController();
        // The peer's numeric id falls back to 0 when the extra is missing.
        addHxConversationController.setParams(getIntent().getIntExtra("id", 0));
        addHxConversationController.loadData();
    }

    /**
     * 显示全部消息并标为已读，通知首页刷新未读数
     */
    private void refreshMessages() {
        mConversation.markAllMessagesAsRead();
        // The whole list is rebuilt rather than appended to, so the view always mirrors the
        // conversation's order.
        mAdapter.clear();
        for (EMMessage message : mConversation.getAllMessages()) {
            // Non-text bodies show a fixed placeholder instead of their content.
            String text = message.getBody() instanceof TextMessageBody
                    ? ((TextMessageBody) message.getBody()).getMessage() : "[文件]";
            // For example, "hi" received from the nickname Amy shows as "Amy：hi"; sent lines are
            // prefixed with "我".
            mAdapter.add((message.direct() == EMMessage.Direct.SEND ? "我" : mName) + "：" + text);
        }
        MsgStatusParam param = new MsgStatusParam();
        param.status = "read";
        EventBus.getDefault().post(param);
    }

    private void sendText() {
        String content = mEtContent.getText().toString().trim();
        // Input that is only whitespace trims to empty, and nothing is sent.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(mToChatUsername);
        // Added locally before sending, so the message shows at once whether the send later
        // succeeds or fails.
        mConversation.addMessage(message);
        mEtContent.setText("");
        refreshMessages();
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // The failure is moved to the UI thread before the toast, because the toast
                // touches a view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showInfo(mEtContent, "消息发送失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        final EMMessage message = (EMMessage) event.getData();
        // Only new-message events are registered, so the data is cast to a message; the list
        // update then runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Messages from other users do not trigger a refresh of this conversation.
                if (mToChatUsername.equals(message.getFrom())) {
                    refreshMessages();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered for new-message events only, and only while the page is in the foreground.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        // Also picks up messages that arrived while the page was paused.
        refreshMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }
}
