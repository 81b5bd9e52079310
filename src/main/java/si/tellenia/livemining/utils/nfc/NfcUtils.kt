package si.tellenia.livemining.utils.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.os.Parcelable

class NfcUtils {
    companion object {
        /**
         * Only the first record of the first message is read. An empty array throws from first(),
         * and a non-NdefMessage entry throws on the cast.
         */
        fun getData(rawMsgs: Array<Parcelable>): String {
            val msgs: Array<NdefMessage?> = arrayOfNulls(rawMsgs.size)
            for (i in rawMsgs.indices) {
                msgs[i] = rawMsgs[i] as NdefMessage
            }
            val newMsgRaw = msgs.first()
            val newRecords = newMsgRaw?.records?.first()
            val newPayload = newRecords?.payload
            // A Text record's payload starts with a status byte and the language code, whose length is
            // in the status byte's low 6 bits
            return newPayload?.let { payload ->
                val textStart = 1 + (payload[0].toInt() and 0x3F)
                String(payload, textStart, payload.size - textStart, Charsets.UTF_8)
            } ?: "Error"
        }
    }
}
