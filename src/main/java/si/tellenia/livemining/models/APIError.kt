package si.tellenia.livemining.models

/**
 * Mirrors the JSON error body shown below; property names must match its keys.
 */
data class APIError(
    val message: String,
    val satCode: Int,
    val satDescription: String,
    val statusCode: Int,
    val statusDescription: String
)
/*
{
    "message": "string",
    "satCode": 0,
    "satDescription": "string",
    "statusCode": 0,
    "statusDescription": "string"
}*/
