// Stand-in for the RongCloud IM SDK: in-memory conversation store, message type registry and the
// link to the backend stand-in.
// Backend contract (base URL = system property "zlh.server"; unset = messages stay local):
//   POST {zlh.server}/rongcloud/send  {"from","to","type","objectName","content"}  -> {"code":200}
//   POST {zlh.server}/rongcloud/pull  {"userId"}  -> {"code":200,"data":[{"from","to","type","objectName","content"},...]}
//   "type" is Conversation.ConversationType.getName(), "objectName" the @MessageTag value, "content"
//   the UTF-8 string of MessageContent.encode(). pull hands over the messages waiting for userId
//   (the server forgets them once pulled).
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {
    public enum ErrorCode { NOT_CONNECTED, RC_NET_UNAVAILABLE }

    /** Hears each message that arrives for the current user. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static volatile OnReceiveMessageListener receiveListener;

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    private static final String TAG = "RongIMClient";
    private static final Map<String, Class<? extends MessageContent>> types = new LinkedHashMap<>();
    private static final LinkedHashMap<String, List<Message>> conversations = new LinkedHashMap<>();
    private static final List<Runnable> listeners = new ArrayList<>();
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private static Handler main;
    private static volatile String currentUserId;

    public static void init(Context context) {
        main();
    }

    private static synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        types.put(tag(type).value(), type);
    }

    private static MessageTag tag(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        return tag;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversations.get(type.getName() + "/" + targetId);
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The last message of each conversation, the most recent conversation first. */
    public static synchronized List<Message> getLatestMessages() {
        List<Message> latest = new ArrayList<>();
        for (List<Message> list : conversations.values()) {
            latest.add(0, list.get(list.size() - 1));
        }
        return latest;
    }

    public static synchronized void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public static void clear() {
        synchronized (RongIMClient.class) {
            conversations.clear();
        }
        currentUserId = null;
        notifyChanged();
    }

    private static void store(Message message) {
        synchronized (RongIMClient.class) {
            if ((tag(message.getContent().getClass()).flag() & MessageTag.ISPERSISTED) != 0) {
                String key = message.getConversationType().getName() + "/" + message.getTargetId();
                List<Message> list = conversations.remove(key);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(message);
                conversations.put(key, list);
            }
        }
        notifyChanged();
    }

    /** Tells the listeners (open conversation screens) on the main thread that something changed. */
    public static void notifyChanged() {
        main().post(new Runnable() {
            @Override
            public void run() {
                List<Runnable> copy;
                synchronized (RongIMClient.class) {
                    copy = new ArrayList<>(listeners);
                }
                for (Runnable r : copy) {
                    r.run();
                }
            }
        });
    }

    /**
     * Without zlh.server, the message is stored and reported as sent even when no user is
     * connected. The SDK reports an error for a send made without a connection.
     */
    public static void send(final Message message, final IRongCallback.ISendMessageCallback callback) {
        final String from = currentUserId;
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.SEND);
        store(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        final String server = System.getProperty("zlh.server");
        if (server == null || server.isEmpty()) {
            answer(message, callback, null);
            return;
        }
        if (from == null) {
            answer(message, callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                ErrorCode error = null;
                try {
                    byte[] content = message.getContent().encode();
                    JSONObject body = new JSONObject()
                            .put("from", from)
                            .put("to", message.getTargetId())
                            .put("type", message.getConversationType().getName())
                            .put("objectName", tag(message.getContent().getClass()).value())
                            .put("content", content == null ? "" : new String(content, "UTF-8"));
                    post(server, "/rongcloud/send", body);
                } catch (Exception e) {
                    Log.w(TAG, "send failed", e);
                    error = ErrorCode.RC_NET_UNAVAILABLE;
                }
                answer(message, callback, error);
            }
        });
    }

    private static void answer(final Message message, final IRongCallback.ISendMessageCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            }
        });
    }

    /** What connect answers: the user signed in, or why not. */
    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    /**
     * Signs in with the IM token the backend gave at login: the backend stand-in names the token's user, who then
     * sends and receives, and the messages waiting for it are fetched.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        final String server = System.getProperty("zlh.server");
        io.execute(new Runnable() {
            @Override
            public void run() {
                String userId = null;
                boolean refused = false;
                try {
                    userId = post(server, "/rongcloud/connect", new JSONObject().put("token", token)).getString("userId");
                    currentUserId = userId;
                    pull();
                } catch (Exception e) {
                    Log.w(TAG, "connect failed", e);
                    refused = e.getMessage() != null && e.getMessage().startsWith("code ");
                }
                final String user = userId;
                final boolean incorrect = refused;
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (user != null) {
                            callback.onSuccess(user);
                        } else if (incorrect) {
                            callback.onTokenIncorrect();
                        } else {
                            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                        }
                    }
                });
            }
        });
    }

    /** Fetches the messages waiting for the current user and stores each in its conversation. */
    public static void pull() {
        // Messages for the user arrive only when pull runs, which connect does once after signing
        // in. The SDK instead delivers them over its open connection as they come.
        final String server = System.getProperty("zlh.server");
        final String userId = currentUserId;
        if (server == null || server.isEmpty() || userId == null) {
            return;
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray data = post(server, "/rongcloud/pull", new JSONObject().put("userId", userId)).optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        Class<? extends MessageContent> type;
                        synchronized (RongIMClient.class) {
                            type = types.get(o.optString("objectName"));
                        }
                        if (type == null) {
                            continue;
                        }
                        MessageContent content = type.getConstructor(byte[].class).newInstance((Object) o.optString("content").getBytes("UTF-8"));
                        Conversation.ConversationType ct = Conversation.ConversationType.fromName(o.optString("type"));
                        String from = o.optString("from");
                        Message m = Message.obtain(ct == Conversation.ConversationType.PRIVATE ? from : o.optString("to"), ct, content);
                        m.setSenderUserId(from);
                        m.setMessageDirection(Message.MessageDirection.RECEIVE);
                        store(m);
                        received(m, data.length() - 1 - i);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "pull failed", e);
                }
            }
        });
    }

    private static void received(final Message message, final int left) {
        main().post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener listener = receiveListener;
                if (listener != null) {
                    listener.onReceived(message, left);
                }
            }
        });
    }

    private static JSONObject post(String server, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + path).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            JSONObject answer = new JSONObject(buf.toString("UTF-8"));
            if (answer.optInt("code") != 200) {
                throw new IOException("code " + answer.optInt("code"));
            }
            return answer;
        } finally {
            c.disconnect();
        }
    }
}
