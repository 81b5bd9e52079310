/*
 * Turns each reward into a row showing its badge icon, labels, progress toward one level and a
 * progress bar. The items list is replaced as a whole, and every replacement redraws all rows.
 * Each row's holder looks up its views once and then fills them in bindData.
 */
package si.tellenia.livemining.sportstracker.rewards.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import si.tellenia.livemining.R
import si.tellenia.livemining.sportstracker.rewards.data.repository.RewardModel
import kotlin.math.roundToInt

class RewardsRecyclerAdapter : RecyclerView.Adapter<RewardsRecyclerAdapter.RewardViewHolder>() {
    var items: List<RewardModel> = listOf()
        set(value) {
            // The field is stored before notifying, so the rebinds that follow read the new list.
            field = value
            notifyDataSetChanged()
        }
    class RewardViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        private var ivIcon: ImageView = viewItem.findViewById(R.id.icon)
        private var tvSportBadgeValue: TextView = viewItem.findViewById(R.id.sportBadgeValue)
        private var tvNextLevelValue: TextView = viewItem.findViewById(R.id.nextLevelValue)
        private var tvNextLevelLabel: TextView = viewItem.findViewById(R.id.nextLevelLabel)
        private var tvProgressLabel: TextView = viewItem.findViewById(R.id.progressLabel)
        private var tvTotalDistanceValue: TextView = viewItem.findViewById(R.id.totalDistanceValue)
        private var progressBar: ProgressBar = viewItem.findViewById(R.id.progress_bar)
        private var tvCurrentLevelIndicator: TextView = viewItem.findViewById(R.id.levelLabel)

        fun bindData(data: RewardModel) {
            val url = "https://badges.example/icons/sat/badge/${data.typeDetails.icon}"
            // Picasso loads the image asynchronously and places it in the view when it is ready.
            Picasso.get().load(url).into(ivIcon)
            // currentLevel is used directly as an index, so level 0 selects the first entry. With
            // 3 levels (lastIndex 2) and currentLevel 5, the index is clamped to 2.
            val lastLevel = data.typeDetails.badgeLevels[data.currentLevel.coerceAtMost(data.typeDetails.badgeLevels.lastIndex)] // in case user overachieved and has reached level after the last.
            tvSportBadgeValue.text = data.typeDetails.description
            tvNextLevelLabel.text = data.typeDetails.nextLevelLabel
            tvNextLevelValue.text = lastLevel.description
            tvProgressLabel.text = data.typeDetails.progressLabel
            // For example, progress 3.0 against a level value of 10.0 shows "3.0 / 10.0".
            tvTotalDistanceValue.text = data.progress.toString() + " / " + lastLevel.value
            // For example, currentLevel 2 with 5 levels shows the label text followed by "2/5".
            val levelLabel = "${data.typeDetails.levelLabel} ${data.currentLevel}/${data.typeDetails.badgeLevels.size}"
            tvCurrentLevelIndicator.text = levelLabel
            // roundToInt needs a floating-point result, so the ratio is not cut off by integer
            // division: 3.0 / 10.0 * 100 rounds to 30.
            progressBar.progress = (data.progress / lastLevel.value * 100).roundToInt()
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val rv = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.reward_item_layout, parent, false)

        return RewardViewHolder(rv)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
