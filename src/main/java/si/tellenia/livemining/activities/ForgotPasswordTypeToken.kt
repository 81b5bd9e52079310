/*
 * Gives Gson the type APIForgotPassword for parsing reset replies.
 */
package si.tellenia.livemining.activities

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.auth.APIForgotPassword

class ForgotPasswordTypeToken : TypeToken<APIForgotPassword>()
