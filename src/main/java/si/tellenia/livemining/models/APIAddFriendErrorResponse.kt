package si.tellenia.livemining.models

/*
{
"message": "string"
} */
data class APIAddFriendErrorResponse(
    val message: String? = null
)
