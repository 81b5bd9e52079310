// Stand-in for the app's own backend server, which can't be had here: the settings screens' endpoints
// (news, subscription levels, the wallet with points converted into tokens and the MetaMask address,
// reports such as the premium request), answering in the shapes the app's models parse
// (APINewsModel, APIUserSubscription, APIUserWallet, APIReportResultModel). Read-only lists come from
// settings.json beside this class.
package si.tellenia.livemining.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Reply;
import si.tellenia.livemining.backend.Store.Account;
import si.tellenia.livemining.backend.Store.Wallet;

final class Settings {
    private static final double POINTS_PER_TOKEN = 100;
    private static final Pattern ETH_ADDRESS = Pattern.compile("^0x[0-9a-fA-F]{40}$");

    private final JsonObject data = Router.load("settings.json");
    private final List<Map<String, Object>> reports = new ArrayList<>();

    private final Store store;

    private Settings(Store store) {
        this.store = store;
    }

    static void addRoutes(Router router, Store store) {
        Settings settings = new Settings(store);
        router.add("GET", "/api/News", store.authorized((call, account) -> settings.news()));
        router.add("GET", "/api/SubscriptionLevels", store.authorized((call, account) -> Reply.json(200, settings.data.get("subscriptionLevels"))));
        router.add("GET", "/api/Wallet", store.authorized((call, account) -> settings.wallet(account)));
        router.add("POST", "/api/Wallet/ConvertPoints", store.authorized(settings::convertPoints));
        router.add("POST", "/api/Wallet/MetamaskEthAddress", store.authorized(settings::metamaskEthAddress));
        router.add("POST", "/api/reports/Submit", store.authorized(settings::submitReport));
    }

    /** The published news, newest first. */
    private Reply news() {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("news")) {
            if (item.getAsJsonObject().get("published").getAsBoolean()) news.add(item.getAsJsonObject());
        }
        news.sort(Comparator.comparing((JsonObject item) -> item.get("createdAt").getAsString()).reversed());
        return Reply.json(200, news);
    }

    private Reply wallet(Account account) {
        synchronized (store) {
            return Reply.json(200, store.wallet(account));
        }
    }

    /** Takes the amount off the points and adds its tokens, POINTS_PER_TOKEN points a token. */
    private Reply convertPoints(Call call, Account account) {
        synchronized (store) {
            return convertPoints(call, store.wallet(account));
        }
    }

    private static Reply convertPoints(Call call, Wallet wallet) {
        JsonObject body = call.json();
        JsonElement amount = body == null ? null : body.get("amount");
        if (amount == null || !amount.isJsonPrimitive() || !amount.getAsJsonPrimitive().isNumber()) return Reply.result(400, false, "amount is required.");
        double points = amount.getAsDouble();
        if (points <= 0 || points > wallet.pointsCollected) return Reply.result(400, false, "Not enough points.");
        wallet.pointsCollected -= points;
        wallet.tokensCollected += points / POINTS_PER_TOKEN;
        return Reply.json(200, wallet);
    }

    private Reply metamaskEthAddress(Call call, Account account) {
        JsonObject body = call.json();
        JsonElement address = body == null ? null : body.get("metamaskEthAddress");
        if (address == null || address.isJsonNull() || !ETH_ADDRESS.matcher(address.getAsString().trim()).matches()) {
            return Reply.result(400, false, "The MetaMask address is not valid.");
        }
        synchronized (store) {
            Wallet wallet = store.wallet(account);
            wallet.metamaskEthAddress = address.getAsString().trim();
            return Reply.json(200, wallet);
        }
    }

    /** Stores a report {subject, content{...}} with its sender. */
    private synchronized Reply submitReport(Call call, Account account) {
        JsonObject body = call.json();
        JsonElement subject = body == null ? null : body.get("subject");
        JsonElement content = body == null ? null : body.get("content");
        if (subject == null || subject.isJsonNull() || subject.getAsString().isBlank() || content == null || !content.isJsonObject()) {
            return Reply.result(400, false, "A report needs a subject and its content.");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("userId", account.id);
        report.put("subject", subject.getAsString());
        report.put("content", content);
        reports.add(report);
        return Reply.result(200, true, "Report received.");
    }
}
