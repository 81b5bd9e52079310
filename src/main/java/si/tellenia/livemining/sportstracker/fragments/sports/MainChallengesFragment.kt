/*
 * Hosts the challenges screen: it inflates a data-bound layout, connects a tab strip to a view
 * pager backed by ChallengePagerAdapter, and opens AddChallengeActivity from an add button.
 * onCreateView must run first, because onViewCreated reads the binding it assigns.
 */
package si.tellenia.livemining.sportstracker.fragments.sports

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.FragmentMainChallengeBinding
import si.tellenia.livemining.sportstracker.challenges.AddChallengeActivity
import si.tellenia.livemining.sportstracker.challenges.ChallengePagerAdapter

class MainChallengesFragment : Fragment(){

    private lateinit var binding: FragmentMainChallengeBinding

    companion object {
        fun newInstance(): MainChallengesFragment {
            return MainChallengesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_challenge, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager ties the pager's page fragments to this fragment's lifecycle rather
        // than to the activity's.
        val adapter = ChallengePagerAdapter(childFragmentManager, requireContext())
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        viewPager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(viewPager)

        binding.buttonChallengeAdd.setOnClickListener {
            startActivity(Intent(requireContext(), AddChallengeActivity::class.java))
        }
    }
}
