/*
 * Serves JavaScript calls from the web page: getColor reads its arguments through ColorParam,
 * finds the pixel color at the given point with BitmapColorUtil, and answers through ModuleUtil.
 */
package com.dorrobex.colorgain

import com.dorrobex.colorgain.Utils.ModuleUtil
import com.dorrobex.colorgain.parame.ColorParam
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ColorGainKTModule(webView: UZWebView) : UZModule(webView) {


    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        ModuleUtil.success(uzModuleContext)
        GlobalScope.launch {

        }


    }


    fun repeatTest() {
        runBlocking {
            for (i in 0..1) {


            }
        }
    }


    fun jsmethod_getColor(uzModuleContext: UZModuleContext)  {

        val param: ColorParam = ColorParam(uzModuleContext, this)
        // Ends the call with an error reply when the image at path could not be loaded, so the
        // lookup below always gets a bitmap.
        val bitMap = param.bitMap ?: return ModuleUtil.error(uzModuleContext, "not found bitMap")
        val color = BitmapColorUtil.getBitMapRgb(bitMap, param.x, param.y)
        val map = HashMap<String, Any>()
        // A null color leaves the map empty, yet the call still reports success.
        if (color != null) {
            map["color"] = color
        }
        ModuleUtil.success(uzModuleContext, map, false)
    }

}
