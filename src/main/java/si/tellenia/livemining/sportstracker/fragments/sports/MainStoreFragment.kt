/*
 * Shows a store screen: the fragment inflates a data-binding layout, hosts a Compose product list
 * inside it, asks the view model to fetch web store items on each resume and offers an order
 * button in a bottom bar. The view model's storeItems snapshot list is the state shared by the
 * screen. ProductListView reads that list, and tapping a card flips the item's selected flag and
 * writes the item back into the same list so the card recomposes with its new colour. The bottom
 * button calls orderSelectedItems on the same view model.
 */
package si.tellenia.livemining.sportstracker.fragments.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import si.tellenia.livemining.R
import si.tellenia.livemining.components.TextItem
import si.tellenia.livemining.components.iHELPButton
import si.tellenia.livemining.databinding.FragmentMainStoreBinding
import si.tellenia.livemining.models.APIStoreModel
import si.tellenia.livemining.utils.toPriceString

class MainStoreFragment : Fragment() {

    private lateinit var binding: FragmentMainStoreBinding
    /**
     * ViewModelProvider(this) uses the fragment as owner, so the view model is scoped to this
     * fragment and is created on first access.
     */
    internal val viewModel: MainSportActivityViewModel by lazy { ViewModelProvider(this).get(MainSportActivityViewModel::class.java) }

    companion object {
        /**
         * Takes no parameters and sets no arguments Bundle, so every instance starts the same way.
         */
        fun newInstance(): MainStoreFragment {
            return MainStoreFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself;
        // assigning viewModel lets layout expressions read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_store, container, false)
        binding.viewModel = viewModel

        // rvProducts is the Compose host view in this layout, and the whole store UI is composed
        // into it.
        binding.rvProducts.setContent {
            // remember keeps the same list reference across recompositions; because it is a
            // SnapshotStateList, changes to its contents still recompose the composables that read
            // it.
            val storeItems = remember { viewModel.storeItems }
            // Scaffold hands its inner padding to the list so the content can leave room for the
            // bottom bar.
            Scaffold(bottomBar = {
                iHELPButton(R.string.shop_order_now, onClick = {
                    viewModel.orderSelectedItems()
                })
            }) {
                ProductListView(it, storeItems)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so coming back to this screen triggers a new
        // fetch.
        viewModel.fetchWebStoreItems()
    }

    @Composable
    fun ProductListView(paddingValues: PaddingValues, items: SnapshotStateList<APIStoreModel>) {
        // An empty list shows a centred no_data message instead of the product column.
        if (items.isEmpty()) {
            Text(
                text = getString(R.string.no_data),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        } else {
            // The bottom padding is the Scaffold's bottom inset plus 16dp, so the last card is not
            // hidden behind the order button.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = paddingValues.calculateBottomPadding() + 16.dp
                    )
                    .fillMaxSize(),
            ) {
                LazyColumn {
                    // Items are built by position, and each one reads its model from the list at
                    // currentIndex.
                    items(items.size) { currentIndex ->
                        val model = items[currentIndex]
                        // Keyed on the list and the index, so the lambda is rebuilt only when
                        // either changes; it captures currentIndex and writes back to that
                        // position.
                        val onItemClick = remember(items, currentIndex) {
                            { clicked: APIStoreModel ->
                                // Replace the entry so the snapshot list notices the changed selection
                                val item = clicked.apply { this.selected = !this.selected }
                                // Tapping the card at index 2 removes it, which briefly shortens
                                // the list by one, then inserts the same object back at 2, so the
                                // size and order are unchanged after the two calls.
                                items.removeAt(currentIndex)
                                items.add(currentIndex, item)
                            }
                        }
                        ProductItemView(model, onItemClick = onItemClick)
                    }
                }
            }
        }
    }

    @Composable
    fun ProductItemView(item: APIStoreModel, onItemClick: (APIStoreModel) -> Unit) {
        // Selected items use light_orange; unselected items use light gray at 20% alpha.
        val backgroundColor = if (item.selected) colorResource(id = R.color.light_orange) else Color.LightGray.copy(0.2f)
        // clickable comes before padding and clip, so the tap area includes the 20dp gap below the
        // card and is not cut to the rounded corners.
        Card(
            modifier = Modifier
                .clickable { onItemClick(item) }
                .padding(bottom = 20.dp)
                .clip(shape = RoundedCornerShape(16.dp)),
            backgroundColor = backgroundColor,
            elevation = 0.dp
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                // Coil loads item.image at full width; FillBounds stretches the image to the
                // bounds and can distort its aspect ratio.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.image).build(), contentDescription = item.name,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds
                )
                // A null name shows an empty title rather than leaving the slot out.
                Text(
                    text = item.name ?: "", modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp), color = colorResource(
                        id = R.color.black
                    ), fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                )
                // A null description falls back to the store_item_no_description text.
                Text(
                    text = item.description
                        ?: getString(R.string.store_item_no_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    color = colorResource(id = R.color.text_grey),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextItem(
                        text = stringResource(R.string.shop_price_per_unit),
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.orange)
                    )
                    // The base price is formatted with toPriceString and followed by the per-unit
                    // suffix.
                    TextItem(
                        text = "${item.basePrice?.toPriceString()} ${stringResource(R.string.shop_item_per_unit)}",
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.orange),
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextItem(
                        text = stringResource(R.string.shop_discount_price),
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.orange)
                    )
                    // When discountedPrice is null, the value is blank but the discount label
                    // still shows.
                    TextItem(
                        text = item.discountedPrice?.let { "${it.toPriceString()} ${stringResource(R.string.shop_item_per_unit)}" } ?: "",
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.orange),
                        fontWeight = FontWeight.Bold
                    )
                }
                // The points requirement is formatted into the shop_discount_points string, and a
                // null requirement is passed as 0f.
                TextItem(
                    text = stringResource(
                        R.string.shop_discount_points,
                        item.discountPointsRequirement ?: 0f
                    ),
                    fontSize = 14.sp
                )
            }
        }
    }

}
