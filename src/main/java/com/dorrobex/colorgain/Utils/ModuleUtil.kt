/*
 * Sends a call's JSON answer through UZModuleContext.success. success copies the map, then sets
 * status true, which overwrites any status key in it, and may keep the callback open; error sends
 * status false with msg and always ends the callback.
 */
package com.dorrobex.colorgain.Utils

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject

/**
 * The module's answers to the script; each is the call's one answer.
 */
object ModuleUtil {

    fun success(uzModuleContext: UZModuleContext) {
        success(uzModuleContext, HashMap(), false)
    }

    fun success(uzModuleContext: UZModuleContext, map: Map<String, Any>, keepCallback: Boolean) {
        val ret = JSONObject(map)
        ret.put("status", true)
        uzModuleContext.success(ret, keepCallback)
    }

    fun error(uzModuleContext: UZModuleContext, msg: String) {
        val ret = JSONObject()
        ret.put("status", false)
        ret.put("msg", msg)
        uzModuleContext.success(ret, false)
    }
}
