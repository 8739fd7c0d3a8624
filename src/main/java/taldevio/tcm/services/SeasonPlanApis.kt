/*
 * Fetches season plans from two GET endpoints, turns each body into a model through that model's
 * Deserializer, and reports through a callback whose first value marks success. The list call
 * passes its parsed list on. The detail call first runs HelperMethod.updateContentVideo on every
 * drill of the plan's next session. The two calls share no state and may run in any order.
 */
package taldevio.tcm.services

import android.content.Context
import android.util.Log
import com.github.kittinunf.fuel.Fuel
import taldevio.tcm.model.SeasonPlanResponseObj
import taldevio.tcm.model.TCMSeasonPlan
import taldevio.tcm.model.TCMSeasonPlanList
import taldevio.tcm.model.TCMSession
import taldevio.tcm.utils.HelperMethod

/**
 * External Api calls for season plan
 */
class SeasonPlanApis(context: Context): ServiceHandler(context) {

    /**
     * Api call to get list of season plans
     * @param callback function
     */
    fun getSeasonPlanList(callback: (Boolean, ArrayList<TCMSeasonPlanList>?) -> Unit) {
        Fuel.get ("mobileapi/season-plan-list")
                .responseObject(SeasonPlanResponseObj.Deserializer()) { request, response, result ->
                    Log.d("Request", "${request.method} ${request.url}")
                    Log.d("Result", result.toString())
                    Log.d("Response", response.toString())

                    val (seasonPlanResponseObj, error) = result

                    // A null parsed object counts as failure, so the success branch never reads
                    // seasonPlanList from a null.
                    if (error != null || response.statusCode != 200 || seasonPlanResponseObj == null) {
                        callback(false, null)
                    } else {
                        callback(true, seasonPlanResponseObj.seasonPlanList)
                    }
                }
    }

    /**
     * Api call to get season plan details
     * @param id of the team
     * @param callback function
     */
    fun getSeasonPlan(id: Long, callback: (Boolean, TCMSeasonPlan?) -> Unit) {
        // The path ends in the id. The timeout is set to 0, unlike in the list call.
        Fuel.get ("mobileapi/season-plan-sessions/$id")
                .timeout(0)
                .responseObject(TCMSeasonPlan.Deserializer()) { request, response, result ->
                    Log.d("Request", "${request.method} ${request.url}")
                    Log.d("Result", result.toString())
                    Log.d("Response", response.toString())

                    val (seasonPlan, error) = result

                    // A null seasonPlan is not checked here, so success can reach the caller with
                    // a null plan.
                    if (error != null || response.statusCode != 200) {
                        callback(false, null)
                    } else {
                        var session: TCMSession? = null

                        // Only nextSession's drills are updated, and this happens before the
                        // callback, so the caller receives them already updated.
                        seasonPlan?.let { it ->
                            session = it.nextSession
                            session?.let { nextSession ->
                                for (drill in nextSession.drills) {
                                    HelperMethod.updateContentVideo(drill)
                                }
                            }
                        }

                        callback(true, seasonPlan)
                    }
                }
    }
}
