/*
 * Builds the message tab: two notification rows whose text and counts come from shared
 * preferences, a contact-list entry, a nickname search box and a list of Easemob chat
 * conversations. setAdapterData refreshes all of it on each onResume and on every PushParam event
 * from EventBus, which is registered in onCreate and unregistered in onDestroy. Rows show the
 * Easemob user name until HxUserInformationController returns nickname, avatar and id records,
 * which onSuccess caches in mUsers before redrawing. A "token" preference of 0 counts as logged
 * out and sends the user to LoginActivity instead of protected screens.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.HxUserInfo;
import me.melrania.app.bean.TargetUsers;
import me.melrania.app.controller.HxUserInformationController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.PushParam;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.LoginActivity;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页"消息"：系统消息、新需求（推送计数见MessageBroadcast）、通讯录，以及环信会话列表
 */
public class MessageFragment extends BaseAbsFragment implements View.OnClickListener, ApiCallBack<HxUserInfo> {

    private TextView mTvSystemMsgContent;
    private TextView mTvSystemMsgCount;
    private TextView mTvNewDemandContent;
    private TextView mTvNewDemandCount;
    private ArrayAdapter<EMConversation> mAdapter;
    /**
     * 环信用户名 ---》会话对方的昵称、头像、id
     */
    private HashMap<String, TargetUsers> mUsers = new HashMap<>();
    /**
     * Created in onActivityCreated and used only to fetch names for conversation partners; its
     * request is cancelled in onDestroy.
     */
    private HxUserInformationController mHxUserInformationController;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist, so a push can arrive before onActivityCreated;
        // setAdapterData guards against that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        mTvSystemMsgContent = (TextView) view.findViewById(R.id.tv_system_msg_content);
        mTvSystemMsgCount = (TextView) view.findViewById(R.id.tv_system_msg_count);
        mTvNewDemandContent = (TextView) view.findViewById(R.id.tv_new_demand_content);
        mTvNewDemandCount = (TextView) view.findViewById(R.id.tv_new_demand_count);
        view.findViewById(R.id.rl_system_msg).setOnClickListener(this);
        view.findViewById(R.id.rl_new_demand).setOnClickListener(this);
        view.findViewById(R.id.tv_contact).setOnClickListener(this);
        // 按昵称搜索用户（服务端搜索）
        ((EditText) view.findViewById(R.id.et_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = v.getText().toString().trim();
                // Login is checked before the input, so a logged-out user is sent to login even
                // with an empty box.
                if (mSharedPreferencesHelper.getInt("token") == 0) {
                    Utils.getInstance().startNewActivity(LoginActivity.class);
                } else if (StringUtils.notEmpty(content)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", content);
                    ContainerActivity.start("搜索用户", ContactSearchResultFragment.class, bundle);
                }
                return true;
            }
        });
        // The resource id 0 is never used because getView inflates its own row layout.
        mAdapter = new ArrayAdapter<EMConversation>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so every field below is set on each call to avoid showing a
                // previous conversation's data.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_conversation, parent, false);
                }
                EMConversation conversation = getItem(position);
                // Until user info has been fetched, user is null and the row shows the Easemob
                // user name as its title.
                TargetUsers user = mUsers.get(conversation.getUserName());
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(user != null ? user.nickName : conversation.getUserName());
                // Never null here because setAdapterData adds only conversations with a last
                // message; any non-text body is shown as the fixed file label.
                EMMessage message = conversation.getLastMessage();
                ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "[文件]");
                TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
                tvCount.setText(String.valueOf(conversation.getUnreadMsgCount()));
                // The unread badge is hidden when the count is 0.
                ViewUtils.setViewsGone(conversation.getUnreadMsgCount() == 0, tvCount);
                Glide.with(getContext()).load(user != null ? MaterialUrlUtil.getImageUrl(user.headImageUrl) : null)
                        .placeholder(R.mipmap.ic_default_avatar).into((ImageView) convertView.findViewById(R.id.iv_avatar));
                return convertView;
            }
        };
        ListView listView = (ListView) view.findViewById(R.id.lv_conversation);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat screen always gets the Easemob user name as userId; avatar and id are
                // added only when the partner's info is cached.
                String userName = mAdapter.getItem(position).getUserName();
                TargetUsers user = mUsers.get(userName);
                Bundle bundle = new Bundle();
                bundle.putString("userId", userName);
                bundle.putString("name", user != null ? user.nickName : userName);
                if (user != null) {
                    bundle.putString("avatar", user.headImageUrl);
                    bundle.putInt("id", user.id);
                }
                Utils.getInstance().startNewActivity(ChatActivity.class, bundle);
            }
        });
        mHxUserInformationController = new HxUserInformationController();
        mHxUserInformationController.setApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also picks up counts reset in onClick once the opened screen
        // is closed.
        setAdapterData();
    }

    /**
     * 刷新推送计数和会话列表；有不认识的会话对方时向服务端取会话用户信息
     */
    public void setAdapterData() {
        // mAdapter is null until onActivityCreated, so a push handled earlier is ignored.
        if (mAdapter == null) {
            return;
        }
        setNotifyRow(mTvSystemMsgContent, mTvSystemMsgCount, "notifyContent", "notifyCount");
        setNotifyRow(mTvNewDemandContent, mTvNewDemandCount, "newDemandContent", "newDemandCount");
        ArrayList<EMConversation> conversations = new ArrayList<>();
        // Set when any listed conversation's partner is missing from mUsers, so a fetch happens
        // only while some name is still unknown.
        boolean hasUnknownUser = false;
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations without a last message are skipped; both the row view and the
            // comparator read it.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
                hasUnknownUser |= !mUsers.containsKey(conversation.getUserName());
            }
        }
        // 最近的会话在前
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                // Compares rhs to lhs for descending order: message times 100 and 200 put the 200
                // conversation first.
                return Long.valueOf(rhs.getLastMessage().getMsgTime()).compareTo(lhs.getLastMessage().getMsgTime());
            }
        });
        mAdapter.clear();
        mAdapter.addAll(conversations);
        // The controller is asked only when logged in; mUsers is never cleared, so partners
        // already known do not trigger a fetch.
        if (hasUnknownUser && mSharedPreferencesHelper.getInt("token") != 0) {
            mHxUserInformationController.loadData();
        }
    }

    /**
     * Fills one notification row from preferences: empty content shows the no-message text, and a
     * count of 0 hides the badge.
     */
    private void setNotifyRow(TextView tvContent, TextView tvCount, String contentKey, String countKey) {
        String content = mSharedPreferencesHelper.getString(contentKey);
        tvContent.setText(StringUtils.notEmpty(content) ? content : "暂无消息");
        int count = mSharedPreferencesHelper.getInt(countKey);
        tvCount.setText(String.valueOf(count));
        ViewUtils.setViewsGone(count == 0, tvCount);
    }

    @Override
    public void onClick(View v) {
        if (mSharedPreferencesHelper.getInt("token") == 0) {
            Utils.getInstance().startNewActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_system_msg:
                // The count is reset before the screen opens, so the badge is gone when this
                // fragment resumes.
                mSharedPreferencesHelper.putInt("notifyCount", 0);
                ContainerActivity.start("系统消息", MelraniaMessageFragment.class, null);
                break;
            case R.id.rl_new_demand:
                mSharedPreferencesHelper.putInt("newDemandCount", 0);
                ContainerActivity.start("新需求", DemandListFragment.class, null);
                break;
            case R.id.tv_contact:
                ContainerActivity.start("通讯录", UserContactListFragment.class, null);
                break;
        }
    }

    @Override
    public void onSuccess(HxUserInfo hxUserInfo) {
        if (hxUserInfo != null && hxUserInfo.hxConversationsGetResponse != null
                && hxUserInfo.hxConversationsGetResponse.targetUsers != null) {
            for (TargetUsers user : hxUserInfo.hxConversationsGetResponse.targetUsers) {
                // Keyed by hxUsername, the same key that rows look up with getUserName; a repeated
                // name keeps the last record.
                mUsers.put(user.hxUsername, user);
            }
            // Redraws existing rows with names and avatars; the list itself is not rebuilt.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so rows keep showing user names until a later refresh fetches again.
     */
    @Override
    public void onFail(String msg) {
    }

    /**
     * 收到推送（MessageBroadcast已更新计数）
     */
    @Subscriber
    private void onPush(PushParam pushParam) {
        setAdapterData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration in onCreate so EventBus stops calling onPush on a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (mHxUserInformationController != null) {
            mHxUserInformationController.cancelRequest();
        }
    }
}
