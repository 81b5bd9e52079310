// Stand-in for the app's own backend server, which can't be had here: friends (requests each way,
// accepted, removed), the people to befriend, invitations by e-mail, sport activity challenges
// between accounts, and clubs with their memberships (join, moderation, QR validation), in the
// shapes the app's models parse (APIFriendModel, APIFriendSuggestion, APIChallenge, APIClubModel,
// APIClubDetailModel). Club categories come from social.json, sport types from sports.json.
package si.tellenia.livemining.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Reply;
import si.tellenia.livemining.backend.Store.Account;

final class Social {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Map<String, String> DESCRIPTIONS = Map.of("Active", "Active", "Pending", "Pending request",
            "Removed", "Removed", "Banned", "Banned", "Blocked", "Blocked", "Rejected", "Rejected",
            "Owner", "Owner", "Moderator", "Moderator", "Member", "Member");

    private static final class Club {
        int id;
        String name;
        boolean isPublic;
        boolean acceptPublicMembers;
        JsonObject category;
        Account owner;
        final List<Member> members = new ArrayList<>();
    }

    private static final class Member {
        Account account;
        String title;
        String status;
        String validationRequestId;
    }

    private final Store store;
    private final JsonObject data = Router.load("social.json");
    private final JsonArray sportTypes = Router.load("sports.json").getAsJsonArray("sportTypes");
    /** [from, to] -> Active, Pending or Removed. */
    private final Map<List<String>, String> friendships = new LinkedHashMap<>();
    private final List<JsonObject> challenges = new ArrayList<>();
    private final Map<Integer, Club> clubs = new LinkedHashMap<>();

    private Social(Store store) {
        this.store = store;
    }

    static void addRoutes(Router router, Store store) {
        Social social = new Social(store);
        social.add(router, "GET", "/api/Friends", (call, me) -> social.friends(me));
        social.add(router, "POST", "/api/Friends/Add", social::addFriends);
        social.add(router, "POST", "/api/Friends/Accept", social::acceptFriend);
        social.add(router, "POST", "/api/Friends/Remove", social::removeFriend);
        social.add(router, "POST", "/api/Friends/Invite", social::invite);
        social.add(router, "GET", "/api/Users/Search", (call, me) -> social.users(me));
        social.add(router, "POST", "/api/Challenges/SportActivityChallenge", social::createChallenge);
        social.add(router, "GET", "/api/Challenges/GetContendingChallenges", (call, me) -> social.challenges(call, "contenderId", me));
        social.add(router, "GET", "/api/Challenges/GetDelegatedChallenges", (call, me) -> social.challenges(call, "challengerId", me));
        social.add(router, "GET", "/api/LiveMiningCategories", (call, me) -> Reply.json(200, social.data.get("clubCategories")));
        social.add(router, "POST", "/api/Clubs", social::createClub);
        social.add(router, "GET", "/api/Clubs/Search", social::searchClubs);
        social.add(router, "GET", "/api/Clubs", (call, me) -> social.myClubs(me));
        social.add(router, "GET", "/api/Clubs/{id}", social::club);
        social.add(router, "POST", "/api/Clubs/Join/{id}", social::join);
        social.add(router, "POST", "/api/ClubMemberships/Moderator/{action}", (call, me) -> social.moderate(call, me, false));
        social.add(router, "POST", "/api/ClubMemberships/Owner/{action}", (call, me) -> social.moderate(call, me, true));
        social.add(router, "GET", "/api/Clubs/Scan/{code}", (call, me) -> social.validate(call.param("code"), me, null));
        social.add(router, "POST", "/api/Clubs/Validate/{code}", social::validate);
    }

    /** An authorized route, answered under this class's lock. */
    private void add(Router router, String method, String path, Store.AccountHandler handler) {
        router.add(method, path, store.authorized((call, me) -> {
            synchronized (this) {
                return handler.handle(call, me);
            }
        }));
    }

    private Reply friends(Account me) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("myFriendships", friendLists(me, 0));
        reply.put("whoBefriendedMe", friendLists(me, 1));
        return Reply.json(200, reply);
    }

    /** The friendships whose side (0: from, 1: to) is me, by status. */
    private Map<String, List<Object>> friendLists(Account me, int side) {
        Map<String, List<Object>> lists = new LinkedHashMap<>();
        for (String status : List.of("active", "pending", "removed")) lists.put(status, new ArrayList<>());
        friendships.forEach((pair, status) -> {
            if (pair.get(side).equals(me.id)) lists.get(status.toLowerCase()).add(withStatus(person(store.byId(pair.get(1 - side))), status));
        });
        return lists;
    }

    /** Adds {userId}, {email} or {userIds: [...]}; a request the other made already becomes a friendship. */
    private Reply addFriends(Call call, Account me) {
        JsonObject body = call.json();
        if (body == null) return message(400, "The request is not valid JSON.");
        List<Account> others = new ArrayList<>();
        if (body.has("userIds")) body.getAsJsonArray("userIds").forEach(id -> others.add(store.byId(id.getAsString())));
        else if (body.has("userId")) others.add(store.byId(body.get("userId").getAsString()));
        else if (body.has("email")) others.add(store.byEmail(body.get("email").getAsString()));
        if (others.isEmpty() || others.contains(null)) return message(404, "No such user.");
        if (others.contains(me)) return message(400, "You can't befriend yourself.");
        for (Account other : others) {
            String theirs = friendships.get(List.of(other.id, me.id));
            boolean mutual = "Active".equals(theirs) || "Pending".equals(theirs);
            if (mutual) friendships.put(List.of(other.id, me.id), "Active");
            if (mutual || !"Active".equals(friendships.get(List.of(me.id, other.id))))
                friendships.put(List.of(me.id, other.id), mutual ? "Active" : "Pending");
        }
        return Reply.json(200, Map.of("added", others.size()));
    }

    private Reply acceptFriend(Call call, Account me) {
        String other = text(call.json(), "userId");
        if (!"Pending".equals(friendships.get(List.of(other, me.id)))) return message(404, "No request from this user.");
        friendships.put(List.of(other, me.id), "Active");
        friendships.put(List.of(me.id, other), "Active");
        return Reply.json(200, withStatus(person(store.byId(other)), "Active"));
    }

    /** Ends my side of a friendship; the other's side stands. */
    private Reply removeFriend(Call call, Account me) {
        String other = text(call.json(), "userId");
        List<String> pair = List.of(me.id, String.valueOf(other));
        if (friendships.getOrDefault(pair, "Removed").equals("Removed")) return message(404, "Not your friend.");
        friendships.put(pair, "Removed");
        return Reply.json(200, withStatus(person(store.byId(other)), "Removed"));
    }

    /** Sends an invitation to each address: {success, message, errors}. */
    private Reply invite(Call call, Account me) {
        JsonObject body = call.json();
        JsonElement emails = body == null ? null : body.get("emails");
        List<String> addresses = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        if (emails != null && emails.isJsonArray()) emails.getAsJsonArray().forEach(e -> addresses.add(e.getAsString()));
        if (addresses.isEmpty()) errors.add("No e-mail addresses.");
        for (String address : addresses) if (!EMAIL.matcher(address).matches()) errors.add(address + " is not a valid e-mail address.");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", errors.isEmpty());
        reply.put("errors", errors);
        if (!errors.isEmpty()) {
            reply.put("message", "No invitations were sent.");
            return Reply.json(400, reply);
        }
        for (String address : addresses) store.send(address, fullName(me) + " invites you to join the app.");
        reply.put("message", "Invitations sent: " + addresses.size());
        return Reply.json(200, reply);
    }

    /** The people to befriend: all but me and my active friends, in APIFriendSuggestion's shape. */
    private Reply users(Account me) {
        List<Object> users = new ArrayList<>();
        for (Account account : store.accounts()) {
            if (account == me || "Active".equals(friendships.get(List.of(me.id, account.id)))) continue;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", account.id);
            user.put("memberId", account.id);
            user.put("email", account.email);
            user.put("firstName", value(account.firstName));
            user.put("lastName", value(account.lastName));
            user.put("sex", value(account.sex));
            user.put("profileImageUrl", account.profileImageUrl);
            user.put("gdprConfirmed", account.gdprConfirmed);
            user.put("validated", account.validated);
            users.add(user);
        }
        return Reply.json(200, users);
    }

    /** One challenge per contender: cover the distance (m) within the duration (s) by the end time. */
    private Reply createChallenge(Call call, Account me) {
        JsonObject body = call.json();
        if (body == null) return message(400, "The request is not valid JSON.");
        JsonObject type = sportType(body.get("sportActivityTypeId"));
        long start = number(body, "startTime"), end = number(body, "endTime");
        int distance = (int) number(body, "distance"), duration = (int) number(body, "duration");
        List<Account> contenders = new ArrayList<>();
        if (body.get("contenderIds") instanceof JsonArray ids) ids.forEach(id -> contenders.add(id.isJsonNull() ? null : store.byId(id.getAsString())));
        String name = text(body, "name");
        if (name == null || name.isBlank()) return message(400, "A challenge needs a name.");
        if (contenders.isEmpty() || contenders.contains(null) || contenders.contains(me)) return message(400, "Choose the friends to challenge.");
        if (type == null) return message(400, "Choose the sport activity type.");
        if (distance <= 0 || duration <= 0) return message(400, "The distance and the duration must be above zero.");
        if (end <= start) return message(400, "The challenge must end after it starts.");
        JsonObject challengeType = data.getAsJsonObject("challengeType");
        List<String> ids = new ArrayList<>();
        for (Account contender : contenders) {
            JsonObject challenge = new JsonObject();
            challenge.addProperty("id", UUID.randomUUID().toString());
            challenge.addProperty("name", name);
            challenge.addProperty("comment", text(body, "comment"));
            challenge.add("challengeType", challengeType);
            challenge.addProperty("typeName", challengeType.get("name").getAsString());
            challenge.addProperty("challengeStatusId", "Active");
            challenge.addProperty("statusDescription", "Active");
            challenge.addProperty("statusIcon", "active.png");
            challenge.addProperty("challengerId", me.id);
            challenge.add("challenger", contender(me));
            challenge.addProperty("contenderId", contender.id);
            challenge.add("contender", contender(contender));
            challenge.addProperty("createdTime", System.currentTimeMillis());
            challenge.addProperty("startTime", start);
            challenge.addProperty("endTime", end);
            challenge.addProperty("distance", distance);
            challenge.addProperty("duration", duration);
            challenge.addProperty("completedDistance", 0.0);
            challenge.addProperty("completedDuration", 0);
            challenge.addProperty("pointsAvailable", distance / 1000.0 * challengeType.get("valuePoints").getAsDouble());
            challenge.addProperty("pointsDistributed", 0.0);
            challenge.add("sportActivities", new JsonArray());
            challenge.add("sportActivityTypeId", type.get("sportActivityTypeId"));
            challenge.add("sportActivityTypeDescription", type.get("description"));
            challenge.add("sportActivityTypeIcon", type.get("icon"));
            challenges.add(challenge);
            ids.add(challenge.get("id").getAsString());
        }
        return Reply.json(200, Map.of("createdIds", ids));
    }

    /** The challenges where I am the given side that overlap the fromTime/toTime window. */
    private Reply challenges(Call call, String side, Account me) {
        long from = call.query("fromTime") == null ? Long.MIN_VALUE : Long.parseLong(call.query("fromTime"));
        long to = call.query("toTime") == null ? Long.MAX_VALUE : Long.parseLong(call.query("toTime"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject challenge : challenges) {
            if (challenge.get(side).getAsString().equals(me.id) && challenge.get("endTime").getAsLong() >= from
                    && challenge.get("startTime").getAsLong() <= to) list.add(challenge);
        }
        return Reply.json(200, Map.of("SportActivityChallenge", list));
    }

    private Reply createClub(Call call, Account me) {
        JsonObject body = call.json();
        if (body == null) return message(400, "The request is not valid JSON.");
        String name = text(body, "name");
        JsonObject category = null;
        for (JsonElement element : data.getAsJsonArray("clubCategories")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(text(body, "liveMiningCategoryId"))) category = element.getAsJsonObject();
        }
        if (name == null || name.isBlank()) return message(400, "The club needs a name.");
        if (category == null) return message(400, "Choose the club's category.");
        for (Club club : clubs.values()) if (club.name.equalsIgnoreCase(name.trim())) return message(400, "A club with this name already exists.");
        Club club = new Club();
        club.id = clubs.size() + 1;
        club.name = name.trim();
        club.category = category;
        club.isPublic = !Boolean.FALSE.equals(flag(body, "isPublic"));
        club.acceptPublicMembers = !Boolean.FALSE.equals(flag(body, "acceptPublicMembers"));
        club.owner = me;
        Member owner = new Member();
        owner.account = me;
        owner.title = "Owner";
        owner.status = "Active";
        club.members.add(owner);
        clubs.put(club.id, club);
        return Reply.json(200, clubModel(club, me));
    }

    /** Public clubs and mine whose name holds the text, one page of them. */
    private Reply searchClubs(Call call, Account me) {
        String name = call.query("name") == null ? "" : call.query("name").trim().toLowerCase();
        int page = call.query("page") == null ? 1 : Math.max(1, Integer.parseInt(call.query("page")));
        int size = call.query("itemsPerPage") == null ? 20 : Math.max(1, Integer.parseInt(call.query("itemsPerPage")));
        List<Object> found = new ArrayList<>();
        for (Club club : clubs.values()) {
            if ((club.isPublic || member(club, me.id) != null) && club.name.toLowerCase().contains(name)) found.add(clubModel(club, me));
        }
        int from = Math.min(found.size(), (page - 1) * size);
        return Reply.json(200, found.subList(from, Math.min(found.size(), from + size)));
    }

    private Reply myClubs(Account me) {
        List<Object> mine = new ArrayList<>();
        for (Club club : clubs.values()) if (member(club, me.id) != null) mine.add(clubModel(club, me));
        return Reply.json(200, mine);
    }

    private Reply club(Call call, Account me) {
        Club club = clubs.get(intOrZero(call.param("id")));
        if (club == null) return message(404, "No such club.");
        Map<String, Object> detail = new LinkedHashMap<>(clubModel(club, me));
        detail.remove("membership");
        detail.remove("activeMembership");
        List<Object> memberships = new ArrayList<>();
        for (Member member : club.members) memberships.add(membership(club, member));
        detail.put("clubMemberships", memberships);
        detail.put("isPublic", club.isPublic);
        detail.put("acceptPublicMembers", club.acceptPublicMembers);
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("id", club.owner.id);
        owner.put("email", club.owner.email);
        owner.put("firstName", value(club.owner.firstName));
        owner.put("lastName", value(club.owner.lastName));
        detail.put("owner", owner);
        detail.put("pointsAvailable", 0.0);
        detail.put("pointsCollected", 0.0);
        detail.put("pointsDistributed", 0.0);
        return Reply.json(200, detail);
    }

    /** A request to join: pending until a moderator approves it or validates the member's QR code. */
    private Reply join(Call call, Account me) {
        Club club = clubs.get(intOrZero(call.param("id")));
        if (club == null) return message(404, "No such club.");
        Member member = member(club, me.id);
        if (member != null && List.of("Banned", "Blocked").contains(member.status)) return message(403, "You can't join this club.");
        if (member == null && !club.acceptPublicMembers) return message(403, "This club doesn't accept public members.");
        if (member == null) {
            member = new Member();
            member.account = me;
            member.title = "Member";
            club.members.add(member);
        }
        if (!"Active".equals(member.status)) {
            member.status = "Pending";
            member.validationRequestId = UUID.randomUUID().toString();
        }
        return Reply.json(200, membership(club, member));
    }

    /** A moderator's (Approve, Ban, Block, Remove) or the owner's (AssignModerator, WitholdModerator) action. */
    private Reply moderate(Call call, Account me, boolean ownerAction) {
        JsonObject body = call.json();
        Club club = clubs.get((int) number(body, "clubId"));
        if (club == null) return message(404, "No such club.");
        Member target = member(club, text(body, "memberId"));
        if (target == null) return message(404, "No such member.");
        if (ownerAction ? club.owner != me : !moderates(club, me)) return message(403, "Only the club's owner or moderators may do this.");
        if (target.account == club.owner) return message(400, "The owner's membership can't be changed.");
        String action = call.param("action").toLowerCase();
        switch (ownerAction ? "owner/" + action : action) {
            case "approve" -> {
                if (!target.status.equals("Pending")) return message(400, "The membership is not pending.");
                target.status = "Active";
                target.validationRequestId = null;
            }
            case "ban" -> target.status = "Banned";
            case "block" -> target.status = "Blocked";
            case "remove" -> {
                club.members.remove(target);
                target.status = "Removed";
            }
            case "owner/assignmoderator", "owner/witholdmoderator" -> {
                if (!target.status.equals("Active")) return message(400, "The membership is not active.");
                target.title = action.equals("assignmoderator") ? "Moderator" : "Member";
            }
            default -> {
                return Reply.empty(404);
            }
        }
        return Reply.json(200, membership(club, target));
    }

    private Reply validate(Call call, Account me) {
        return validate(call.param("code"), me, flag(call.json(), "approved"));
    }

    /** The membership whose QR code (its validation request) was scanned; approved or rejected when given. */
    private Reply validate(String code, Account me, Boolean approved) {
        for (Club club : clubs.values()) {
            for (Member member : club.members) {
                if (!code.equals(member.validationRequestId)) continue;
                if (!moderates(club, me)) return message(403, "Only the club's owner or moderators may validate members.");
                Map<String, Object> reply = membership(club, member);
                if (approved != null) {
                    member.status = approved ? "Active" : "Rejected";
                    member.validationRequestId = null;
                    reply = membership(club, member);
                }
                return Reply.json(200, reply);
            }
        }
        return message(404, "No such membership request.");
    }

    private Map<String, Object> clubModel(Club club, Account me) {
        Map<String, Object> model = new LinkedHashMap<>();
        Member member = member(club, me.id);
        model.put("clubId", club.id);
        model.put("name", club.name);
        model.put("icon", "no_icon");
        model.put("liveMiningCategoryId", club.category.get("id").getAsString());
        model.put("liveMiningCategoryDescription", club.category.get("description").getAsString());
        model.put("liveMiningCategoryIcon", club.category.get("icon").getAsString());
        model.put("statusId", "Approved");
        model.put("statusDescription", "Approved");
        model.put("statusIcon", "approved.png");
        model.put("activeMembership", member != null && member.status.equals("Active"));
        if (member != null) model.put("membership", membership(club, member));
        return model;
    }

    private Map<String, Object> membership(Club club, Member member) {
        Map<String, Object> model = withStatus(person(member.account), member.status);
        model.put("clubId", club.id);
        model.put("titleId", member.title);
        model.put("titleName", member.title);
        model.put("titleDescription", DESCRIPTIONS.get(member.title));
        model.put("titleIcon", member.title.toLowerCase() + ".png");
        model.put("validationRequestId", member.validationRequestId);
        return model;
    }

    private boolean moderates(Club club, Account me) {
        Member member = member(club, me.id);
        return club.owner == me || member != null && member.status.equals("Active") && member.title.equals("Moderator");
    }

    private static Member member(Club club, String accountId) {
        for (Member member : club.members) if (member.account.id.equals(accountId)) return member;
        return null;
    }

    private JsonObject sportType(JsonElement id) {
        for (JsonElement type : sportTypes) if (type.getAsJsonObject().get("sportActivityTypeId").equals(id)) return type.getAsJsonObject();
        return null;
    }

    private static JsonObject contender(Account account) {
        JsonObject contender = new JsonObject();
        contender.addProperty("memberId", account.id);
        contender.addProperty("userId", account.id);
        contender.addProperty("name", value(account.firstName));
        contender.addProperty("surname", value(account.lastName));
        return contender;
    }

    /** An account as the app's Friend and membership models name it. */
    private static Map<String, Object> person(Account account) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("userId", account.id);
        person.put("memberId", account.id);
        person.put("email", account.email);
        person.put("name", value(account.firstName));
        person.put("surname", value(account.lastName));
        return person;
    }

    private static Map<String, Object> withStatus(Map<String, Object> model, String status) {
        model.put("statusId", status);
        model.put("statusName", status);
        model.put("statusDescription", DESCRIPTIONS.get(status));
        model.put("statusIcon", status.toLowerCase() + ".png");
        return model;
    }

    private static String fullName(Account account) {
        return (Objects.toString(value(account.firstName), "") + " " + Objects.toString(value(account.lastName), "")).trim();
    }

    private static String value(Store.Field field) {
        return field == null ? null : field.value();
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long number(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber() ? 0 : value.getAsLong();
    }

    private static Boolean flag(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }

    private static int intOrZero(String text) {
        return text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
    }

    private static Reply message(int status, String message) {
        return Reply.json(status, Map.of("message", message));
    }
}
