// Stand-in for the NFC example's WritableTag (not published; needs an NFC device): wraps a tag
// that has an NDEF or NDEF-formatable technology and exposes its id as hex.
package com.maskaravivek.androidnfcexample

import android.nfc.FormatException
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable

class WritableTag @Throws(FormatException::class) constructor(tag: Tag) {
    val tagId: String? = tag.id?.joinToString("") { "%02x".format(it) }

    init {
        val techs = tag.techList
        if (Ndef::class.java.name !in techs && NdefFormatable::class.java.name !in techs) {
            throw FormatException("Tag supports neither Ndef nor NdefFormatable")
        }
    }
}
