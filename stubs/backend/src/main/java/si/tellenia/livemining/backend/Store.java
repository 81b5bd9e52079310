// Stand-in for the app's own backend server, which can't be had here: its data, in memory only —
// accounts with salted password hashes, access and refresh tokens, profile images, validation
// requests, and the e-mails and SMS it would have sent.
package si.tellenia.livemining.backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Handler;
import si.tellenia.livemining.backend.Router.Reply;

final class Store {
    static final Duration TOKEN_LIFETIME = Duration.ofHours(1);
    static final Duration REFRESH_TOKEN_LIFETIME = Duration.ofDays(30);

    /** A user in the shape the app's APIUserModel reads; transient fields stay on the server. */
    static final class Account {
        String id = UUID.randomUUID().toString();
        String email;
        Field firstName;
        Field lastName;
        Field dateOfBirth;
        Field sex;
        Field weight;
        String language;
        Boolean gdprConfirmed = false;
        String profileImageUrl;
        List<String> roles = List.of("User");
        Boolean validated = false;
        transient byte[] salt;
        transient byte[] passwordHash;
        transient String smsCode;
        transient boolean activated;
    }

    /** A wallet in the shape of the app's APIUserWallet: the points an account earns, and its tokens. */
    static final class Wallet {
        String id = UUID.randomUUID().toString();
        String userId;
        String walletAddress;
        double pointsCollected;
        double tokensCollected;
        String metamaskEthAddress = "";
    }

    /** A value with its validation status, as the app's APIUserModel.ValidationObject. */
    record Field(String value, String validationStatus) {
        static Field of(String value) {
            return value == null ? null : new Field(value, "NotValidated");
        }
    }

    record Tokens(String accountId, String token, Instant expiration, String refreshToken, Instant refreshTokenExpiration) {
    }

    private record Session(String accountId, String refreshToken, Instant expires) {
    }

    private record Refresh(String accountId, Instant expires) {
    }

    interface AccountHandler {
        Reply handle(Call call, Account account);
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Refresh> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> validationRequests = new HashMap<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final List<String> sentMessages = new ArrayList<>();

    /** A handler that runs only for a valid access token; otherwise 401, so the app refreshes. */
    Handler authorized(AccountHandler handler) {
        return call -> {
            Account account = byToken(call.bearerToken());
            return account == null ? Reply.empty(401) : handler.handle(call, account);
        };
    }

    synchronized Account byId(String id) {
        return accounts.get(id);
    }

    /** Every account, in no set order. */
    synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    synchronized Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    synchronized Account register(String email, String firstName, String lastName, String language, String password) {
        if (byEmail(email) != null) return null;
        Account account = new Account();
        account.email = email;
        account.firstName = Field.of(firstName);
        account.lastName = Field.of(lastName);
        account.language = language;
        account.salt = randomBytes(16);
        account.passwordHash = hash(password, account.salt);
        accounts.put(account.id, account);
        return account;
    }

    synchronized Account login(String email, String password) {
        Account account = byEmail(email);
        boolean matches = account != null && MessageDigest.isEqual(account.passwordHash, hash(password, account.salt));
        return matches ? account : null;
    }

    synchronized Tokens issueTokens(Account account) {
        String refreshToken = randomToken();
        Instant refreshExpires = now().plus(REFRESH_TOKEN_LIFETIME);
        refreshTokens.put(refreshToken, new Refresh(account.id, refreshExpires));
        return newAccessToken(account.id, refreshToken, refreshExpires);
    }

    /** A new access token for a live refresh token (which stays the same); null when it isn't live. */
    synchronized Tokens refresh(String refreshToken) {
        Refresh refresh = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (refresh == null || refresh.expires.isBefore(now())) {
            if (refresh != null) revoke(refreshToken);
            return null;
        }
        return newAccessToken(refresh.accountId, refreshToken, refresh.expires);
    }

    synchronized Account byToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) return null;
        if (session.expires.isBefore(now())) {
            sessions.remove(token);
            return null;
        }
        return accounts.get(session.accountId);
    }

    /** Ends a refresh token and every access token issued from it. */
    synchronized void revoke(String refreshToken) {
        refreshTokens.remove(refreshToken);
        sessions.values().removeIf(session -> session.refreshToken.equals(refreshToken));
    }

    /** Ends the login an access token belongs to. */
    synchronized void logout(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session != null) revoke(session.refreshToken);
    }

    synchronized void delete(Account account) {
        accounts.remove(account.id);
        refreshTokens.values().removeIf(refresh -> refresh.accountId.equals(account.id));
        sessions.values().removeIf(session -> session.accountId.equals(account.id));
        validationRequests.values().removeIf(account.id::equals);
    }

    synchronized void putImage(String userId, byte[] image) {
        images.put(userId, image);
    }

    synchronized byte[] image(String userId) {
        return images.get(userId);
    }

    synchronized void removeImage(String userId) {
        images.remove(userId);
    }

    synchronized String createValidationRequest(Account account) {
        String id = UUID.randomUUID().toString();
        validationRequests.put(id, account.id);
        return id;
    }

    /** The account whose open validation request has the id (what its QR code carries); null if none. */
    synchronized Account validationRequest(String id) {
        String accountId = id == null ? null : validationRequests.get(id);
        return accountId == null ? null : accounts.get(accountId);
    }

    synchronized void closeValidationRequest(String id) {
        validationRequests.remove(id);
    }

    /** Gives the account a role as the server's administrators do, e.g. "Validator"; false if there is no such account. */
    synchronized boolean grantRole(String email, String role) {
        Account account = byEmail(email);
        if (account == null) return false;
        if (!account.roles.contains(role)) {
            List<String> roles = new ArrayList<>(account.roles);
            roles.add(role);
            account.roles = roles;
        }
        return true;
    }

    /** The account's wallet, made on first use; change it while holding this store's lock. */
    synchronized Wallet wallet(Account account) {
        return wallets.computeIfAbsent(account.id, id -> {
            Wallet wallet = new Wallet();
            wallet.userId = id;
            wallet.walletAddress = "0x" + HexFormat.of().formatHex(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8), 0, 20);
            return wallet;
        });
    }

    /** Records an e-mail or SMS the server would have sent. */
    synchronized void send(String to, String text) {
        sentMessages.add(to + ": " + text);
    }

    synchronized List<String> sentMessages() {
        return new ArrayList<>(sentMessages);
    }

    String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    private Tokens newAccessToken(String accountId, String refreshToken, Instant refreshExpires) {
        String token = randomToken();
        Instant expires = now().plus(TOKEN_LIFETIME);
        sessions.put(token, new Session(accountId, refreshToken, expires));
        return new Tokens(accountId, token, expires, refreshToken, refreshExpires);
    }

    private static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private String randomToken() {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(32));
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
