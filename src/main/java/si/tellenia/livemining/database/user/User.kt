/*
 * Room entity that holds one user profile keyed by clientId: personal details, health data,
 * disability flags, a score, a validation state and notification preferences. String fields are
 * nullable, while the numeric fields default to 0, so a newly created User has every Int field at
 * 0. UserTransform copies these fields to and from APIPersonalInformationModel, and UserDao reads
 * and writes rows by clientId.
 */
package si.tellenia.livemining.database.user

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "User")
class User {

    @NonNull
    @PrimaryKey
    var clientId: String = ""
    @ColumnInfo(name = "szName")
    var szName: String? = null
    @ColumnInfo(name = "szSurname")
    var szSurname: String? = null
    @ColumnInfo(name = "dtBirthDate")
    var dtBirthDate: String? = null
    @ColumnInfo(name = "szEmail")
    var szEmail: String? = null
    @ColumnInfo(name = "szMobileNumber")
    var szMobileNumber: String? = null
    @ColumnInfo(name = "szAddress")
    var szAddress: String? = null
    @ColumnInfo(name = "szCity")
    var szCity: String? = null
    @ColumnInfo(name = "szPostalCode")
    var szPostalCode: String? = null
    /**
     * This is an Int flag rather than a Boolean. UserTransform copies it, like the other Int
     * fields, without converting it.
     */
    @ColumnInfo(name = "includePersonalData")
    var includePersonalData: Int = 0
    /**
     * The column name differs from the property name and contains a slash. Room quotes column
     * names, so this works, but renaming it changes the stored schema.
     */
    @ColumnInfo(name = "region/country")
    var szRegion: String? = null
    @ColumnInfo(name = "gender")
    var szGender: String? = null
    @ColumnInfo(name = "bloodType")
    var szBloodType: String? = null
    @ColumnInfo(name = "includeHealthData")
    var includeHealthData: Int = 0
    @ColumnInfo(name = "hasPeacemaker")
    var hasPeacemaker: Int  = 0
    @ColumnInfo(name = "qualificationLevel")
    var szQualificationLevel: String? = null
    @ColumnInfo(name = "weight")
    var weight: Int = 0
    @ColumnInfo(name = "height")
    var height : Int = 0
    @ColumnInfo(name = "iSubscriptionHELPRange")
    var iSubscriptionHELPRange: Int = 0
    @ColumnInfo(name = "iCognitiveDisabilities")
    var iCognitiveDisabilities: Int = 0
    @ColumnInfo(name = "iHearingSensoryDisabilities")
    var iHearingSensoryDisabilities: Int = 0
    @ColumnInfo(name = "iPhysicallyDisabled")
    var iPhysicallyDisabled: Int = 0
    @ColumnInfo(name = "iVisualSensoryDisabilities")
    var iVisualSensoryDisabilities: Int = 0
    @ColumnInfo(name = "rScore")
    var rScore: Int = 0

    /**
     * The validation state and the iAccept* preferences below are persisted and copied by
     * UserTransform in the same way as the profile fields above.
     */
    @ColumnInfo(name = "iUserValidated")
    var iUserValidated: Int = 0
    @ColumnInfo(name = "szFaceBookTag")
    var szFaceBookTag: String? = null
    @ColumnInfo(name = "iAcceptAlarmNotifications")
    var iAcceptAlarmNotifications: Int = 0
    @ColumnInfo(name = "iAcceptAlarmSMS")
    var iAcceptAlarmSMS: Int = 0
    @ColumnInfo(name = "iAcceptReminders")
    var iAcceptReminders: Int = 0
    @ColumnInfo(name = "iAcceptNews")
    var iAcceptNews: Int = 0
    @ColumnInfo(name = "iAcceptTips")
    var iAcceptTips: Int = 0
    @ColumnInfo(name = "iAcceptPrizes")
    var iAcceptPrizes: Int = 0
    @ColumnInfo(name = "iAcceptAds")
    var iAcceptAds: Int = 0

    override fun toString(): String {
        return "User(clientId=$clientId, szName=$szName, szSurname=$szSurname, dtBirthDate=$dtBirthDate, szEmail=$szEmail, szMobileNumber=$szMobileNumber, szAddress=$szAddress, szCity=$szCity, szPostalCode=$szPostalCode, includePersonalData=$includePersonalData, szRegion=$szRegion, szGender=$szGender, szBloodType=$szBloodType, includeHealthData=$includeHealthData, hasPeacemaker=$hasPeacemaker, szQualificationLevel=$szQualificationLevel, weight=$weight, height=$height, iSubscriptionHELPRange=$iSubscriptionHELPRange, iCognitiveDisabilities=$iCognitiveDisabilities, iHearingSensoryDisabilities=$iHearingSensoryDisabilities, iPhysicallyDisabled=$iPhysicallyDisabled, iVisualSensoryDisabilities=$iVisualSensoryDisabilities, rScore=$rScore)"
    }
}
