/*
 * Robolectric tests in which the app's account uses the challenge, friends, invite and club
 * screens while other accounts act directly on TestBackend's server. Person registers and logs in
 * its own account and calls the server with its bearer token through http. The app's own token,
 * SessionManager.sessionId, is used with http to read results from the app account's side.
 * Navigation helpers click a view and start the intent the click queued. View screens are searched
 * through the laid-out view tree, and Compose screens through semantics nodes gathered from the
 * activity window and from pop-up windows. waitFor lays the screen out before each check, and the
 * shared names counter gives each account and club created in a run a distinct name.
 */
package si.tellenia.livemining.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.budiyev.android.codescanner.CodeScanner
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.activities.settings.clubs.ClubMembershipActivity
import si.tellenia.livemining.activities.settings.clubs.ClubValidateMembershipActivity
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.models.club.APIClubModel
import si.tellenia.livemining.sportstracker.challenges.ChallengeFriendAdapter
import si.tellenia.livemining.sportstracker.fragments.sports.MainChallengesFragment
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.time.Duration
import java.util.concurrent.FutureTask
import kotlin.math.abs
import java.util.concurrent.atomic.AtomicInteger

/** Challenges, friends and clubs, reached from the hub and the settings screen, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SocialJobsTest {
    /**
     * Shared by every helper: its shadow holds the queue of started activities and the granted
     * permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun receivedChallengeIsListedAndOpens() {
        val me = TestBackend.account()
        val hub = challenges(me)
        // A new account first shows the empty-challenges message, which confirms the list has
        // loaded before a challenge exists.
        waitFor("empty message", hub) { AppStart.texts(hub).contains(app.getString(R.string.challenges_empty)) }

        val bor = Person("Bor")
        // Challenges name their contenders by memberId. The app account's memberId is therefore
        // found by searching users as the other account and matching the email.
        val myId = JSONArray(bor.call("/api/Users/Search")).objects().first { it.getString("email") == me }.getString("memberId")
        // The challenge lasts 1800 seconds over 5000 metres and ends 7 × 86400000 ms, seven days,
        // after its start.
        bor.call("/api/Challenges/SportActivityChallenge", JSONObject().put("name", "Run 5 km").put("comment", "Catch me")
            .put("contenderIds", JSONArray().put(myId)).put("sportActivityTypeId", 1).put("duration", 1800).put("distance", 5000)
            .put("startTime", System.currentTimeMillis()).put("endTime", System.currentTimeMillis() + 7 * 86400000L))
        // The inner pager is switched to the delegated tab and back only after the challenge
        // exists on the server; the received list is then awaited.
        innerTab(hub, 1)
        innerTab(hub, 0)
        waitFor("challenge", hub) { AppStart.texts(hub).contains("Run 5 km") }
        // The tab title carries the count of received challenges.
        assertTrue(AppStart.texts(hub).contains("Challenges (1)"))

        shadowOf(app).clearNextStartedActivities()
        // textView finds the visible title, and row climbs to its ancestor that is a direct child
        // of the RecyclerView, so the whole list item is clicked.
        row(textView(hub.window.decorView, "Run 5 km")!!).performClick()
        val detail = AppStart.start(shadowOf(app).nextStartedActivity)
        waitFor("detail") { AppStart.texts(detail).containsAll(listOf("Run 5 km", "Catch me")) }
    }

    @Test
    fun challengeIsCreatedForAFriend() {
        val me = TestBackend.account()
        val hub = challenges(me)
        val bor = Person("Bor")
        bor.call("/api/Friends/Add", JSONObject().put("email", me))
        // The app's account accepts the request over HTTP with its own session token, which leaves
        // exactly one friend to pick.
        http("/api/Friends/Accept", JSONObject().put("userId", bor.id), SessionManager.sessionId)

        shadowOf(app).clearNextStartedActivities()
        hub.findViewById<View>(R.id.button_challenge_add).performClick()
        val add = AppStart.start(shadowOf(app).nextStartedActivity)
        add.findViewById<View>(R.id.button_post_challenge).performClick()
        // Posting before anything is chosen only shows the missing-data toast; the screen stays
        // open.
        assertEquals(app.getString(R.string.error_missing_data), ShadowToast.getTextOfLatestToast())

        pick(add, R.id.fab_challenged) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_friends)
            // Waits for exactly one friend, then lays the list out so a child view exists to
            // click.
            waitFor("friends") { list.adapter?.itemCount == 1 }
            layOut(list)
            list.getChildAt(0).performClick()
            // Confirms only after the adapter marks the item as selected, since the click updates
            // it asynchronously.
            AppStart.waitFor { (list.adapter as ChallengeFriendAdapter).items[0].selected }
            picker.findViewById<View>(R.id.button_confirm).performClick()
        }
        assertTrue(AppStart.texts(add).contains(bor.first))
        pick(add, R.id.fab_activities) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_activity_type)
            waitFor("types") { list.adapter?.itemCount == 3 }
            layOut(list)
            // Adapter position 1 is the type that reaches the server as sportActivityTypeId 2 in
            // the assertion below.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        // No button is clicked here: the settings screen is the one already queued after the
        // activity type was chosen.
        pick(add, null) { settings ->
            settings.findViewById<SeekBar>(R.id.sb_time).progress = 30
            settings.findViewById<SeekBar>(R.id.sb_distance).progress = 5
            settings.findViewById<View>(R.id.button_confirm).performClick()
        }
        add.findViewById<SeekBar>(R.id.seek_bar).progress = 7
        TestBackend.type(add, R.id.et_name, "Ride 5 km")
        TestBackend.type(add, R.id.et_comment, "In half an hour")
        add.findViewById<View>(R.id.button_post_challenge).performClick()
        waitFor("posted") { add.isFinishing }

        // Read from the contender's side, where the challenge appears under the
        // SportActivityChallenge key.
        val received = JSONObject(bor.call("/api/Challenges/GetContendingChallenges")).getJSONArray("SportActivityChallenge").objects()
        assertEquals(listOf("Ride 5 km"), received.map { it.getString("name") })
        // Checks distance, duration and type, in that order, on the single received challenge.
        assertEquals(listOf(5000, 1800, 2), listOf("distance", "duration", "sportActivityTypeId").map { received[0].getInt(it) })
        // For the creator the challenge appears on the delegated tab, index 1.
        innerTab(hub, 1)
        waitFor("delegated", hub) { AppStart.texts(hub).contains("Ride 5 km") }
    }

    @Test
    fun friendRequestIsAcceptedRemovedAndAddedBack() {
        val me = TestBackend.account()
        val bor = Person("Bor")
        bor.call("/api/Friends/Add", JSONObject().put("email", me))
        val friends = open(openSettings(me), R.string.settings_livemining_friends)
        waitFor("request", friends) { AppStart.texts(friends).containsAll(listOf(bor.name, "Pending request")) }

        // tap picks the accept button nearest the requester's name in the semantics tree.
        tap(friends, app.getString(R.string.accept), bor.name)
        waitFor("accepted", friends) { !AppStart.texts(friends).contains("Pending request") }
        // Seen from the requester's side, the friendship moves from myFriendships to
        // whoBefriendedMe once the app's account removes it and adds it back; the status key
        // tracks active, removed and active again.
        assertEquals(listOf(me), friendsOf(bor, "myFriendships", "active"))
        // After acceptance the only button on screen is the one for removing the friend.
        assertEquals(listOf(app.getString(R.string.remove)), buttons(friends))

        tap(friends, app.getString(R.string.remove), bor.name)
        waitFor("removed", friends) { buttons(friends) == listOf(app.getString(R.string.add_friend)) }
        assertEquals(listOf(me), friendsOf(bor, "whoBefriendedMe", "removed"))

        tap(friends, app.getString(R.string.add_friend), bor.name)
        waitFor("added back", friends) { buttons(friends) == listOf(app.getString(R.string.remove)) }
        assertEquals(listOf(me), friendsOf(bor, "whoBefriendedMe", "active"))
    }

    @Test
    fun chosenSuggestionsAreAdded() {
        val me = TestBackend.account()
        val bor = Person("Bor")
        val cene = Person("Cene")
        val friends = open(openSettings(me), R.string.settings_livemining_friends)
        // Cleared so that the next intent read is the picker's, which is later needed again to
        // deliver its result.
        shadowOf(app).clearNextStartedActivities()
        friends.findViewById<View>(R.id.btn_suggestions).performClick()
        val request = shadowOf(app).nextStartedActivity
        val picker = AppStart.start(request)
        val search = picker.findViewById<SearchView>(R.id.sv_friend_search)
        // setQuery runs on every poll, so the search is repeated until the server returns the
        // second account.
        waitFor("cene", picker) { search.setQuery(cene.last, false); AppStart.texts(picker).contains(cene.name) }
        search.setQuery(bor.last, false)
        // Searching by the first account's surname, which the counter keeps unique, must show that
        // account and hide the other.
        waitFor("search", picker) { AppStart.texts(picker).contains(bor.name) && !AppStart.texts(picker).contains(cene.name) }
        tap(picker, bor.name)
        picker.findViewById<View>(R.id.button_confirm).performClick()
        waitFor("confirmed") { picker.isFinishing }

        // Robolectric does not return results between activities by itself, so the picker's result
        // intent is handed back to the friends screen here.
        shadowOf(friends).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor("request sent", friends) { AppStart.texts(friends).containsAll(listOf(bor.name, "Pending request")) }
        // The chosen account now holds a pending request from the app's account; the unchosen one
        // gets nothing.
        assertEquals(listOf(me), friendsOf(bor, "whoBefriendedMe", "pending"))
        assertFalse(AppStart.texts(friends).contains(cene.name))
    }

    @Test
    fun chosenContactsAreInvitedByEmail() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers the Contacts provider under the contacts authority, so the invite screen's
        // query returns its two fixed rows.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val invite = open(openSettings(TestBackend.account()), R.string.invite_friends_using_emails_title)
        waitFor("contacts") { AppStart.texts(invite).containsAll(listOf("Jan Novak", "Maja Kos")) }
        tap(invite, app.getString(R.string.friends_invite))
        // Inviting with no contact selected only shows a toast.
        assertEquals(app.getString(R.string.select_at_least_one_contact), ShadowToast.getTextOfLatestToast())

        // A null label makes tap pick the check box nearest the email text.
        tap(invite, null, "maja.kos@example.org")
        tap(invite, app.getString(R.string.friends_invite))
        waitFor("sent", invite) { invite.isFinishing }
        assertEquals("Invitations sent: 1", ShadowToast.getTextOfLatestToast())
        // The server's record of sent messages shows one invitation to the chosen email and none
        // to the other contact.
        val sent = TestBackend.server.sentMessages()
        assertTrue(sent.toString(), sent.any { it.startsWith("maja.kos@example.org: Ana Novak invites you") })
        assertFalse(sent.any { it.startsWith("jan.novak@example.org") })
    }

    @Test
    fun clubsAreSearchedJoinedAndListedAsMine() {
        val bor = Person("Bor")
        val runners = "Runners " + bor.last
        // Both clubs share the owner's unique surname, so a search for it matches exactly these
        // two.
        val clubId = bor.createClub(runners)
        bor.createClub("Swimmers " + bor.last)
        val clubs = clubs(openSettings(TestBackend.account()), 0)
        waitFor("clubs") {
            // The search text is set again on every poll until both clubs are listed.
            setText(clubs, app.getString(R.string.club_search), bor.last)
            AppStart.texts(clubs).containsAll(listOf(runners, "Swimmers " + bor.last))
        }
        setText(clubs, app.getString(R.string.club_search), runners)
        waitFor("search") { !AppStart.texts(clubs).contains("Swimmers " + bor.last) }

        shadowOf(app).clearNextStartedActivities()
        tap(clubs, app.getString(R.string.club_join), runners)
        // Joining opens the membership screen, which shows the club, the pending status and the
        // member title.
        val membership = AppStart.start(AppStart.nextStarted()!!)
        assertTrue(AppStart.texts(membership).toString(), AppStart.texts(membership).containsAll(listOf(runners, "Pending request", "Member")))

        // Switches the list to the account's own clubs.
        tap(clubs, app.getString(R.string.club_my_toggle))
        waitFor("my clubs", clubs) { AppStart.texts(clubs).containsAll(listOf(runners, app.getString(R.string.club_inspect_membership))) }
        val members = JSONObject(bor.call("/api/Clubs/$clubId")).getJSONArray("clubMemberships").objects()
        // The owner's membership is listed first, then the new member's, whose status is still
        // Pending.
        assertEquals(listOf("Owner", "Member"), members.map { it.getString("titleId") })
        assertEquals("Pending", members[1].getString("statusId"))
    }

    @Test
    fun clubIsCreatedWithTheChosenCategory() {
        val create = clubs(openSettings(TestBackend.account()), 1)
        waitFor("categories", create) { AppStart.texts(create).contains("Company") }
        tap(create, app.getString(R.string.save))
        // Saving without a name shows an error dialog and keeps the screen open.
        waitFor("error", create) { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == "The club needs a name." }

        val name = "Cyclists " + names.incrementAndGet()
        setText(create, app.getString(R.string.club_name), name)
        // outer = true takes the outermost clickable that holds the label, the field that opens
        // the category menu, and not a clickable inside it.
        tap(create, app.getString(R.string.club_category_type), outer = true)
        // The menu is open once exactly one Health node exists; nodes also searches pop-up
        // windows, where the menu is shown.
        waitFor("menu", create) { nodes(create).count { text(it) == "Health" } == 1 }
        tap(create, "Health")
        tap(create, app.getString(R.string.save))
        waitFor("created", create) { create.isFinishing }
        val mine = JSONArray(http("/api/Clubs", null, SessionManager.sessionId)).objects()
        // A fresh account owns only the club created here, with the chosen category.
        assertEquals(listOf(name to "Health"), mine.map { it.getString("name") to it.getString("liveMiningCategoryId") })
    }

    @Test
    fun ownerModeratesTheClubMembers() {
        val settings = openSettings(TestBackend.account())
        val name = "Climbers " + names.incrementAndGet()
        // The club is created with the app account's token, so the app's account is its owner.
        val clubId = createClub(name)
        // Three accounts each ask to join the club, and each request waits for the owner's
        // decision.
        val (bor, cene, dora) = listOf("Bor", "Cene", "Dora").map { Person(it).also { p -> p.call("/api/Clubs/Join/$clubId", JSONObject()) } }
        val clubs = clubs(settings, 0)
        tap(clubs, app.getString(R.string.club_my_toggle))
        waitFor("club", clubs) { AppStart.texts(clubs).contains(name) }
        shadowOf(app).clearNextStartedActivities()
        tap(clubs, name)
        val detail = AppStart.start(AppStart.nextStarted()!!)
        waitFor("members", detail) { AppStart.texts(detail).containsAll(listOf(bor.name, cene.name, dora.name)) }

        // The buttons an active member's card shows, in the order buttonsNear returns them.
        val member = listOf(R.string.club_ban, R.string.club_block, R.string.club_remove, R.string.club_moderator_assign).map { app.getString(it) }
        /** Clicks the action in the person's card; waits until the server and then the card show the new state. */
        fun act(person: Person, label: Int, state: String?, buttons: List<String>) {
            tap(detail, app.getString(label), person.name)
            // Polls the server until the membership reads as "status/title", or null once the
            // member has been removed.
            waitFor(app.getString(label)) { membership(clubId, person) == state }
            waitFor("$state shown", detail) {
                if (state == null) !AppStart.texts(detail).contains(person.name) else buttonsNear(detail, person.name) == buttons
            }
        }
        // Each member is first accepted. The first is promoted, demoted and removed; the second is
        // blocked; the third is banned. Blocked and banned cards show no buttons.
        act(bor, R.string.club_accept, "Active/Member", member)
        act(bor, R.string.club_moderator_assign, "Active/Moderator", listOf(app.getString(R.string.club_moderator_withhold)))
        act(bor, R.string.club_moderator_withhold, "Active/Member", member)
        act(bor, R.string.club_remove, null, listOf())
        act(cene, R.string.club_accept, "Active/Member", member)
        act(cene, R.string.club_block, "Blocked/Member", listOf())
        act(dora, R.string.club_accept, "Active/Member", member)
        act(dora, R.string.club_ban, "Banned/Member", listOf())
        // Blocked and banned members stay listed and show their status.
        assertTrue(AppStart.texts(detail).containsAll(listOf("Blocked", "Banned")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ownerValidatesAMembersQrCode() {
        val settings = openSettings(TestBackend.account())
        val name = "Skiers " + names.incrementAndGet()
        val clubId = createClub(name)
        val bor = Person("Bor")
        bor.call("/api/Clubs/Join/$clubId", JSONObject())
        // Bor's phone: his club list and its membership screen, which shows the code the owner scans.
        val mine = JSONArray(bor.call("/api/Clubs")).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.first { it.getInt("clubId") == clubId }
        // The JSON record is converted by Gson into APIClubModel for
        // ClubMembershipActivity.newIntent.
        val shown = AppStart.start(ClubMembershipActivity.newIntent(app, Gson().fromJson(mine.toString(), APIClubModel::class.java)))
        val description = app.getString(R.string.club_membership_code)
        // The code image is found by a content description that contains the membership-code
        // string.
        fun image() = nodes(shown).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        waitFor("member's code", shown) { image() != null }
        layOut(shown)
        val image = image()!!.boundsInWindow
        // The window is drawn into a 1080 × 4000 bitmap, the size layOut uses, so the node's
        // window bounds can be cropped out of it directly.
        val screen = Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888).also { shown.window.decorView.draw(Canvas(it)) }
        val code = qrText(Bitmap.createBitmap(screen, image.left.toInt(), image.top.toInt(), image.width.toInt(), image.height.toInt()))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val clubs = clubs(settings, 0)
        tap(clubs, app.getString(R.string.club_my_toggle))
        waitFor("club", clubs) { AppStart.texts(clubs).contains(name) }
        shadowOf(app).clearNextStartedActivities()
        tap(clubs, app.getString(R.string.club_inspect_membership), name)
        val membership = AppStart.start(AppStart.nextStarted()!!)
        waitFor("membership", membership) { AppStart.texts(membership).containsAll(listOf(name, "Owner")) }
        tap(membership, app.getString(R.string.validate))
        val validator = AppStart.start(AppStart.nextStarted()!!) as ClubValidateMembershipActivity

        // As with the validate screen, the private codeScanner field is read by reflection so that
        // a decode result can be delivered without a camera.
        val scanner = ClubValidateMembershipActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(validator) as CodeScanner
        // Here the callback runs on the test thread, before the wait.
        scanner.decodeCallback!!.onDecoded(Result(code, null, null, BarcodeFormat.QR_CODE))
        waitFor("request") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The dialog title names the member whose code was scanned; it is compared after trimming.
        assertEquals(bor.name, shadowOf(dialog).title.toString().trim())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("validated") { validator.isFinishing }
        // The toast reads the accepted text, the member's name and the title in parentheses.
        assertEquals(app.getString(R.string.accepted) + " " + bor.name + " (Member)", ShadowToast.getTextOfLatestToast())
        // The server now holds the member as active.
        assertEquals("Active/Member", membership(clubId, bor))
    }

    /** Another account, registered and logged in on its own (another phone), calling the backend directly. */
    private class Person(val first: String) {
        /**
         * The shared counter makes the surname, and with it the name and email, distinct for each
         * account created in the run.
         */
        val last = "Test" + names.incrementAndGet()
        val name = "$first $last"
        val email = "${first.lowercase()}.${last.lowercase()}@example.org"
        val id: String
        private val token: String

        /**
         * Registers and logs in at construction, keeping the returned token for every later call
         * and createdId as the account's id.
         */
        init {
            http("/api/account/register", JSONObject().put("email", email).put("firstName", first).put("lastName", last)
                .put("language", "en").put("password", TestBackend.PASSWORD).put("confirmPassword", TestBackend.PASSWORD), null)
            val login = JSONObject(http("/api/account/login", JSONObject().put("email", email).put("password", TestBackend.PASSWORD), null))
            token = login.getString("token")
            id = login.getString("createdId")
            call("/api/Friends")
        }

        /**
         * Every call carries this account's bearer token; a body turns it into a POST.
         */
        fun call(path: String, body: JSONObject? = null) = http(path, body, token)

        fun createClub(name: String) = JSONObject(call("/api/Clubs", clubBody(name))).getInt("clubId")
    }

    /**
     * Fake contacts provider: query ignores the URI and selection and returns the same two rows,
     * each holding a name and then an email. MatrixCursor.addRow throws unless the projection has
     * exactly two columns.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection).apply {
                addRow(arrayOf("Maja Kos", "maja.kos@example.org"))
                addRow(arrayOf("Jan Novak", "jan.novak@example.org"))
            }
        /**
         * Writes are not supported: they return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Uses the app's session token, so the app's account owns the club.
     */
    private fun createClub(name: String) = JSONObject(http("/api/Clubs", clubBody(name), SessionManager.sessionId)).getInt("clubId")

    /** "status/title" of the person's membership as the club's owner (the app's account) reads it, null when none. */
    private fun membership(clubId: Int, person: Person) =
        JSONObject(http("/api/Clubs/$clubId", null, SessionManager.sessionId)).getJSONArray("clubMemberships").objects()
            .firstOrNull { it.getString("email") == person.email }?.let { it.getString("statusId") + "/" + it.getString("titleId") }

    /**
     * side and status are keys of the friends response, for example whoBefriendedMe and pending;
     * the result is the list of emails found there.
     */
    private fun friendsOf(person: Person, side: String, status: String) =
        JSONObject(person.call("/api/Friends")).getJSONObject(side).getJSONArray(status).objects().map { it.getString("email") }

    /** Logs in, opens the hub (consent given earlier) and its challenges tab. */
    private fun challenges(email: String): Activity {
        val hub = hub(email)
        // Waits until the local database holds three sport types. The query runs on its own thread
        // through a FutureTask, keeping it off the test thread, which Robolectric runs as the main
        // thread; get blocks until the count is ready.
        waitFor("sport types") { FutureTask { DatabaseClient.getInstance(app).appDatabase.sportsTypeDao().getAll().size }.also { Thread(it).start() }.get() == 3 }
        // The challenges are on tab index 3 of the hub's main tab layout.
        hub.findViewById<TabLayout>(R.id.tab_layout_main).getTabAt(3)!!.select()
        layOut(hub)
        return hub
    }

    private fun hub(email: String): Activity {
        val intent = TestBackend.logIn(email)
        // The consent flag is written before the hub starts.
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        return AppStart.start(intent)
    }

    /** Selects a tab of the challenges' own pager (0 received, 1 delegated). */
    private fun innerTab(hub: Activity, index: Int) {
        // Finds the challenges fragment by type among the hub's fragments.
        val challenges = (hub as FragmentActivity).supportFragmentManager.fragments.first { it is MainChallengesFragment }
        challenges.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = index
        layOut(hub)
    }

    /** Clicks the view that starts a screen for a result, works in that screen and hands its result back. */
    private fun pick(caller: Activity, button: Int?, work: (Activity) -> Unit): Activity {
        // With a null button nothing is cleared or clicked, and the screen already queued is used.
        button?.let {
            shadowOf(app).clearNextStartedActivities()
            caller.findViewById<View>(it).performClick()
        }
        // Fails with a null error when nothing was queued.
        val request = AppStart.nextStarted()!!
        val screen = AppStart.start(request)
        work(screen)
        waitFor("result") { screen.isFinishing }
        // Robolectric does not route results, so once the screen finishes its result intent is
        // delivered to the caller, and the looper is idled to run what that triggers.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        idle()
        return screen
    }

    /**
     * Unlike SettingsJobsTest, this does not wait for hub readiness and does not check which
     * activity was started.
     */
    private fun openSettings(email: String): Activity {
        val hub = hub(email)
        shadowOf(app).clearNextStartedActivities()
        shadowOf(hub).clickMenuItem(R.id.settings)
        return AppStart.start(shadowOf(app).nextStartedActivity)
    }

    private fun open(settings: Activity, title: Int): Activity {
        settingsRow(settings, title).performClick()
        return AppStart.start(shadowOf(app).nextStartedActivity)
    }

    /** Picks an item of the settings' club dialog: 0 browse, 1 create. */
    private fun clubs(settings: Activity, item: Int): Activity {
        settingsRow(settings, R.string.settings_club).performClick()
        // Item 0 opens the club browser and item 1 the create screen, per the comment above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        return AppStart.start(shadowOf(app).nextStartedActivity)
    }

    /**
     * This private member takes precedence over the top-level settingsRow inside this class. It
     * lays the list out 20000 px tall so every row becomes a child.
     */
    private fun settingsRow(settings: Activity, title: Int): View {
        val list = settings.findViewById<RecyclerView>(R.id.rv_settings)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title_adapter_settings)?.text?.toString() == settings.getString(title) }
    }

    /**
     * Depth-first search that returns the first visible TextView whose text matches exactly, or
     * null.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs parents until the view's parent is the RecyclerView, so the returned view is the list
     * item itself.
     */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    private fun layOut(activity: Activity) = layOut(activity.window.decorView)

    private fun layOut(view: View) {
        // 1080 × 4000 px leaves room for the tall screen set by the w400dp-h1600dp qualifier. idle
        // then runs the work posted by the layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        idle()
    }

    // Compose screens: their semantics, in the activity's window and in pop-ups (menus).

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach { walk(it) }
        }
        fun roots(v: View) {
            (v as? RootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i))
        }
        // Pop-ups such as dropdown menus are separate windows outside the decor view.
        // WindowManagerGlobal's private mViews list is read by reflection and filtered to views
        // whose class is named PopupLayout.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        (listOf(activity.window.decorView) + views.filterIsInstance<View>().filter { it.javaClass.simpleName == "PopupLayout" }).forEach { roots(it) }
        return out
    }

    /**
     * Joins the node's text parts with the default ", " separator, so parts "a" and "b" give "a,
     * b"; null when the node has no Text.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * True when this node or any node below it has exactly the given text.
     */
    private fun holds(n: SemanticsNode, text: String): Boolean = text(n) == text || n.children.any { holds(it, text) }

    /**
     * Compares ids up the parent chain, so a node does not count as its own ancestor.
     */
    private fun isAncestor(a: SemanticsNode, n: SemanticsNode): Boolean = n.parent?.let { it.id == a.id || isAncestor(a, it) } ?: false

    /** Steps up from the node to the first that holds the text. */
    private fun distance(n: SemanticsNode, text: String?): Int {
        var node: SemanticsNode? = n
        var steps = 0
        // A null text gives 0 steps. When no ancestor holds the text, the result is Int.MAX_VALUE,
        // which sorts the node last.
        while (node != null && text != null && !holds(node, text)) {
            node = node.parent
            steps++
        }
        return if (node == null) Int.MAX_VALUE else steps
    }

    /** Clicks the innermost (or outermost) clickable holding the label (a check box when null), the one nearest the row text. */
    private fun tap(activity: Activity, label: String?, row: String? = null, outer: Boolean = false) {
        // Candidates are clickable nodes that hold the label, or clickable toggleable nodes when
        // the label is null.
        val all = nodes(activity).filter {
            it.config.contains(SemanticsActions.OnClick) &&
                if (label == null) it.config.contains(SemanticsProperties.ToggleableState) else holds(it, label)
        }
        // Innermost mode keeps candidates with no other candidate below them; outer mode keeps
        // those with no candidate above them.
        val ends = all.filter { c -> all.none { it.id != c.id && if (outer) isAncestor(it, c) else isAncestor(c, it) } }
        // The vertical center of the first node showing the row text, or 0 when no row is given or
        // none is found.
        val rowY = row?.let { r -> nodes(activity).firstOrNull { text(it) == r }?.boundsInRoot?.center?.y } ?: 0f
        // The nearest candidate wins: fewest steps up to a node holding the row text, then the
        // smallest vertical gap. A button inside a person's card reaches that card in fewer steps
        // than a button in another card, which must climb to the shared list.
        val target = checkNotNull(ends.minWithOrNull(compareBy({ distance(it, row) }, { abs(it.boundsInRoot.center.y - rowY) }))) {
            "no $label in " + AppStart.texts(activity)
        }
        // Runs the click action directly instead of a touch, then lays the screen out so the
        // result is drawn.
        target.config[SemanticsActions.OnClick].action!!.invoke()
        layOut(activity)
    }

    private fun setText(activity: Activity, label: String, value: String) {
        val fields = nodes(activity).filter { it.config.contains(SemanticsActions.SetText) }
        // Falls back to the screen's only text field when none holds the label; single throws when
        // there are none or several.
        val field = fields.firstOrNull { holds(it, label) } ?: fields.single()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        layOut(activity)
    }

    /** The labels of the buttons on screen. */
    private fun buttons(activity: Activity) = buttonsNear(activity, null)

    /** The labels of the buttons in the (clickable) card that shows the text. */
    private fun buttonsNear(activity: Activity, text: String?) = nodes(activity)
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && (text == null || card(it, text)) }
        .mapNotNull { b -> b.children.firstNotNullOfOrNull { text(it) } }

    /**
     * Climbs to the first node, itself included, that holds the text; true only when that node is
     * clickable.
     */
    private fun card(n: SemanticsNode, text: String): Boolean =
        if (holds(n, text)) n.config.contains(SemanticsActions.OnClick) else n.parent?.let { card(it, text) } ?: false

    /**
     * Advances the main looper by 300 ms, running tasks posted or delayed within that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Waits for the condition, laying the screen (when given) out each time. */
    private fun waitFor(what: String, screen: Activity? = null, condition: () -> Boolean) =
        AppStart.waitFor(10000, { what + ": " + screen?.let { AppStart.texts(it) } }) {
            screen?.let { layOut(it) }
            condition()
        }

    companion object {
        /**
         * Shared by all Persons and club names, so names stay distinct across every test in the
         * run.
         */
        val names = AtomicInteger()

        /**
         * The club body used for every club created over HTTP: public, accepting public members,
         * with category Sport.
         */
        fun clubBody(name: String): JSONObject = JSONObject().put("name", name).put("liveMiningCategoryId", "Sport")
            .put("icon", "no_icon").put("isPublic", true).put("acceptPublicMembers", true)

        /**
         * Sends a POST with a JSON body when one is given, otherwise a GET, and adds the bearer
         * header only when a token is given. use closes the response after its body is read.
         */
        fun http(path: String, body: JSONObject?, token: String?): String {
            val request = Request.Builder().url(TestBackend.server.url() + path)
            token?.let { request.header("Authorization", "Bearer $it") }
            body?.let { request.post(it.toString().toRequestBody("application/json".toMediaType())) }
            return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        }

        /**
         * Turns a JSON array into a list of its objects, in array order.
         */
        fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
    }
}
