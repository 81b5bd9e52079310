/*
 * Shows news items in a RecyclerView, or an empty-state text when there are none. onCreate builds
 * the adapter and binds the layout to NewsViewModel. It then observes the news LiveData and only
 * after that calls loadNews, so the first result always finds a ready adapter and observer. The
 * nested NewsAdapter keeps its own copy of the items and redraws every row whenever a new list
 * arrives.
 */
package si.tellenia.livemining.activities.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityNewsBinding
import si.tellenia.livemining.models.APINewsModel
import si.tellenia.livemining.utils.formatSimple
import si.tellenia.livemining.utils.toDate

class NewsActivity : BaseActivity() {
    private lateinit var binding: ActivityNewsBinding
    private var newsAdapter: NewsAdapter? = null

    override fun getLayoutResource(): Int = R.layout.activity_news
    override fun getAnalyticsTag() = "News"

    private val viewModel: NewsViewModel by lazy {
        ViewModelProvider(this).get(NewsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created before the observer is registered, because the observer uses it
        // with a non-null assertion.
        newsAdapter = NewsAdapter()

        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.apply {
            viewModel = this@NewsActivity.viewModel
            // Without a lifecycle owner, the binding would not react to LiveData changes used in
            // the layout.
            lifecycleOwner = this@NewsActivity
        }

        binding.tbBaseView.setTitle(getString(R.string.title_news))
        binding.tbBaseView.setBackButtonClickAction { finish() }

        binding.rvNews.apply {
            adapter = newsAdapter
            layoutManager = LinearLayoutManager(this@NewsActivity)
        }

        with(viewModel) {
            news.observe(this@NewsActivity) {
                // A null or empty list hides the RecyclerView but leaves the adapter's previous
                // items in place.
                if(it.isNullOrEmpty()){
                    binding.rvNews.visibility = View.GONE
                    binding.tvNewsEmpty.visibility = View.VISIBLE
                }else{
                    binding.rvNews.visibility = View.VISIBLE
                    binding.tvNewsEmpty.visibility = View.GONE
                    newsAdapter!!.setItems(it)
                }
            }
        }

        viewModel.apply {
            loadNews()
        }
    }

    class NewsAdapter : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        val items = mutableListOf<APINewsModel.APINewsModelItem>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_news, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // A null createdAt sets null text, so the date shows empty; toDate and formatSimple
            // decide the displayed format.
            holder.itemView.findViewById<TextView>(R.id.tv_news_date).text =
                item.createdAt?.toDate()?.formatSimple()
            holder.itemView.findViewById<TextView>(R.id.tv_news_title).text =
                item.title
            holder.itemView.findViewById<TextView>(R.id.tv_news_text).text =
                item.text
        }

        /**
         * Copies the given list, so later changes to the caller's list don't affect the rows. It
         * refreshes all rows, since no per-item difference is computed.
         */
        fun setItems(sessions: List<APINewsModel.APINewsModelItem>) {
            items.clear()
            items.addAll(sessions)
            notifyDataSetChanged()
        }
    }
}
