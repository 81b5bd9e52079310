/*
 * Maps between the stored User entity and APIPersonalInformationModel, copying each field by hand
 * in both directions and with no database access. Each method builds a new object and leaves its
 * input untouched. Because every field is listed by hand, a field added to User or to the API
 * model must be added to both functions, or it is dropped in that direction without any error.
 */
package si.tellenia.livemining.database.user

import si.tellenia.livemining.models.APIPersonalInformationModel

class UserTransform {
    companion object{
        /**
         * Builds a new API model from a stored user. clientId is not part of the copy, so the
         * caller must keep track of which user the result belongs to.
         */
        fun toAPIPersonalInformation(user:User): APIPersonalInformationModel{
            val model = APIPersonalInformationModel()
            model.szName = user.szName
            model.szSurname = user.szSurname
            model.dtBirthDate = user.dtBirthDate
            model.szEmail = user.szEmail
            model.szMobileNumber = user.szMobileNumber
            model.szAddress = user.szAddress
            model.szCity = user.szCity
            model.szPostalCode = user.szPostalCode
            // Int flags and measurements pass through as they are, with no conversion or range
            // check.
            model.includePersonalData = user.includePersonalData
            model.szRegion = user.szRegion
            model.szGender = user.szGender
            model.szBloodType = user.szBloodType
            model.includeHealthData = user.includeHealthData
            model.hasPeacemaker = user.hasPeacemaker
            model.szQualificationLevel = user.szQualificationLevel
            model.weight = user.weight
            model.height = user.height
            model.iSubscriptionHELPRange = user.iSubscriptionHELPRange
            model.iCognitiveDisabilities = user.iCognitiveDisabilities
            model.iHearingSensoryDisabilities = user.iHearingSensoryDisabilities
            model.iPhysicallyDisabled = user.iPhysicallyDisabled
            model.iVisualSensoryDisabilities = user.iVisualSensoryDisabilities
            model.rScore = user.rScore
            // The remaining fields, from the validation state through the iAccept* preferences,
            // are copied the same way.
            model.iUserValidated = user.iUserValidated
            model.szFaceBookTag = user.szFaceBookTag
            model.iAcceptAlarmNotifications = user.iAcceptAlarmNotifications
            model.iAcceptAlarmSMS = user.iAcceptAlarmSMS
            model.iAcceptReminders = user.iAcceptReminders
            model.iAcceptNews = user.iAcceptNews
            model.iAcceptTips = user.iAcceptTips
            model.iAcceptPrizes = user.iAcceptPrizes
            model.iAcceptAds = user.iAcceptAds
            return model
        }

        /**
         * The inverse mapping: creates a new User, sets its key from the clientId argument, then
         * copies every other field from the API model. Inserting the result through UserDao.insert
         * fails if that clientId is already stored, because that insert uses the abort strategy.
         */
        fun toUser(apiUser:APIPersonalInformationModel, clientId:String): User{
            val user = User()
            // The primary key comes from the argument rather than the API model, so the stored row
            // is always keyed by what the caller supplies.
            user.clientId = clientId
            user.szName = apiUser.szName
            user.szSurname = apiUser.szSurname
            user.dtBirthDate = apiUser.dtBirthDate
            user.szEmail = apiUser.szEmail
            user.szMobileNumber = apiUser.szMobileNumber
            user.szAddress = apiUser.szAddress
            user.szCity = apiUser.szCity
            user.szPostalCode = apiUser.szPostalCode
            // These assignments go into User's non-null Int fields, which keep their values
            // exactly as the API model holds them.
            user.includePersonalData = apiUser.includePersonalData
            user.szRegion = apiUser.szRegion
            user.szGender = apiUser.szGender
            user.szBloodType = apiUser.szBloodType
            user.includeHealthData = apiUser.includeHealthData
            user.hasPeacemaker = apiUser.hasPeacemaker
            user.szQualificationLevel = apiUser.szQualificationLevel
            user.weight = apiUser.weight
            user.height = apiUser.height
            user.iSubscriptionHELPRange = apiUser.iSubscriptionHELPRange
            user.iCognitiveDisabilities = apiUser.iCognitiveDisabilities
            user.iHearingSensoryDisabilities = apiUser.iHearingSensoryDisabilities
            user.iPhysicallyDisabled = apiUser.iPhysicallyDisabled
            user.iVisualSensoryDisabilities = apiUser.iVisualSensoryDisabilities
            user.rScore = apiUser.rScore
            user.iUserValidated = apiUser.iUserValidated
            user.szFaceBookTag = apiUser.szFaceBookTag
            user.iAcceptAlarmNotifications = apiUser.iAcceptAlarmNotifications
            user.iAcceptAlarmSMS = apiUser.iAcceptAlarmSMS
            user.iAcceptReminders = apiUser.iAcceptReminders
            user.iAcceptNews = apiUser.iAcceptNews
            user.iAcceptTips = apiUser.iAcceptTips
            user.iAcceptPrizes = apiUser.iAcceptPrizes
            user.iAcceptAds = apiUser.iAcceptAds
            return user
        }
    }
}
