/*
 * Shows a single ad inside a View hierarchy by hosting Compose content. On construction it asks
 * AdRepository for ad data and, in the callback, copies the fields into Compose state, so the
 * later writes recompose Content. Content either collapses to zero height when the ad is inactive
 * or draws a 60dp clickable row with an image on the left and the title above the text on the
 * right. Tapping the row sends the ad URL to the system as a view intent.
 */
package si.tellenia.livemining.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import si.tellenia.livemining.models.ApiAdModel
import si.tellenia.livemining.repository.AdRepository

class AdsComposeView(context: Context, attrs: AttributeSet) : AbstractComposeView(context, attrs)
{

    /**
     * Each field is Compose state, so writing it from the repository callback recomposes Content.
     */
    val adText: MutableState<String> = mutableStateOf("")
    val adTitle: MutableState<String> = mutableStateOf("")
    val adUrl: MutableState<String> = mutableStateOf("")
    val adActive: MutableState<Boolean> = mutableStateOf(false)
    val imageUrl : MutableState<String> = mutableStateOf("")

    init {
        val adRepository = AdRepository()
        adRepository.getAdData { adData ->
            changeContent(adData)
            showIcon(adData)
        }
    }

    private fun changeContent(adModel: ApiAdModel?)
    {
        // A null model or a null active flag counts as inactive, which keeps the view collapsed
        // even though the placeholder strings below are still set.
        adActive.value = adModel?.active ?: false
        adText.value = adModel?.text ?: "No AD data"
        adTitle.value = adModel?.title ?: "No AD data"
        adUrl.value = adModel?.url ?: "https://www.ads-site.example"
    }

    fun showIcon(adModel: ApiAdModel?)
    {
        imageUrl.value = "https://i.imgur.com/sFUFOyO.png"
    }

    fun openAdUrl()
    {
        // The URL is read at click time, so it reflects whatever the last callback stored.
        val uri = Uri.parse(adUrl.value)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    @Composable
    override fun Content()
    {
        // No active ad: collapse the view to zero height
        if(!adActive.value) {
            Row(modifier = Modifier.height(0.dp)) {}
            return
        }

        Row(modifier = Modifier.clickable{openAdUrl()}.height(60.dp)) {

            // The fixed 60dp width next to the 60dp row height gives the image a square slot, and
            // Crop fills that slot.
            Column(modifier = Modifier.width(60.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally)
            {
                val context = LocalContext.current
                val imageRequest = ImageRequest.Builder(context)
                        .data(imageUrl.value).build()
                AsyncImage(model = imageRequest, contentDescription = "Ad image", contentScale = ContentScale.Crop, )
            }
            // Takes the width left after the image column.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally){
                Row() {
                    Column() {
                        Text(adTitle.value)
                    }
                }
                Row() {
                    Column() {
                        Text(adText.value)
                    }
                }
            }


        }
    }



}
