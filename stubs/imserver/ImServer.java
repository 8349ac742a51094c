// Stand-in for the IM server: a TCP server on 127.0.0.1 speaking the app's frames, holding chats and messages in memory.
package imserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import backend.PartyEndpoints;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import core.crypto.KeyConfig;
import im.client.impl.PacketTypes;
import pb.Conversation;
import pb.Default;
import pb.Default.PackageType;
import pb.Group;
import pb.Notice;
import pb.Session;
import pb.User;

/**
 * Frames: a varint size, then a pb.Default.Request (client to server) or pb.Default.Response
 * (server to client); data is the body message enciphered with the app's payload cipher
 * (h.a.r.d.e.n.u with KeyConfig's key). The first request of a connection must be Auth with a
 * session id the backend issued; others before it are answered with code 401.
 *
 * Chats: one per pair of users. A message sent with Chat2MessageSend is stored, answered to the
 * sender and kept as not acked for the receiver, who gets a Chat2MessagePush and then fetches it
 * with Chat2MessageList and acks it with Chat2MessageAck.
 */
public final class ImServer {
    public static final int CODE_AUTH_INVALID = 401;
    public static final int CODE_BAD_REQUEST = 400;

    /** One open socket of a client. */
    public final class Conn {
        final Socket socket;
        final BufferedOutputStream out;
        volatile long userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedOutputStream(socket.getOutputStream());
        }

        public long userId() {
            return userId;
        }

        synchronized void write(PackageType type, long requestId, int code, String msg, MessageLite body) throws IOException {
            byte[] plain = body == null ? new byte[0] : body.toByteArray();
            Default.Response response = Default.Response.newBuilder()
                    .setType(type)
                    .setRequestId(requestId)
                    .setCode(code)
                    .setMsg(msg == null ? "" : msg)
                    .setData(ByteString.copyFrom(h.a.r.d.e.n.u.ee(KeyConfig.getKey(), plain)))
                    .build();
            CodedOutputStream coded = CodedOutputStream.newInstance(out);
            coded.writeUInt32NoTag(response.getSerializedSize());
            response.writeTo(coded);
            coded.flush();
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The server's side of a chat between two users. */
    public static final class ChatState {
        public final long chatId;
        public final long userA;
        public final long userB;
        public final List<Session.Chat2Message> messages = new CopyOnWriteArrayList<>();
        public final Map<Long, Long> unread = new ConcurrentHashMap<>();
        public volatile long updateTime;

        ChatState(long chatId, long userA, long userB) {
            this.chatId = chatId;
            this.userA = userA;
            this.userB = userB;
        }

        public long peerOf(long userId) {
            return userId == userA ? userB : userA;
        }
    }

    private final Function<String, Long> sessions;
    private final Function<Long, User.UserInfo> profiles;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private volatile boolean running;

    public final Map<Long, ChatState> chats = new ConcurrentHashMap<>();
    /** receiver id -> messages not acked yet, in arrival order, keyed by chatId:messageId. */
    public final Map<Long, Map<String, Session.Chat2Message>> unacked = new ConcurrentHashMap<>();
    /** party id -> messages, oldest first. */
    public final Map<Long, List<Conversation.ChatMessage>> partyMessages = new ConcurrentHashMap<>();
    public final Map<Long, Set<Long>> partyMembers = new ConcurrentHashMap<>();
    /** The backend this server serves (forBackend), or null when it runs alone. */
    volatile backend.BackendServer backendServer;
    public final List<Conn> connections = new CopyOnWriteArrayList<>();
    /** Every request body the server took, in order (type and sender), for tests to read. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private final AtomicLong nextChatId = new AtomicLong(5001);
    private final AtomicLong nextMessageId = new AtomicLong(900001);
    private final AtomicLong nextSeq = new AtomicLong(1);

    /**
     * @param sessions the user id of a session id, or null when the backend issued none such
     * @param profiles the profile of a user id (null: a bare one with the id is used)
     */
    public ImServer(Function<String, Long> sessions, Function<Long, User.UserInfo> profiles) {
        this.sessions = sessions;
        this.profiles = profiles;
    }

    /**
     * An IM server that accepts the sessions the backend stand-in issued and answers profiles from
     * its users; once started on a free port, the backend's hello hands out its address.
     */
    public static ImServer forBackend(backend.BackendServer backend) throws IOException {
        backend.Store store = backend.store;
        ImServer server = new ImServer(store.sessions::get, userId -> {
            backend.Store.User u = store.users.get(userId);
            if (u == null) {
                return null;
            }
            return User.UserInfo.newBuilder()
                    .setUserId(u.id)
                    .setNickname(u.nickname == null ? "" : u.nickname)
                    .setAvatarUrl(u.avatarUrl == null ? "" : u.avatarUrl)
                    .setSex(u.sex)
                    .setAge(u.age)
                    .setIsVip(u.vip)
                    // the prices the user set (backend profile), as the real prices calls are charged at
                    .setSettings(User.UserSettings.newBuilder()
                            .setRealVideoPrice(((Number) u.profile.getOrDefault("video_price", 0)).longValue())
                            .setRealVoicePrice(((Number) u.profile.getOrDefault("voice_price", 0)).longValue()))
                    .build();
        }).start(0);
        server.backendServer = backend;
        PartyEndpoints.followIm(backend, server.partyMembers::get);
        PartyEndpoints.hideWith(backend, server::hidePartyMessage);
        backend.imHost = server.host();
        backend.imPort = server.port();
        // greetings and other texts the backend sends reach the other user as one-to-one messages
        backend.chatSink = (from, to, text) -> {
            try {
                server.sendMessage(from, Session.Chat2MessageSendRequest.newBuilder().setReceiverId(to)
                        .setContent(Session.Chat2MessageContent.newBuilder()
                                .setText(Session.Chat2CT_Text.newBuilder().setText(text))).build());
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        };
        backend.callSink = (from, to, video) -> {
            try {
                return server.placeCall(from, to, video).getMessageId();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        };
        backend.chatPeer = (chatId, userId) -> {
            ChatState chat = server.chats.get(chatId);
            return chat == null ? null : chat.peerOf(userId);
        };
        return server;
    }

    /** The user's system notices not read yet (the backend's), 0 when this server runs alone. */
    private long unreadNotices(long userId) {
        backend.Store.User u = backendServer == null ? null : backendServer.store.users.get(userId);
        return u == null ? 0 : u.notices.stream().filter(n -> !Boolean.TRUE.equals(n.get("is_read"))).count();
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. */
    public ImServer start(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        running = true;
        acceptThread = new Thread(this::acceptLoop, "imserver-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return this;
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : connections) {
            c.close();
        }
        connections.clear();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Conn conn = new Conn(socket);
                connections.add(conn);
                Thread t = new Thread(() -> serve(conn), "imserver-conn-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void serve(Conn conn) {
        try (InputStream in = new BufferedInputStream(conn.socket.getInputStream())) {
            while (running) {
                Default.Request request = readFrame(in);
                handle(conn, request);
            }
        } catch (IOException e) {
            // the client closed the socket, or the server dropped it
        } finally {
            connections.remove(conn);
            conn.close();
        }
    }

    private static Default.Request readFrame(InputStream in) throws IOException {
        int first = in.read();
        if (first == -1) {
            throw new EOFException();
        }
        int size = CodedInputStream.readRawVarint32(first, in);
        byte[] frame = new byte[size];
        int off = 0;
        while (off < size) {
            int n = in.read(frame, off, size - off);
            if (n == -1) {
                throw new EOFException();
            }
            off += n;
        }
        return Default.Request.parseFrom(frame);
    }

    private void handle(Conn conn, Default.Request request) throws IOException {
        PackageType type = request.getType();
        long id = request.getRequestId();
        MessageLite body;
        try {
            byte[] plain = h.a.r.d.e.n.u.dd(KeyConfig.getKey(), request.getData().toByteArray());
            body = PacketTypes.parseRequest(request.getTypeValue(), plain);
        } catch (RuntimeException e) {
            conn.write(type, id, CODE_BAD_REQUEST, "bad payload: " + e.getMessage(), null);
            return;
        }
        if (body == null) {
            conn.write(type, id, CODE_BAD_REQUEST, "unknown request type " + request.getTypeValue(), null);
            return;
        }
        log.add(type.name() + " from " + conn.userId);
        if (type == PackageType.Auth) {
            Default.AuthRequest auth = (Default.AuthRequest) body;
            Long userId = auth.getSid().isEmpty() ? null : sessions.apply(auth.getSid());
            if (userId == null) {
                conn.write(type, id, CODE_AUTH_INVALID, "session invalid", null);
                return;
            }
            conn.userId = userId;
            conn.write(type, id, 0, "", Default.AuthResponse.newBuilder()
                    .setUserId(userId).setTime(System.currentTimeMillis()).build());
            if (!unackedOf(userId).isEmpty()) {
                Session.Chat2Message first = unackedOf(userId).values().iterator().next();
                conn.write(PackageType.Chat2MessagePush, 0, 0, "", Session.Chat2MessagePush.newBuilder()
                        .setChatId(first.getChatId()).setMessageId(first.getMessageId()).build());
            }
            return;
        }
        long me = conn.userId;
        if (me == 0) {
            conn.write(type, id, CODE_AUTH_INVALID, "not authorized", null);
            return;
        }
        MessageLite answer;
        switch (type) {
            case HeartBeat:
                answer = Default.HeartBeatResponse.newBuilder().setNoticeNum(unackedOf(me).size())
                        .setNewNoticeNum(unreadNotices(me)).build();
                break;
            case UserInfo: {
                User.UserInfoResponse.Builder b = User.UserInfoResponse.newBuilder();
                for (long uid : ((User.UserInfoRequest) body).getUserIdListList()) {
                    b.addUserInfoList(profile(uid));
                }
                answer = b.build();
                break;
            }
            case Chat2Start: {
                ChatState chat = chatBetween(me, ((Session.Chat2StartRequest) body).getUserId());
                answer = Session.Chat2StartResponse.newBuilder().setChatInfo(chatFor(chat, me)).build();
                break;
            }
            case Chat2List: {
                Session.Chat2ListRequest req = (Session.Chat2ListRequest) body;
                Session.Chat2ListResponse.Builder b = Session.Chat2ListResponse.newBuilder();
                if (req.getUserId() != 0) {
                    b.addChatList(chatFor(chatBetween(me, req.getUserId()), me));
                }
                for (long chatId : req.getChatIdListList()) {
                    ChatState chat = chats.get(chatId);
                    if (chat != null && (chat.userA == me || chat.userB == me)) {
                        b.addChatList(chatFor(chat, me));
                    }
                }
                if (req.getUserId() == 0 && req.getChatIdListCount() == 0) {
                    for (ChatState chat : chats.values()) {
                        if (chat.userA == me || chat.userB == me) {
                            b.addChatList(chatFor(chat, me));
                        }
                    }
                }
                answer = b.build();
                break;
            }
            case Chat2Enter: {
                long chatId = ((Session.Chat2EnterRequest) body).getChatId();
                ChatState chat = chats.get(chatId);
                if (chat == null) {
                    conn.write(type, id, CODE_BAD_REQUEST, "no chat " + chatId, null);
                    return;
                }
                chat.unread.put(me, 0L);
                answer = Session.Chat2EnterResponse.newBuilder().setChatId(chatId).build();
                break;
            }
            case Chat2MessageSend:
                if (refuseSends.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                    conn.write(type, id, CODE_BAD_REQUEST, "send refused", null);
                    return;
                }
                answer = sendMessage(me, (Session.Chat2MessageSendRequest) body);
                if (answer == null) {
                    conn.write(type, id, CODE_BAD_REQUEST, "no receiver", null);
                    return;
                }
                break;
            case Chat2MessageList: {
                int num = ((Session.Chat2MessageListRequest) body).getNum();
                Session.Chat2MessageListResponse.Builder b = Session.Chat2MessageListResponse.newBuilder();
                List<Long> users = new ArrayList<>();
                for (Session.Chat2Message m : unackedOf(me).values()) {
                    if (num > 0 && b.getListCount() >= num) {
                        break;
                    }
                    b.addList(m);
                    for (long uid : new long[]{m.getSenderId(), m.getReceiverId()}) {
                        if (!users.contains(uid)) {
                            users.add(uid);
                            b.addUserList(profile(uid));
                        }
                    }
                }
                answer = b.build();
                break;
            }
            case Chat2MessageAck: {
                Map<String, Session.Chat2Message> pending = unackedOf(me);
                for (Session.Chat2Message m : ((Session.Chat2MessageAckRequest) body).getMessageListList()) {
                    pending.remove(key(m.getChatId(), m.getMessageId()));
                }
                answer = Session.Chat2MessageAckResponse.getDefaultInstance();
                break;
            }
            case ChatMessageSend: {
                Conversation.ChatMessage m = ((Conversation.ChatMessageSendRequest) body).getChatMessage();
                ChatState chat = m.getChatId() != 0 ? chats.get(m.getChatId()) : chatBetween(me, m.getReceiverId());
                if (chat == null) {
                    conn.write(type, id, CODE_BAD_REQUEST, "no chat", null);
                    return;
                }
                Conversation.ChatMessage stored = m.toBuilder().setChatId(chat.chatId)
                        .setMessageId(nextMessageId.incrementAndGet()).setSenderId(me)
                        .setReceiverId(chat.peerOf(me)).setSendTime(System.currentTimeMillis() / 1000)
                        .setUser(profile(me)).setReceiver(profile(chat.peerOf(me))).build();
                pushTo(chat.peerOf(me), PackageType.ChatMessagePush, stored);
                answer = Conversation.ChatMessageSendResponse.newBuilder().setChatMessage(stored).build();
                break;
            }
            case PartyEnter: {
                long partyId = ((Group.PartyEnterRequest) body).getPartyId();
                partyMembers.computeIfAbsent(partyId, k -> ConcurrentHashMap.newKeySet()).add(me);
                List<Conversation.ChatMessage> list = partyMessagesOf(partyId);
                answer = Group.PartyEnterResponse.newBuilder().setPartyId(partyId)
                        .setLastMessageId(list.isEmpty() ? 0 : list.get(list.size() - 1).getMessageId()).build();
                break;
            }
            case PartyLeave: {
                long partyId = ((Group.PartyLeaveRequest) body).getPartyId();
                Set<Long> members = partyMembers.get(partyId);
                if (members != null) {
                    members.remove(me);
                }
                answer = Group.PartyLeaveResponse.newBuilder().setPartyId(partyId).build();
                break;
            }
            case PartyMessageSend: {
                Group.PartyMessageSendRequest req = (Group.PartyMessageSendRequest) body;
                Conversation.ChatMessage stored = postPartyMessage(req.getPartyId(), me, req.getChatMessage());
                if (stored == null) {
                    conn.write(type, id, CODE_BAD_REQUEST, "red packet refused", null);
                    return;
                }
                answer = Group.PartyMessageSendResponse.newBuilder().setPartyId(req.getPartyId())
                        .setMessageId(stored.getMessageId()).build();
                break;
            }
            case PartyMessageList: {
                Group.PartyMessageListRequest req = (Group.PartyMessageListRequest) body;
                Group.PartyMessageListResponse.Builder b = Group.PartyMessageListResponse.newBuilder().setPartyId(req.getPartyId());
                // the newest num messages, or the num before lastMessageId when set, oldest first
                long last = req.getLastMessageId();
                List<Conversation.ChatMessage> page = new ArrayList<>();
                for (Conversation.ChatMessage m : partyMessagesOf(req.getPartyId())) {
                    if (last == 0 || m.getMessageId() < last) {
                        // isMe as the reader sees it
                        page.add(m.toBuilder().setIsMe(m.getSenderId() == me).build());
                    }
                }
                if (req.getNum() > 0 && page.size() > req.getNum()) {
                    page = page.subList(page.size() - req.getNum(), page.size());
                }
                b.addAllChatMessageList(page);
                if (!page.isEmpty()) {
                    b.setLastMessageId(page.get(page.size() - 1).getMessageId());
                }
                answer = b.build();
                break;
            }
            default:
                conn.write(type, id, CODE_BAD_REQUEST, "unsupported request " + type, null);
                return;
        }
        conn.write(type, id, 0, "", answer);
    }

    /** Sends req as user me: stored, answered and pushed to the other side (also how a test has a peer write). */
    public Session.Chat2MessageSendResponse sendMessage(long me, Session.Chat2MessageSendRequest req) throws IOException {
        ChatState chat = req.getChatId() != 0 ? chats.get(req.getChatId()) : null;
        if (chat == null && req.getReceiverId() != 0) {
            chat = chatBetween(me, req.getReceiverId());
        }
        if (chat == null) {
            return null;
        }
        long receiver = chat.peerOf(me);
        long now = System.currentTimeMillis();
        Session.Chat2Message message = Session.Chat2Message.newBuilder()
                .setChatId(chat.chatId)
                .setMessageId(nextMessageId.incrementAndGet())
                .setRand(req.getRand())
                .setSeq(nextSeq.incrementAndGet())
                .setSenderId(me)
                .setReceiverId(receiver)
                .setType(typeOf(req.getContent()))
                .setContent(req.getContent())
                .setSendTime(now / 1000)
                .build();
        chat.messages.add(message);
        if (req.getContent().hasRevoke()) {
            revoke(chat, me, req.getContent().getRevoke().getRevokeMessageId());
        }
        chat.updateTime = now;
        chat.unread.merge(receiver, 1L, Long::sum);
        unackedOf(receiver).put(key(chat.chatId, message.getMessageId()), message);
        pushTo(receiver, PackageType.Chat2MessagePush, Session.Chat2MessagePush.newBuilder()
                .setChatId(chat.chatId).setMessageId(message.getMessageId()).build());
        return Session.Chat2MessageSendResponse.newBuilder()
                .setChatId(chat.chatId)
                .setMessageId(message.getMessageId())
                .setSeq(message.getSeq())
                .setSendTime(message.getSendTime())
                .setMessage(message)
                .build();
    }

    /** How many of the next one-to-one sends (Chat2MessageSend) the server refuses; a test sets it. */
    public final java.util.concurrent.atomic.AtomicInteger refuseSends = new java.util.concurrent.atomic.AtomicInteger();

    /** A revoke from sender: their message messageId is marked revoked, for both sides of the chat. */
    private static void revoke(ChatState chat, long sender, long messageId) {
        chat.messages.replaceAll(m -> m.getMessageId() == messageId && m.getSenderId() == sender ? m.toBuilder().setIsRevoke(true).build() : m);
    }

    /** The message type of the content's filled field (the oneof numbers are the type numbers). */
    private static Session.Chat2MessageType typeOf(Session.Chat2MessageContent content) {
        Session.Chat2MessageType t = Session.Chat2MessageType.forNumber(content.getContentCase().getNumber());
        return t == null ? Session.Chat2MessageType.Chat2MT_Unknown : t;
    }

    public ChatState chatBetween(long me, long other) {
        for (ChatState chat : chats.values()) {
            if ((chat.userA == me && chat.userB == other) || (chat.userA == other && chat.userB == me)) {
                return chat;
            }
        }
        synchronized (chats) {
            for (ChatState chat : chats.values()) {
                if ((chat.userA == me && chat.userB == other) || (chat.userA == other && chat.userB == me)) {
                    return chat;
                }
            }
            ChatState chat = new ChatState(nextChatId.incrementAndGet(), me, other);
            chat.updateTime = System.currentTimeMillis();
            chats.put(chat.chatId, chat);
            return chat;
        }
    }

    private Session.Chat2 chatFor(ChatState chat, long me) {
        Session.Chat2.Builder b = Session.Chat2.newBuilder()
                .setChatId(chat.chatId)
                .setUser(profile(chat.peerOf(me)))
                .setUnreadCount(chat.unread.getOrDefault(me, 0L).intValue())
                .setUpdateTime(chat.updateTime / 1000);
        if (!chat.messages.isEmpty()) {
            b.setLastMessage(chat.messages.get(chat.messages.size() - 1));
        }
        Conversation.ChatLockInfo lock = lockOf(chat, me);
        if (lock != null) {
            b.setLockInfo(lock);
        }
        return b.build();
    }

    public User.UserInfo profile(long userId) {
        User.UserInfo info = profiles == null ? null : profiles.apply(userId);
        return info != null ? info : User.UserInfo.newBuilder().setUserId(userId).build();
    }

    private Map<String, Session.Chat2Message> unackedOf(long userId) {
        return unacked.computeIfAbsent(userId, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /**
     * Stores a message of sender in the party, as a PartyMessageSend of that user does: a red packet
     * without an id is paid for first; the other members get a PartyBroadcast of the party. Null when
     * the red packet is refused (the sender lacks the coins).
     */
    public Conversation.ChatMessage postPartyMessage(long partyId, long sender, Conversation.ChatMessage sent) {
        if (sent.getContent().hasRedPacket() && sent.getContent().getRedPacket().getRedPacketId() == 0) {
            // a new red packet: the sender pays for it first
            Conversation.ChatCT_RedPacket packet = sent.getContent().getRedPacket();
            PartyEndpoints.RedPacket made = backendServer == null ? null : PartyEndpoints.createRedPacket(
                    backendServer, sender, packet.getText(), (int) packet.getAmount(), (int) packet.getTotal());
            if (made == null) {
                return null;
            }
            sent = sent.toBuilder().setContent(sent.getContent().toBuilder()
                    .setRedPacket(packet.toBuilder().setRedPacketId(made.id))).build();
        }
        Conversation.ChatMessage stored = sent.toBuilder().setPartyId(partyId)
                .setMessageId(nextMessageId.incrementAndGet()).setSenderId(sender)
                .setSendTime(System.currentTimeMillis() / 1000).setUser(profile(sender)).build();
        partyMessagesOf(partyId).add(stored);
        // the other members hear of the room's activity (their room then reads its newest messages)
        for (long member : partyMembers.getOrDefault(partyId, Set.of())) {
            if (member != sender) {
                pushTo(member, PackageType.PartyBroadcast, Group.PartyBroadcast.newBuilder().setPartyId(partyId).build());
            }
        }
        return stored;
    }

    /** Marks the party's message hidden (a moderator hid it); false when the party holds no such message. */
    public boolean hidePartyMessage(long partyId, long messageId) {
        List<Conversation.ChatMessage> list = partyMessagesOf(partyId);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMessageId() == messageId) {
                list.set(i, list.get(i).toBuilder().setIsHide(true).build());
                return true;
            }
        }
        return false;
    }

    private List<Conversation.ChatMessage> partyMessagesOf(long partyId) {
        return partyMessages.computeIfAbsent(partyId, k -> new CopyOnWriteArrayList<>());
    }

    private static String key(long chatId, long messageId) {
        return chatId + ":" + messageId;
    }

    /** Sends a push frame to every authorised socket of the user; false when none is open. */
    public boolean pushTo(long userId, PackageType type, MessageLite body) {
        boolean sent = false;
        for (Conn c : connections) {
            if (c.userId == userId) {
                try {
                    c.write(type, 0, 0, "", body);
                    sent = true;
                } catch (IOException e) {
                    c.close();
                }
            }
        }
        return sent;
    }

    /** Sends a push frame to every authorised socket. */
    public int broadcast(PackageType type, MessageLite body) {
        int n = 0;
        for (Conn c : connections) {
            if (c.userId != 0) {
                try {
                    c.write(type, 0, 0, "", body);
                    n++;
                } catch (IOException e) {
                    c.close();
                }
            }
        }
        return n;
    }

    public boolean pushNotice(long userId, Notice.NoticePushType type, String content, String router) {
        return pushTo(userId, PackageType.NoticePush, Notice.NoticePushResponse.newBuilder()
                .setType(type).setContent(content == null ? "" : content).setRouter(router == null ? "" : router).build());
    }

    public int broadcastLed(Default.LedBroadcastMessage message) {
        return broadcast(PackageType.LedBroadcast, message);
    }

    public int broadcastParty(Group.PartyBroadcast broadcast) {
        Set<Long> members = partyMembers.get(broadcast.getPartyId());
        if (members == null || members.isEmpty()) {
            return broadcast(PackageType.PartyBroadcast, broadcast);
        }
        int n = 0;
        for (long member : members) {
            if (pushTo(member, PackageType.PartyBroadcast, broadcast)) {
                n++;
            }
        }
        return n;
    }

    public boolean pushRefresh(long userId) {
        return pushTo(userId, PackageType.Refresh, Default.RefreshPush.getDefaultInstance());
    }

    /** Closes every open socket of the user (the client sees the connection drop). */
    public int dropConnections(long userId) {
        int n = 0;
        for (Conn c : connections) {
            if (c.userId == userId) {
                c.close();
                connections.remove(c);
                n++;
            }
        }
        return n;
    }

    /** Whether the user has an authorised socket open now. */
    public boolean isOnline(long userId) {
        for (Conn c : connections) {
            if (c.userId == userId && !c.socket.isClosed()) {
                return true;
            }
        }
        return false;
    }

    /** The rooms calls are given, by number. */
    private static final AtomicLong NEXT_ROOM = new AtomicLong(700000);

    /** A call's room and the signature both sides join it with, as the server hands them out (K1, K2). */
    public static Session.Chat2CT_Call withRoom(Session.Chat2CT_Call call) {
        if (!call.getRoomId().isEmpty()) {
            return call;
        }
        String room = String.valueOf(NEXT_ROOM.incrementAndGet());
        return call.toBuilder().setRoomId(room).setSenderUserSig("sig-" + room).setReceiverUserSig("sig-" + room).build();
    }

    /** from calls to (video or voice): a call message, status Normal, with its room, delivered to to as any message. */
    public Session.Chat2Message placeCall(long from, long to, boolean video) throws IOException {
        return sendMessage(from, Session.Chat2MessageSendRequest.newBuilder().setReceiverId(to)
                .setContent(Session.Chat2MessageContent.newBuilder().setCall(withRoom(Session.Chat2CT_Call.newBuilder()
                        .setIsVideo(video).setStatus(Session.Chat2CallStatus.Chat2CallStatus_Normal).build()))).build()).getMessage();
    }

    /**
     * byUser sets the call chatId:messageId to status (a call response): the stored call message
     * takes it (and its room), and goes again to both users, who see it as the call's new state.
     * Null when there is no such call or byUser is not in it.
     */
    public Session.Chat2Message updateCall(long byUser, long chatId, long messageId, Session.Chat2CallStatus status) {
        ChatState chat = chats.get(chatId);
        if (chat == null || (chat.userA != byUser && chat.userB != byUser)) {
            return null;
        }
        for (int i = 0; i < chat.messages.size(); i++) {
            Session.Chat2Message m = chat.messages.get(i);
            if (m.getMessageId() != messageId || !m.getContent().hasCall()) {
                continue;
            }
            Session.Chat2CT_Call.Builder call = withRoom(m.getContent().getCall()).toBuilder().setStatus(status);
            if (status.getNumber() > Session.Chat2CallStatus.Chat2CallStatus_Received_VALUE) {
                call.setEndStatus(status).setEndUserId(byUser);
            }
            Session.Chat2Message updated = m.toBuilder().setContent(m.getContent().toBuilder().setCall(call)).build();
            chat.messages.set(i, updated);
            for (long user : new long[]{chat.userA, chat.userB}) {
                unackedOf(user).put(key(chatId, messageId), updated);
                pushTo(user, PackageType.Chat2MessagePush, Session.Chat2MessagePush.newBuilder()
                        .setChatId(chatId).setMessageId(messageId).build());
            }
            return updated;
        }
        return null;
    }

    /** Free-chat locks the server put on one user's side of a chat, by "chatId:userId", with the time (ms) set. */
    public final Map<String, Conversation.ChatLockInfo> locks = new ConcurrentHashMap<>();
    private final Map<String, Long> lockTimes = new ConcurrentHashMap<>();

    /**
     * Locks the chat of userId with peerId on userId's side until necessity is met: CLN_VIP while
     * userId has no VIP, CLN_HIBack until peerId writes again, CLN_Gift until lifted by unlockChat.
     * The user's app hears of it at its next chat list fetch (a Refresh push asks for one now).
     */
    public ChatState lockChat(long userId, long peerId, Conversation.ChatLockNecessity necessity, String msg) {
        ChatState chat = chatBetween(userId, peerId);
        locks.put(key(chat.chatId, userId), Conversation.ChatLockInfo.newBuilder()
                .setLock(true).setType(necessity).setMsg(msg == null ? "" : msg).build());
        lockTimes.put(key(chat.chatId, userId), System.currentTimeMillis());
        pushRefresh(userId);
        return chat;
    }

    /** Lifts the lock of userId's side of the chat (a gift was sent, say); it then reads unlocked. */
    public void unlockChat(long chatId, long userId) {
        Conversation.ChatLockInfo lock = locks.get(key(chatId, userId));
        if (lock != null) {
            locks.put(key(chatId, userId), lock.toBuilder().setLock(false).build());
        }
    }

    /** The lock userId's side of the chat has now (lock false once its necessity is met), or null when none was put. */
    public Conversation.ChatLockInfo lockOf(ChatState chat, long userId) {
        String k = key(chat.chatId, userId);
        Conversation.ChatLockInfo lock = locks.get(k);
        if (lock == null || !lock.getLock()) {
            return lock;
        }
        boolean met = false;
        if (lock.getType() == Conversation.ChatLockNecessity.CLN_VIP) {
            backend.Store.User u = backendServer == null ? null : backendServer.store.users.get(userId);
            met = u != null && u.vip;
        } else if (lock.getType() == Conversation.ChatLockNecessity.CLN_HIBack) {
            long since = lockTimes.getOrDefault(k, 0L) / 1000;
            for (Session.Chat2Message m : chat.messages) {
                met |= m.getSenderId() == chat.peerOf(userId) && m.getSendTime() >= since;
            }
        }
        if (met) {
            unlockChat(chat.chatId, userId);
        }
        return locks.get(k);
    }

    /** The call chatId:messageId as the server holds it now, or null. */
    public Session.Chat2Message call(long chatId, long messageId) {
        ChatState chat = chats.get(chatId);
        if (chat != null) {
            for (Session.Chat2Message m : chat.messages) {
                if (m.getMessageId() == messageId && m.getContent().hasCall()) {
                    return m;
                }
            }
        }
        return null;
    }
}
