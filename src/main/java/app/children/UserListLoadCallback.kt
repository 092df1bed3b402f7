/*
 * Fills userListRef with users parsed from a JSON reply using the ParentListTypeToken type, but
 * only when the call reports success; a failed call or any parse exception leaves the reference as
 * it was.
 */
package app.children

import app.config.ApiCalls
import au.com.dortelio.entity.UserEntity
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

class UserListLoadCallback(val userListRef: Ref.ObjectRef<ArrayList<UserEntity>?>) : ApiCalls.JsonResultCallback {

  open override fun onJsonResult(result: String?, success: Boolean) {
    if (!success) {
    } else {
      try {
        val type: Type = ParentListTypeToken().getType()
        userListRef.element = Gson().fromJson<Any>(result, type) as ArrayList<UserEntity>
      } catch (e: Exception) {
      }
    }
  }
}
