/*
 * Tile showing either an emoji or an image above a caption, built from the view_emoji layout whose
 * children are looked up once in the constructor. The two setters switch between the modes by
 * toggling visibility.
 */
package si.tellenia.livemining.widgets

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.emoji.text.EmojiCompat

import com.squareup.picasso.Picasso

import si.tellenia.livemining.R

class EmojiView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_emoji, this)
        emojiView = findViewById(R.id.emoji)
        textView = findViewById(R.id.text)
        layoutIcon = findViewById(R.id.layout_icon)
        ivIcon = findViewById(R.id.iv_icon)
        imageFrame = findViewById(R.id.image_frame)
    }


    private val emojiView : TextView
    private val textView : TextView
    private val layoutIcon : FrameLayout
    private val ivIcon : ImageView
    private val imageFrame : FrameLayout

    fun setEmojiAndText(emoji : String, text : String)
    {
        // EmojiCompat must be initialised before this runs, since get() throws otherwise. Only
        // imageFrame's visibility changes here; emojiView and layoutIcon keep theirs.
        emojiView.text = EmojiCompat.get().process(emoji)
        textView.text = text
        imageFrame.visibility = View.GONE
    }

    fun setImageAndText(text : String, path :  String)
    {
        emojiView.visibility = View.GONE
        layoutIcon.visibility = View.GONE
        textView.text =text
        imageFrame.visibility = View.VISIBLE
        // Picasso loads a non-empty path asynchronously; an empty path clears the image with
        // resource 0 instead.
        if (path.isNotEmpty())
            Picasso.get().load(path).into(ivIcon)
        else ivIcon.setImageResource(0)
    }
}
