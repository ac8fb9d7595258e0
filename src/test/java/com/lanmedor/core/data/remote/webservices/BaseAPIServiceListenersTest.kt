/*
 * Sends profile updates through three callback forms of BaseAPIService and records what each
 * receives in results, a list that JUnit creates anew for every test. The Backend accepts a
 * nonempty name and refuses an empty one, which gives one success path and one failure path.
 */
package com.lanmedor.core.data.remote.webservices

import com.lanmedor.ScreenTest
import com.lanmedor.core.common.Utility
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The listener forms of BaseAPIService that LoopDetailsFragment, LoopQuestionAnswerActivity and ContactsSyncFragment use. */
class BaseAPIServiceListenersTest : ScreenTest() {
    private val results = ArrayList<Any?>()

    /**
     * Wraps the name as user.name in a JSON request body.
     */
    private fun profileChange(name: String) =
        Utility.getRequestBody(JSONObject().put("user", JSONObject().put("name", name)).toString())

    private val serviceCallback = object : ServiceCallback {
        override fun onSuccess(response: JSONObject) {
            results.add(response)
        }

        override fun onFailure(error: String?) {
            results.add(error)
        }
    }

    @Test
    fun serviceCallbackGetsTheParsedBodyOrTheServersMessage() {
        BaseAPIService(app, "users/update_user_profile", profileChange("Ada King"), true, serviceCallback, "PATCH", false)
        awaitNetwork()
        BaseAPIService(app, "users/update_user_profile", profileChange(""), true, serviceCallback, "PATCH", false)
        awaitNetwork()

        assertEquals("Ada King", (results[0] as JSONObject).getJSONObject("data").getString("name"))
        assertEquals("Please enter your name", results[1])
        // The refused call keeps the earlier name on the Backend's user.
        assertEquals("Ada King", backend.user().getString("name"))
    }

    @Test
    fun apiServiceCallbackGetsTheDataObject() {
        BaseAPIService(app, "users/update_user_profile", profileChange("Ada King"), true, object : APIServiceCallback {
            override fun onSuccess(response: JSONObject) {
                results.add(response.getString("name"))
            }

            override fun onFailure(error: String?) {
                results.add(error)
            }
        }, "PATCH", false)
        awaitNetwork()

        // APIServiceCallback gets the data object itself, so name is read from its top level.
        assertEquals(listOf("Ada King"), results)
    }

    @Test
    fun apiCallbackGetsTheErrorBodyWithItsStatus() {
        BaseAPIService(app, "users/update_user_profile", profileChange(""), true, object : BaseAPIService.APICallback {
            override fun onSuccess(response: ResponseBody?) {
                results.add(response?.string())
            }

            // The status code and the error body arrive in this overload; the Throwable overload
            // would add a Throwable instead and fail the assertion.
            override fun onFailure(response: ResponseBody?, code: Int) {
                results.add(code)
                results.add(JSONObject(response!!.string()).getString("code"))
            }

            override fun onFailure(throwable: Throwable) {
                results.add(throwable)
            }
        }, "PATCH", false)
        awaitNetwork()

        // Expects status 400 and then the body's code field, in that order.
        assertEquals(listOf(400, "5101"), results)
    }
}
