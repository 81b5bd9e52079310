/*
 * Supplies the hub's four tabs to a view pager. Each position picks both a fragment and a title
 * resource, so the sections and fragments lists must keep the same order and length. All four
 * fragments are built once, when the adapter is constructed. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import si.tellenia.livemining.R
import si.tellenia.livemining.sportstracker.fragments.sports.MainChallengesFragment
import si.tellenia.livemining.sportstracker.fragments.sports.MainSportsActivityFragment
import si.tellenia.livemining.sportstracker.fragments.sports.MainStoreFragment
import si.tellenia.livemining.sportstracker.rewards.ui.RewardsFragment

class MainPagerAdapter(
    fm: FragmentManager,
    val context: Context
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val sections = listOf(
        R.string.section_activities,
        R.string.section_store,
        R.string.section_rewards,
        R.string.section_challenges
    )

    val fragments: List<Fragment> = listOf(
        MainSportsActivityFragment.newInstance(),
        MainStoreFragment.newInstance(),
        RewardsFragment.newInstance(),
        MainChallengesFragment.newInstance()
    )

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The page count comes from fragments, so a missing entry in sections would make getPageTitle
     * throw for that position.
     */
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(sections[position])

}
