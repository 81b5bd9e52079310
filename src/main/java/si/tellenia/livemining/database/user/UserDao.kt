/*
 * Room access to the User table: insert one row, look up by clientId as a plain value or as
 * observable LiveData, and delete every user.
 */
package si.tellenia.livemining.database.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UserDao {

    @Insert
    fun insert(userList: User)

    @Query("SELECT * FROM User WHERE clientId=(:id) LIMIT 1")
    fun getUser(id: String): User

    @Query("SELECT * FROM User WHERE clientId=(:id) LIMIT 1")
    fun getUserLiveData(id: String): LiveData<User>

    @Query("DELETE FROM User")
    fun deleteAll()

}
