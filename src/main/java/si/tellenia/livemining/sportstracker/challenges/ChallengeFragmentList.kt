/*
 * Lists either received or delegated challenges, chosen by the ChallengeType that newInstance
 * stores under "KEY_SECTION". The fragment asks its ChallengeViewModel to fetch the matching list
 * when its view is created and on each resume. Both LiveData streams feed setChallenges, which
 * rebuilds the adapter rows. Tapping a row opens ChallengeDetailActivity. setupUI adds dividers,
 * plus a small gap only between two consecutive challenge rows.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge

class ChallengeFragmentList : Fragment() {

    lateinit var viewModel: ChallengeViewModel
    val adapter = ChallengesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each tab instance gets its own view model and its own data.
        viewModel = ViewModelProvider(this).get(ChallengeViewModel::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.contendingChallenges.observe(viewLifecycleOwner) {
            setChallenges(it)
        }

        viewModel.delegatedChallenges.observe(viewLifecycleOwner) {
            setChallenges(it)
        }
        // The cast needs the section argument that newInstance sets; with no arguments the null
        // cannot be cast to ChallengeType and this throws.
        val sectionNumber = arguments?.getSerializable("KEY_SECTION") as ChallengeType
        if (sectionNumber == ChallengeType.RECEIVED)
            viewModel.fetchContendingChallenges()
        else
            viewModel.fetchDelegatedChallenges()

    }

    /**
     * Fetches again on every resume; on first display this runs right after the fetch in
     * onViewCreated.
     */
    override fun onResume() {
        val sectionNumber = arguments?.getSerializable("KEY_SECTION") as ChallengeType
        if (sectionNumber == ChallengeType.RECEIVED)
            viewModel.fetchContendingChallenges()
        else
            viewModel.fetchDelegatedChallenges()
        super.onResume()
    }

    private fun setChallenges(apiChallenge: APIChallenge) {

        // Rows are rebuilt from scratch on each update: a header with the count, then challenges
        // in list order, then an empty-state row only when there are none. For 3 challenges the
        // list has 4 rows; for none it has 2.
        val items = mutableListOf<ChallengesAdapter.BaseChallengeItem>()

        val header = String.format(
            getString(R.string.challenges_header),
            apiChallenge.sportActivityChallenge.size
        )
        items.add(
            ChallengesAdapter.HeaderItem(header)
        )

        apiChallenge.sportActivityChallenge.forEach {
            items.add(ChallengesAdapter.ChallengeItem(it))
        }

        if (apiChallenge.sportActivityChallenge.isEmpty()) {
            val string = getString(R.string.challenges_empty)
            items.add(ChallengesAdapter.EmptyItem(string))
        }

        // The whole list is replaced, so the adapter is told that everything changed.
        adapter.items = items
        adapter.notifyDataSetChanged()
        // The click handler is set again on every update and starts ChallengeDetailActivity
        // through its newIntent.
        adapter.onItemClick = {
            startActivity(ChallengeDetailActivity.newIntent(requireContext(), challenge))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_challenge_list, container, false)
        setupUI(view)

        return view
    }

    private fun setupUI(view: View) {
        val rvChallenges = view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@ChallengeFragmentList.adapter
        }

        val dividerItemDecoration =
            DividerItemDecoration(view.context, RecyclerView.VERTICAL).apply {
                val shapeDrawable = ShapeDrawable().apply {
                    intrinsicHeight =
                        rvChallenges.resources.getDimensionPixelSize(R.dimen.recycler_view_divider)
                    paint.color =
                        view.context.resources.getColor(R.color.light_gray_blended)
                }
                setDrawable(shapeDrawable)
            }

        rvChallenges.addItemDecoration(dividerItemDecoration)

        rvChallenges.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Screen density rounded to a whole number is about one density-independent pixel;
                // for example, density 2.75 gives a 3 px gap.
                val offsetPixels = rvChallenges.resources.displayMetrics.density.roundToInt()


                // Add top margin only between consecutive challenge items
                when {
                    // Covers the first row and views with no adapter position (-1), so
                    // items[position - 1] below is never read with a negative index.
                    position <= 0 -> outRect.top = 0
                    adapter.items[position] is ChallengesAdapter.ChallengeItem &&
                            adapter.items[position - 1] is ChallengesAdapter.ChallengeItem ->
                        outRect.top = offsetPixels
                    else -> outRect.top = 0
                }
            }
        })

    }

    companion object {
        /**
         * Stores the tab type as a Serializable argument, which is read back in onViewCreated and
         * onResume.
         */
        fun newInstance(type: ChallengeType): ChallengeFragmentList {
            return ChallengeFragmentList().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_SECTION", type)
                }
            }
        }
    }
}
