// Stand-in for the TCP gateway and the user's PC client that runs the cloud phones (a host that
// can't be had): a local server on 127.0.0.1 that speaks the app's own frame codec (72-byte header,
// gzip at 1024 bytes and up, AES after the login), the token login with its RSA-wrapped AES key, the
// link heartbeat, and relays every command frame (LdMessage.Msg) to the PC client stand-in, which
// answers from what it keeps in memory.
package standin.tcp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.cloud.core.LdMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The local gateway. {@link #start()} listens on a free port of 127.0.0.1 and sets
 * {@code cloud.gateway.host} to {@code 127.0.0.1:PORT} (the HTTP stand-in hands it out from
 * rcmnq/selectRcmnqNetGateway) and {@code cloud.gateway.rsaPrivateKey} to the Base64 PKCS#8 key the
 * app decrypts the session key with (handed out there as rsaPrivateKey).
 */
public final class GatewayStandIn {
    public static final String HOST_PROPERTY = "cloud.gateway.host";
    public static final String RSA_KEY_PROPERTY = "cloud.gateway.rsaPrivateKey";

    /** Frame types of the header's messageId. */
    static final int MSG_LOGIN = 1, MSG_HEARTBEAT = 2, MSG_COMMAND = 10001;
    static final int HEADER_LEN = 72;
    private static final int COMPRESS_SIZE = 1024;
    private static final int MAX_FRAME = 4 * 1024 * 1024;
    private static final String AES_IV = "1269571569321021";
    /** Login refused: no token. */
    static final int ERROR_NO_TOKEN = 1001;

    private static ServerSocket server;
    private static KeyPair rsa;
    private static final List<Session> SESSIONS = new CopyOnWriteArrayList<>();
    private static final List<Received> RECEIVED = new CopyOnWriteArrayList<>();
    /** Sequence ids of the frames the gateway starts, far from the app's own counter. */
    private static final AtomicInteger SEQ = new AtomicInteger(1_000_000_000);
    private static final PcClientStandIn PC = new PcClientStandIn();

    private GatewayStandIn() {
    }

    /** One message the app sent to the PC or a phone, by TCP or over a stream's data channel. */
    public static final class Received {
        public final long destinationId;
        public final LdMessage.Msg msg;
        /** "tcp" or "data" (the real-time data stream of a live screen). */
        public final String via;
        /** The phone it concerns (uniIndexEmu, or a command's --index), -1 for the PC itself. */
        public final int phoneIndex;

        Received(long destinationId, LdMessage.Msg msg, String via) {
            this.destinationId = destinationId;
            this.msg = msg;
            this.via = via;
            this.phoneIndex = PcClientStandIn.phoneIndexOf(msg);
        }

        @Override
        public String toString() {
            return via + "->" + destinationId + " " + msg.getType() + "[" + phoneIndex + "]";
        }
    }

    /** Starts the gateway once and returns its port; later calls return the same port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                rsa = generator.generateKeyPair();
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (Exception e) {
                throw new IllegalStateException("gateway stand-in did not start", e);
            }
            Thread accept = new Thread(GatewayStandIn::acceptLoop, "GatewayStandIn-accept");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty(HOST_PROPERTY, "127.0.0.1:" + server.getLocalPort());
        System.setProperty(RSA_KEY_PROPERTY, Base64.getEncoder().encodeToString(rsa.getPrivate().getEncoded()));
        return server.getLocalPort();
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getLocalPort();
    }

    /** The PC client stand-in: its phones, games, scripts and the rest of what it keeps. */
    public static PcClientStandIn pc() {
        return PC;
    }

    /** Everything the app sent, oldest first. */
    public static List<Received> received() {
        return new ArrayList<>(RECEIVED);
    }

    /** What the app sent that concerns one phone (by its index), oldest first. */
    public static List<LdMessage.Msg> received(int phoneIndex) {
        List<LdMessage.Msg> out = new ArrayList<>();
        for (Received r : RECEIVED) if (r.phoneIndex == phoneIndex) out.add(r.msg);
        return out;
    }

    /** The parameters of the CommandReq messages the app sent ("list3", "launch --index 0 --mini"...). */
    public static List<String> commands() {
        List<String> out = new ArrayList<>();
        for (Received r : RECEIVED) {
            if (r.msg.getType() == LdMessage.Msg.Type.CommandReq) out.add(r.msg.getCommandReq().getParameter());
        }
        return out;
    }

    public static void clearReceived() {
        RECEIVED.clear();
    }

    /** Back to the seed: the PC's state reset, what was received forgotten, the apps disconnected. */
    public static void reset() {
        dropConnections();
        PC.reset();
        RECEIVED.clear();
    }

    /** Whether an app has connected and passed the token login. */
    public static boolean isLoggedIn() {
        for (Session s : SESSIONS) if (s.aesKey != null) return true;
        return false;
    }

    /** Closes every app connection, as a dropped link does (the app reconnects by itself). */
    public static void dropConnections() {
        for (Session s : SESSIONS) s.close();
    }

    /** Sends a message from the PC to every logged-in app, unasked (a notify). */
    public static void push(LdMessage.Msg msg) {
        pushFrom(PC.channel(), msg);
    }

    /** Sends a message to every logged-in app as if another device (a linked phone) sent it. */
    public static void pushFrom(long sourceId, LdMessage.Msg msg) {
        int seq = SEQ.incrementAndGet();
        for (Session s : SESSIONS) {
            if (s.aesKey != null) {
                s.send(MSG_COMMAND, seq, seq, sourceId, s.userId, 0, msg.getType().getNumber(), msg.toByteArray());
            }
        }
    }

    /** Sends a JSON server notice (10003 push, 10004 device, 10005 change, 10007 user) to the apps signed in as these accounts (uids); to every app for null. */
    public static void pushJsonTo(java.util.Collection<String> uids, int msgType, String json) {
        int seq = SEQ.incrementAndGet();
        for (Session s : SESSIONS) {
            if (s.aesKey != null && (uids == null || uids.contains(String.valueOf(s.userId)))) s.send(msgType, seq, seq, 0, s.userId, 0, 0, json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Records a message that reached the PC over a live screen's data stream. */
    static void recordData(LdMessage.Msg msg, long destinationId) {
        RECEIVED.add(new Received(destinationId, msg, "data"));
    }

    private static void acceptLoop() {
        while (true) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(socket);
                SESSIONS.add(session);
                Thread reader = new Thread(session::readLoop, "GatewayStandIn-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One app connection. */
    static final class Session {
        private final Socket socket;
        private final OutputStream out;
        /** Null until the login is accepted; then every body but the login's is AES-coded. */
        volatile String aesKey;
        volatile long userId;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int size = in.readInt();
                    if (size < HEADER_LEN || size > MAX_FRAME) throw new IOException("bad frame size " + size);
                    byte[] rest = new byte[size - 4];
                    in.readFully(rest);
                    onFrame(ByteBuffer.wrap(rest));
                }
            } catch (Exception e) {
                // the app went away or sent what the codec can't read: the link ends
            } finally {
                close();
            }
        }

        void close() {
            SESSIONS.remove(this);
            PC.onSessionClosed(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** Reads the header in the order and widths of the app's EncodeHandler. */
        private void onFrame(ByteBuffer b) throws Exception {
            int requestSeqId = b.getInt();
            int responseSeqId = b.getInt();
            int messageId = b.getInt();
            b.getShort(); // client id
            long destinationId = b.getLong();
            int error = b.getInt();
            b.getLong(); // send time
            b.getInt(); // version
            int compress = b.get();
            b.get(); // mass message
            long sourceId = b.getLong();
            b.getInt(); // body message id
            b.getInt();
            b.getLong();
            b.getInt();
            byte[] body = new byte[b.remaining()];
            b.get(body);
            if (body.length > 0) {
                if (aesKey != null && messageId != MSG_LOGIN) body = aes(Cipher.DECRYPT_MODE, aesKey, body);
                if (compress == 1) body = gunzip(body);
            }
            if (messageId == MSG_LOGIN) {
                login(requestSeqId, sourceId, body);
            } else if (messageId == MSG_HEARTBEAT) {
                send(MSG_HEARTBEAT, requestSeqId, requestSeqId, 0, sourceId, 0, 0, null);
            } else if (messageId == MSG_COMMAND && aesKey != null && error == 0) {
                LdMessage.Msg msg = LdMessage.Msg.parseFrom(body);
                RECEIVED.add(new Received(destinationId, msg, "tcp"));
                // A frame whose response id differs from its request id answers the PC's own message.
                boolean isReply = responseSeqId != requestSeqId;
                LdMessage.Msg reply = PC.handle(this, destinationId, msg, isReply);
                if (reply != null) {
                    send(MSG_COMMAND, SEQ.incrementAndGet(), requestSeqId, destinationId, sourceId, 0,
                            reply.getType().getNumber(), reply.toByteArray());
                }
            }
        }

        /**
         * The login frame's body is {"token": ...}; the reply's is {"secretKey": ...}: the AES key
         * encrypted with the RSA public key, Base64. The app keeps the last 16 characters.
         */
        private void login(int seq, long sourceId, byte[] body) {
            String token = "";
            try {
                JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (o.has("token") && !o.get("token").isJsonNull()) token = o.get("token").getAsString();
            } catch (Exception ignored) {
            }
            if (token.isEmpty()) {
                send(MSG_LOGIN, seq, seq, 0, sourceId, ERROR_NO_TOKEN, 0, null);
                return;
            }
            String key = randomKey();
            String secretKey;
            try {
                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.ENCRYPT_MODE, rsa.getPublic());
                secretKey = Base64.getEncoder().encodeToString(rsaCipher.doFinal(key.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("secretKey", secretKey);
            userId = sourceId;
            send(MSG_LOGIN, seq, seq, 0, sourceId, 0, 0, reply.toString().getBytes(StandardCharsets.UTF_8));
            aesKey = key;
        }

        /** Writes a frame in the order and widths the app's DecodeHandler reads. */
        synchronized void send(int messageId, int requestSeqId, int responseSeqId, long sourceId, long destinationId,
                               int error, int bodyMessageId, byte[] body) {
            try {
                int compress = 0;
                if (body != null && body.length > 0) {
                    if (body.length >= COMPRESS_SIZE) {
                        body = gzip(body);
                        compress = 1;
                    }
                    if (aesKey != null && messageId != MSG_LOGIN) body = aes(Cipher.ENCRYPT_MODE, aesKey, body);
                }
                int length = body == null ? 0 : body.length;
                ByteBuffer b = ByteBuffer.allocate(HEADER_LEN + length);
                b.putInt(HEADER_LEN + length);
                b.putInt(requestSeqId);
                b.putInt(responseSeqId);
                b.putInt(messageId);
                b.putShort((short) 1);
                b.putLong(destinationId);
                b.putInt(error);
                b.putLong(System.currentTimeMillis());
                b.putInt(1);
                b.put((byte) compress);
                b.put((byte) 0);
                b.putLong(sourceId);
                b.putInt(bodyMessageId);
                b.putInt(0);
                b.putLong(0);
                b.putInt(0);
                if (length > 0) b.put(body);
                out.write(b.array());
                out.flush();
            } catch (Exception e) {
                close();
            }
        }
    }

    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(data);
        }
        return bos.toByteArray();
    }

    static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gz.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }
}
