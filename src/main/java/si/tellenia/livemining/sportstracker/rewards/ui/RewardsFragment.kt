/*
 * Shows the user's rewards as a vertical list, or a "no rewards yet" view when the list is empty.
 * onViewCreated attaches the adapter and observes the view model's reward LiveData. onResume asks
 * the view model to fetch again, so every return to the screen sends a fresh list through the same
 * observer.
 */
package si.tellenia.livemining.sportstracker.rewards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.FragmentRewardsBinding
import si.tellenia.livemining.sportstracker.rewards.data.repository.RewardModel

class RewardsFragment : Fragment() {
    private lateinit var binding: FragmentRewardsBinding
    /**
     * Koin supplies the view model, which is kept for this fragment across configuration changes.
     */
    private val viewModel : RewardsViewModel by viewModel()
    companion object {
        fun newInstance() = RewardsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rewards, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rewardsAdapter = RewardsRecyclerAdapter()

        with(binding.recyclerViewRewards) {
            adapter = rewardsAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // On an empty list the adapter's items are not touched; only the visibility of the two
        // views changes.
        val listObserver = Observer<List<RewardModel>> { rewards ->
            if (rewards.isEmpty()) {
                binding.recyclerViewRewards.visibility = GONE
                binding.noRewardsYet.visibility = VISIBLE
            }
            else {
                binding.recyclerViewRewards.visibility = VISIBLE
                binding.noRewardsYet.visibility = GONE
                // Assigning items triggers the adapter's setter, which redraws the whole list.
                rewardsAdapter.items = rewards
            }
        }

        // Using viewLifecycleOwner ties the observer to the view, so it stops when the view is
        // destroyed and never writes to a stale binding.
        viewModel.rewards.observe(viewLifecycleOwner, listObserver)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so rewards earned elsewhere appear when the
        // user comes back.
        viewModel.fetchRewards()
    }
}
