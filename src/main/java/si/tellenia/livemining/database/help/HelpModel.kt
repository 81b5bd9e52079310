/*
 * Room entity for the help table, keyed by the string nbr; each row points to its category through
 * nbr1.
 */
package si.tellenia.livemining.database.help

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "help")
class HelpModel {
    @PrimaryKey @ColumnInfo(name = "nbr")
    var key: String = ""

    @ColumnInfo(name = "nbr1")
    var categoryKey: String? = null

    @ColumnInfo(name = "category")
    var category: String? = null

    @ColumnInfo(name = "person")
    var person: String? = null

    @ColumnInfo(name = "value")
    var displayValue: String? = null

    /**
     * Only rows with active equal to 1 are returned by the category queries in HelpModelDao.
     */
    @ColumnInfo(name = "active")
    var active: Int = 0
}
