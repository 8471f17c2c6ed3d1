/*
 * Keeps a set of event names that a fetched JSON configuration marks as deprecated, and removes
 * such events from a batch. loadConfig fills deprecatedEventNames and deprecatedParams.
 * filterEvents only reads the names, and it does nothing while enabled is false.
 */
package app.events

import app.crash.ErrorUtils
import com.facebook.appevents.e
import com.facebook.internal.I_2
import com.facebook.internal.x_2
import com.facebook.o_2
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet

object DeprecatedEventFilter {
  @JvmField
  var enabled = false

  @Synchronized
  fun loadConfig() {
    if (ErrorUtils.isCrashing(this)) return
    try {

      // first: get cloud configuration
      val infoResponse = x_2.f(
        o_2.b(),
        false
      ) ?: return
      val jsonString = infoResponse.l
      if (jsonString == null || jsonString.length <= 0) return

      // second: parse the return json
      val data = JSONObject(jsonString)
      deprecatedParams.clear()

      // third: add into maps
      val eventNames = data.keys()
      while (eventNames.hasNext()) {
        val eventName = eventNames.next()
        val eventJSON = data.getJSONObject(eventName) ?: continue
        val isDeprecated = eventJSON.optBoolean("is_deprecated_event")
        // An event marked deprecated as a whole is only added by name and gets no parameter entry.
        if (isDeprecated) {
          deprecatedEventNames.add(eventName)
          continue
        }
        val deprecatedParamJSONArray = eventJSON.optJSONArray("deprecated_param")
        val deprecateParamNames = InsertAdapter()
        deprecateParamNames.eventName = eventName
        deprecateParamNames.deprecateParams = ArrayList<String>()
        // Without a deprecated_param array, the entry keeps an empty list.
        if (deprecatedParamJSONArray != null) deprecateParamNames.deprecateParams =
          I_2.f(deprecatedParamJSONArray)
        deprecatedParams.add(deprecateParamNames)
      }
    } catch (e: Exception) {
    } catch (e: Throwable) {
      // Exceptions, including JSON parse errors, are dropped silently and leave deprecatedParams
      // with whatever was added before the failure. Only other throwables reach ErrorUtils.
      ErrorUtils.handleThrowable(this, e)
    }
  }

  @JvmStatic
  fun filterEvents(events: ArrayList<e>) {
    if (ErrorUtils.isCrashing(DeprecatedEventFilter::class.java)) return
    try {
      if (DeprecatedEventFilter.enabled == false) return
      // Removing through the iterator edits the list in place without raising a
      // ConcurrentModificationException.
      val iterator = events.iterator()
      while (iterator.hasNext()) {
        val event = iterator.next()
        if (deprecatedEventNames.contains(event.f)) iterator.remove()
      }
    } catch (e: Throwable) {
      ErrorUtils.handleThrowable(DeprecatedEventFilter::class.java, e)
    }
  }

  @JvmField
  val deprecatedParams = ArrayList<InsertAdapter>()

  @JvmField
  val deprecatedEventNames = HashSet<String>()
}
