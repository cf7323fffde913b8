// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.EMChatManager: a small chat service held in
// this JVM's memory. Accounts are made with createAccountOnServer (the API stand-in calls it when it registers a user),
// login checks the password, each account keeps its conversations keyed by peer user name, a sent message is stored
// in the sender's conversation and delivered to the peer's, and a message that reaches the logged-in account fires
// EventNewMessage to the registered EMEventListeners on the main thread. deliver(from, to, text) (stand-in only) sends
// a text message from any account, e.g. from a peer to the logged-in user.
package com.easemob.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager sInstance = new EMChatManager();
    /** user name -> password */
    private static final Map<String, String> sAccounts = new HashMap<>();
    /** user name -> (peer user name -> conversation) */
    private static final Map<String, Hashtable<String, EMConversation>> sConversations = new HashMap<>();

    private final Map<EMEventListener, List<EMNotifierEvent.Event>> mEventListeners = new LinkedHashMap<>();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private volatile String mCurrentUser;

    public static EMChatManager getInstance() {
        return sInstance;
    }

    /** Creates the chat account, starting with no conversations (an account of that name made before is replaced). */
    public void createAccountOnServer(String userName, String password) {
        synchronized (EMChatManager.class) {
            sAccounts.put(userName, password);
            sConversations.remove(userName);
        }
    }

    public void login(final String userName, String password, final EMCallBack callBack) {
        final boolean valid;
        synchronized (EMChatManager.class) {
            valid = userName != null && password != null && password.equals(sAccounts.get(userName));
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    callBack.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid user or password");
                    return;
                }
                mCurrentUser = userName;
                callBack.onSuccess();
                for (EMConnectionListener listener : mConnectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Returns at once here; the SDK's logout also disconnects from the chat server.
     */
    public void logout() {
        mCurrentUser = null;
    }

    public void logout(EMCallBack callBack) {
        logout();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Stand-in only, for tests: the logged-in user name, or null. */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /**
     * Only reports whether someone is logged in; the SDK also sends the nick to the server.
     */
    public boolean updateCurrentUserNick(String nick) {
        return mCurrentUser != null;
    }

    /** A listener added while logged in hears onConnected at once. */
    public void addConnectionListener(final EMConnectionListener listener) {
        mConnectionListeners.add(listener);
        if (mCurrentUser != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public void registerEventListener(EMEventListener listener) {
        registerEventListener(listener, null);
    }

    /** Registering a listener again replaces its event list; a null list means all events. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        mEventListeners.put(listener, events == null ? null : Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        mEventListeners.remove(listener);
    }

    /** The logged-in user's conversations, keyed by peer user name (a copy). */
    public Hashtable<String, EMConversation> getAllConversations() {
        synchronized (EMChatManager.class) {
            Hashtable<String, EMConversation> conversations = mCurrentUser == null ? null : sConversations.get(mCurrentUser);
            return conversations == null ? new Hashtable<String, EMConversation>() : new Hashtable<>(conversations);
        }
    }

    /** The logged-in user's conversation with the peer, made if there is none. */
    public EMConversation getConversation(String userName) {
        String user = mCurrentUser;
        return user == null ? new EMConversation(userName) : conversationOf(user, userName);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Sends the message from the logged-in user to its receipt. */
    public void sendMessage(final EMMessage message, final EMCallBack callBack) {
        final String user = mCurrentUser;
        if (user != null && message.getTo() != null) {
            message.setFrom(user);
            conversationOf(user, message.getTo()).addMessage(message);
            receive(user, message.getTo(), message);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
                } else {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Stand-in only: sends a text message from one account to another (for a test or a run, e.g. a peer writing to
     * the logged-in user). Returns the sender's copy.
     */
    public static EMMessage deliver(String from, String to, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setFrom(from);
        message.setReceipt(to);
        conversationOf(from, to).addMessage(message);
        sInstance.receive(from, to, message);
        return message;
    }

    /** Stores the receiver's copy; if the receiver is logged in here, fires EventNewMessage. */
    private void receive(String from, String to, EMMessage sent) {
        EMMessage message = EMMessage.createReceivedMessage(sent.getType());
        message.addBody(sent.getBody());
        message.setFrom(from);
        message.setReceipt(to);
        conversationOf(to, from).addMessage(message);
        if (to.equals(mCurrentUser)) {
            fireEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
    }

    private void fireEvent(final EMNotifierEvent event) {
        final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners;
        synchronized (this) {
            listeners = new LinkedHashMap<>(mEventListeners);
        }
        for (final Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
            if (entry.getValue() == null || entry.getValue().contains(event.getEvent())) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        EMEventListener listener = entry.getKey();
                        // skip listeners removed since, and screens already destroyed
                        synchronized (EMChatManager.this) {
                            if (!mEventListeners.containsKey(listener)) {
                                return;
                            }
                        }
                        if (listener instanceof Activity && ((Activity) listener).isDestroyed()) {
                            return;
                        }
                        listener.onEvent(event);
                    }
                });
            }
        }
    }

    private static EMConversation conversationOf(String user, String peer) {
        synchronized (EMChatManager.class) {
            Hashtable<String, EMConversation> conversations = sConversations.get(user);
            if (conversations == null) {
                conversations = new Hashtable<>();
                sConversations.put(user, conversations);
            }
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation(peer);
                conversations.put(peer, conversation);
            }
            return conversation;
        }
    }

    /** Copies remoteUrl (http or file url) to localPath on a background thread; headers go with the request. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
                             final EMCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    int total = connection.getContentLength();
                    File file = new File(localPath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            callBack.onProgress((int) (done * 100 / total), null);
                        }
                    }
                    out.close();
                    in.close();
                    callBack.onSuccess();
                } catch (Exception e) {
                    callBack.onError(EMError.FILE_DOWNLOAD_FAILED, e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Callbacks and events always run on the main thread here; Easemob 2.x calls them from its own
     * worker threads.
     */
    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
