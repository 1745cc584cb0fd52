/*
 * Collects the arguments of a color lookup and loads the image when the object is built, so bitMap
 * stays null when loading fails.
 */
package com.dorrobex.colorgain.parame

import android.graphics.Bitmap
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import com.uzmap.pkg.uzkit.UZUtility
import org.json.JSONObject

class ColorParam(uzModuleContext: UZModuleContext, uzModule: UZModule) {

    val path: String = uzModuleContext.optString("path")
    private val rect: JSONObject? = uzModuleContext.optJSONObject("rect")
    var bitMap: Bitmap? = null
    var x: Int = 1
    var y: Int = 1


    init {
        bitMap = UZUtility.getLocalImage(uzModule.makeRealPath(path))
        if (rect != null) {
            // A missing rect or key keeps the default 1; e.g. rect {"x":5} gives x=5, y=1.
            x = rect.optInt("x", x)
            y = rect.optInt("y", y)
        }
    }
}
