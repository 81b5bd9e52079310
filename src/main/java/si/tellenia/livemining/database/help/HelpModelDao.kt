/*
 * Room DAO for help entries, read by key, per person and category, or as the list of categories
 * that still have active entries.
 */
package si.tellenia.livemining.database.help

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HelpModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(helpModel: HelpModel)

    @Query("DELETE FROM help")
    fun deleteAll()

    @Query("SELECT * FROM help where nbr = :key")
    fun getHelpModelByKeyLiveData(key: String): LiveData<HelpModel>

    @Query("SELECT * FROM help where nbr = :key")
    fun getHelpModelByKey(key: String): HelpModel

    /**
     * The single category string fills IN(), so it matches one category; nbr1 is a string column,
     * so ordering is textual, e.g. "10" before "2".
     */
    @Query("SELECT * FROM help where active = 1 and person = :person and category IN(:category) ORDER BY nbr1")
    fun getHelpByCategory(person: String, category: String): LiveData<List<HelpModel>>

    /**
     * DISTINCT collapses the many help rows sharing a category into one row per category.
     */
    @Query("SELECT DISTINCT c.category, c.category_nbr FROM help t INNER JOIN help_categories c ON t.nbr1 = c.category_nbr where active = 1 ORDER BY category_nbr")
    fun getCategories(): LiveData<List<HelpCategoryModel>>

    @Query("SELECT * FROM help")
    fun getAll(): List<HelpModel>
}
