/*
 * Supplies a fixed two-tab pager of challenge list fragments, one per challenge type, with each
 * tab titled from its type's string resource.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter that gets instances of challenge fragments based on the type
 */
class ChallengePagerAdapter(
    fm: FragmentManager, val context: Context
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val sections: List<ChallengeType> = listOf(ChallengeType.RECEIVED, ChallengeType.DELEGATED)
    /**
     * Fragments are built once, in the same order as sections, so each index means the same type
     * in getItem and getPageTitle.
     */
    val fragments: List<ChallengeFragmentList> = sections.map { ChallengeFragmentList.newInstance(it) }

    override fun getItem(index: Int): Fragment = fragments[index]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = context.getString(sections[position].titleRes)
}
