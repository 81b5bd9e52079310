package si.tellenia.livemining.models

/*
{
    "success": true,
    "message": "Account deleted"
}
*/
data class APIDeleteAccountModel(
    val success: Boolean,
    val message: String
)
