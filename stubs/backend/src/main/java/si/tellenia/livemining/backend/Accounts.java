// Stand-in for the app's own backend server, which can't be had here: the account and session
// endpoints (register, log in, tokens, log out, user data, profile image, validation requests and a
// validator's answers, delete, password reset and confirmation mails, and the legacy helpme.svc SMS
// activation), answering in the shapes the app's models parse (APIAuthModel, APIUserModel,
// APIValidatorResponse, APIForgotPassword, APIJSONResponseModel...).
package si.tellenia.livemining.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Reply;
import si.tellenia.livemining.backend.Store.Account;
import si.tellenia.livemining.backend.Store.Field;
import si.tellenia.livemining.backend.Store.Tokens;

final class Accounts {
    // The rule RegisterActivity checks before sending, checked here too.
    private static final Pattern PASSWORD_RULE = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^a-zA-Z\\d]).{8,}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final Store store;

    private Accounts(Store store) {
        this.store = store;
    }

    static void addRoutes(Router router, Store store) {
        Accounts accounts = new Accounts(store);
        router.add("POST", "/api/account/register", accounts::register);
        router.add("POST", "/api/account/login", accounts::login);
        router.add("POST", "/api/Account/RefreshToken", accounts::refreshToken);
        router.add("POST", "/api/Account/RevokeToken", accounts::revokeToken);
        router.add("GET", "/api/account/logout", accounts::logout);
        router.add("POST", "/api/Account/ForgotPassword", accounts::forgotPassword);
        router.add("POST", "/api/account/ResendConfirmationEmail", accounts::resendConfirmationEmail);
        router.add("DELETE", "/api/Account/Delete", store.authorized(accounts::delete));
        router.add("GET", "/api/Users/GetUser", store.authorized((call, account) -> user(account)));
        router.add("POST", "/api/Users/UpdateUser", store.authorized(accounts::updateUser));
        router.add("POST", "/api/Users/UpdateImageUrl", store.authorized(accounts::updateImageUrl));
        router.add("POST", "/api/Validations", store.authorized(accounts::requestValidation));
        router.add("GET", "/api/Validations/{id}", store.authorized(accounts::validationRequest));
        router.add("POST", "/api/Validations/{id}", store.authorized(accounts::answerValidation));
        router.add("POST", "/image/userimage", accounts::uploadImage);
        router.add("POST", "/image/removeuserimage", store.authorized(accounts::removeImage));
        router.add("GET", "/image/{userId}/profile_image.png", accounts::image);
        router.add("GET", "/helpme.svc/SendResetSMSMagicCode/{session}", accounts::sendSmsCode);
        router.add("GET", "/helpme.svc/ValidateUserWithMagicCode/{session}/{code}", accounts::validateSmsCode);
    }

    private Reply register(Call call) {
        JsonObject body = call.json();
        if (body == null) return Reply.result(400, false, "The request is not valid JSON.");
        String email = text(body, "email");
        String password = text(body, "password");
        List<String> errors = new ArrayList<>();
        if (email == null || !EMAIL.matcher(email).matches()) errors.add("The e-mail address is not valid.");
        if (password == null || !PASSWORD_RULE.matcher(password).matches()) {
            errors.add("The password needs at least 8 characters with a lower-case and an upper-case letter, a digit and a special character.");
        } else if (!password.equals(text(body, "confirmPassword"))) {
            errors.add("The password and its confirmation do not match.");
        }
        Account account = errors.isEmpty()
                ? store.register(email, text(body, "firstName"), text(body, "lastName"), text(body, "language"), password)
                : null;
        if (errors.isEmpty() && account == null) errors.add("An account with this e-mail address already exists.");
        if (!errors.isEmpty()) return failure(400, "Registration failed.", errors);
        store.send(email, "Please confirm your e-mail address.");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("createdId", account.id);
        reply.put("message", "Registration successful. We have sent a confirmation e-mail to " + email + ".");
        return Reply.json(200, reply);
    }

    private Reply login(Call call) {
        JsonObject body = call.json();
        String email = body == null ? null : text(body, "email");
        String password = body == null ? null : text(body, "password");
        if (email == null || password == null) return failure(400, "E-mail and password are required.", null);
        Account account = store.login(email, password);
        if (account == null) return failure(400, "Wrong e-mail or password.", null);
        return tokens(store.issueTokens(account), "Login successful.");
    }

    /** An unknown, expired or revoked refresh token answers 466: the app's "session expired". */
    private Reply refreshToken(Call call) {
        JsonObject body = call.json();
        Tokens tokens = store.refresh(body == null ? null : text(body, "refreshToken"));
        if (tokens == null) return Reply.empty(466);
        return tokens(tokens, "Token refreshed.");
    }

    /** Answers alike for a live and an unknown refresh token, so revoking twice is harmless. */
    private Reply revokeToken(Call call) {
        JsonObject body = call.json();
        String refreshToken = body == null ? null : text(body, "refreshToken");
        if (refreshToken == null) return Reply.result(400, false, "A refresh token is required.");
        store.revoke(refreshToken);
        return Reply.result(200, true, "Token revoked.");
    }

    /** Answers 200 even for a dead token, so the app's log-out goes on to revoke and clear. */
    private Reply logout(Call call) {
        store.logout(call.bearerToken());
        return Reply.result(200, true, "Logged out.");
    }

    private Reply forgotPassword(Call call) {
        Account account = accountOfBodyEmail(call);
        if (account == null) return Reply.result(404, false, "No account uses this e-mail address.");
        store.send(account.email, "Follow the link in this e-mail to choose a new password.");
        return Reply.result(200, true, "We have sent you an e-mail to reset your password.");
    }

    private Reply resendConfirmationEmail(Call call) {
        Account account = accountOfBodyEmail(call);
        if (account == null) return Reply.result(404, false, "No account uses this e-mail address.");
        store.send(account.email, "Please confirm your e-mail address.");
        return Reply.result(200, true, "We have sent the confirmation e-mail again.");
    }

    private Reply delete(Call call, Account account) {
        store.delete(account);
        store.removeImage(md5(account.email));
        return Reply.result(200, true, "Account deleted");
    }

    /** Changes only the fields the payload names (the language screen sends just "language"). */
    private Reply updateUser(Call call, Account account) {
        JsonObject body = call.json();
        if (body == null) return Reply.result(400, false, "The request is not valid JSON.");
        String email = text(body, "email");
        synchronized (store) {
            if (email != null && !email.equalsIgnoreCase(account.email)) {
                if (!EMAIL.matcher(email).matches()) return Reply.result(400, false, "The e-mail address is not valid.");
                if (store.byEmail(email) != null) return Reply.result(400, false, "An account with this e-mail address already exists.");
            }
            if (email != null) account.email = email;
            account.firstName = changed(account.firstName, body, "firstName");
            account.lastName = changed(account.lastName, body, "lastName");
            account.dateOfBirth = changed(account.dateOfBirth, body, "dateOfBirth");
            account.sex = changed(account.sex, body, "sex");
            account.weight = changed(account.weight, body, "weight");
            if (body.has("language")) account.language = text(body, "language");
            if (body.has("gdprConfirmed")) account.gdprConfirmed = body.get("gdprConfirmed").getAsBoolean();
            return user(account);
        }
    }

    private Reply updateImageUrl(Call call, Account account) {
        JsonObject body = call.json();
        if (body == null || !body.has("profileImageUrl")) return Reply.result(400, false, "profileImageUrl is required.");
        String url = text(body, "profileImageUrl");
        synchronized (store) {
            account.profileImageUrl = url == null || url.isEmpty() ? null : url;
            return user(account);
        }
    }

    /** Opens a validation request for the user's data; its id is what the app shows as a QR code. */
    private Reply requestValidation(Call call, Account account) {
        String id = store.createValidationRequest(account);
        List<Map<String, String>> fields = new ArrayList<>();
        synchronized (store) {
            account.firstName = pending(account.firstName, "firstName", fields);
            account.lastName = pending(account.lastName, "lastName", fields);
            account.dateOfBirth = pending(account.dateOfBirth, "dateOfBirth", fields);
            account.sex = pending(account.sex, "sex", fields);
            account.weight = pending(account.weight, "weight", fields);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("validationRequestId", id);
        reply.put("validatableFields", fields);
        return Reply.json(200, reply);
    }

    /** The user data a scanned validation request names, for a validator (APIValidatorResponse). */
    private Reply validationRequest(Call call, Account validator) {
        if (!validator.roles.contains("Validator")) return Reply.result(403, false, "Only a validator can validate users.");
        Account account = store.validationRequest(call.param("id"));
        if (account == null) return Reply.result(404, false, "There is no such validation request.");
        synchronized (store) {
            return validatorResponse(call.param("id"), account);
        }
    }

    /** {approved[, rejectReason]}: the request's pending fields become validated or rejected; the request closes. */
    private Reply answerValidation(Call call, Account validator) {
        if (!validator.roles.contains("Validator")) return Reply.result(403, false, "Only a validator can validate users.");
        JsonObject body = call.json();
        if (body == null || !body.has("approved")) return Reply.result(400, false, "approved is required.");
        String id = call.param("id");
        Account account = store.validationRequest(id);
        if (account == null) return Reply.result(404, false, "There is no such validation request.");
        boolean approved = body.get("approved").getAsBoolean();
        String status = approved ? "Validated" : "Rejected";
        store.closeValidationRequest(id);
        synchronized (store) {
            account.firstName = answered(account.firstName, status);
            account.lastName = answered(account.lastName, status);
            account.dateOfBirth = answered(account.dateOfBirth, status);
            account.sex = answered(account.sex, status);
            account.weight = answered(account.weight, status);
            account.validated = approved;
            return validatorResponse(id, account);
        }
    }

    /** The multipart upload of Network.postProfileImage: fields "userid" and "file". */
    private Reply uploadImage(Call call) {
        Map<String, byte[]> parts = call.multipart();
        byte[] userId = parts.get("userid");
        byte[] file = parts.get("file");
        if (userId == null || file == null || file.length == 0) return Reply.result(400, false, "userid and file are required.");
        store.putImage(new String(userId, StandardCharsets.UTF_8), file);
        return Reply.result(200, true, "Image stored.");
    }

    private Reply removeImage(Call call, Account account) {
        JsonObject body = call.json();
        String userId = body == null ? null : text(body, "userid");
        if (userId == null) return Reply.result(400, false, "userid is required.");
        store.removeImage(userId);
        return Reply.result(200, true, "Image removed.");
    }

    private Reply image(Call call) {
        byte[] image = store.image(call.param("userId"));
        if (image == null) return Reply.empty(404);
        String type = null;
        try {
            type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
        } catch (IOException ignored) {
            // an in-memory stream does not fail
        }
        return new Reply(200, type != null ? type : "application/octet-stream", image);
    }

    /** The legacy service takes the session token in the path and always answers 200 {status, result}. */
    private Reply sendSmsCode(Call call) {
        Account account = store.byToken(call.param("session"));
        if (account == null) return legacy(false, "Your session is not valid. Please log in again.");
        String code = store.randomDigits(6);
        synchronized (store) {
            account.smsCode = code;
        }
        store.send(account.email, "Your activation code is " + code);
        return legacy(true, "The activation code has been sent.");
    }

    private Reply validateSmsCode(Call call) {
        Account account = store.byToken(call.param("session"));
        if (account == null) return legacy(false, "Your session is not valid. Please log in again.");
        synchronized (store) {
            if (account.smsCode == null) return legacy(false, "No activation code has been sent yet.");
            if (!account.smsCode.equals(call.param("code").trim())) return legacy(false, "The activation code is not correct.");
            account.smsCode = null;
            account.activated = true;
        }
        return legacy(true, "Your account is activated.");
    }

    private Account accountOfBodyEmail(Call call) {
        JsonObject body = call.json();
        String email = body == null ? null : text(body, "email");
        return email == null ? null : store.byEmail(email);
    }

    private static Reply user(Account account) {
        return Reply.json(200, account);
    }

    /** A successful APIAuthModel. */
    private static Reply tokens(Tokens tokens, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("createdId", tokens.accountId());
        reply.put("message", message);
        reply.put("token", tokens.token());
        reply.put("expiration", tokens.expiration().toString());
        reply.put("refreshToken", tokens.refreshToken());
        reply.put("refreshTokenExpiration", tokens.refreshTokenExpiration().toString());
        return Reply.json(200, reply);
    }

    /** A failed APIAuthModel: the app shows the joined errors, or the message when there are none. */
    private static Reply failure(int status, String message, List<String> errors) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("message", message);
        if (errors != null) reply.put("errors", errors);
        return Reply.json(status, reply);
    }

    private static Reply legacy(boolean ok, String result) {
        return Reply.json(200, Map.of("status", ok ? "OK" : "Error", "result", result));
    }

    private static Field changed(Field field, JsonObject body, String name) {
        if (!body.has(name)) return field;
        String value = text(body, name);
        return field != null && field.value() != null && field.value().equals(value) ? field : Field.of(value);
    }

    private static Reply validatorResponse(String id, Account account) {
        List<Map<String, String>> fields = new ArrayList<>();
        Map<String, Field> named = new LinkedHashMap<>();
        named.put("firstName", account.firstName);
        named.put("lastName", account.lastName);
        named.put("dateOfBirth", account.dateOfBirth);
        named.put("sex", account.sex);
        named.put("weight", account.weight);
        named.forEach((name, field) -> {
            if (field == null || field.value() == null || field.value().isEmpty()) return;
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("fieldName", name);
            entry.put("validationStatus", field.validationStatus());
            entry.put("value", field.value());
            fields.add(entry);
        });
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("email", account.email);
        reply.put("firstName", account.firstName == null ? null : account.firstName.value());
        reply.put("lastName", account.lastName == null ? null : account.lastName.value());
        reply.put("userId", account.id);
        reply.put("validatableFields", fields);
        reply.put("validatorRequestId", id);
        return Reply.json(200, reply);
    }

    private static Field answered(Field field, String status) {
        return field != null && "Pending".equals(field.validationStatus()) ? new Field(field.value(), status) : field;
    }

    private static Field pending(Field field, String name, List<Map<String, String>> fields) {
        if (field == null || field.value() == null || field.value().isEmpty()) return field;
        Field pending = new Field(field.value(), "Pending");
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("fieldName", name);
        entry.put("validationStatus", pending.validationStatus());
        entry.put("value", pending.value());
        fields.add(entry);
        return pending;
    }

    /** The image key the app uses: md5 of the e-mail, lower-case hex. */
    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
