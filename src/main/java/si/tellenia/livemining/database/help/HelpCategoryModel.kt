/*
 * Room entity for help_categories, keyed by category_nbr; HelpModelDao.getCategories also maps its
 * join results onto this class.
 */
package si.tellenia.livemining.database.help

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "help_categories")
data class HelpCategoryModel (
    @ColumnInfo(name = "category")
    var category: String? = null,
    @PrimaryKey @ColumnInfo(name = "category_nbr")
    var categoryKey: String = "")
