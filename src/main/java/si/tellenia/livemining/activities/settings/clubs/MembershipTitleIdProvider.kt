/*
 * Supplies three title strings, member, owner and moderator, each yielding one preview instance
 * wherever injected.
 */
package si.tellenia.livemining.activities.settings.clubs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class MembershipTitleIdProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String>
        get() = sequenceOf(
            "member",
            "owner",
            "moderator",
        )
}
