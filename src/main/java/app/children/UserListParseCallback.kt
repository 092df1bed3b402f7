/*
 * Parses the JSON reply into users with the ChildListTypeToken type and stores them in userListRef
 * whatever the success flag says; any parse exception leaves the reference as it was.
 */
package app.children

import app.config.ApiCalls
import au.com.dortelio.entity.UserEntity
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

class UserListParseCallback(val userListRef: Ref.ObjectRef<ArrayList<UserEntity>?>) : ApiCalls.JsonResultCallback {

  open override fun onJsonResult(result: String?, success: Boolean) {
    try {
      val type: Type = ChildListTypeToken().getType()
      userListRef.element = Gson().fromJson<Any>(result, type) as ArrayList<UserEntity>
    } catch (e: Exception) {
    }
  }
}
