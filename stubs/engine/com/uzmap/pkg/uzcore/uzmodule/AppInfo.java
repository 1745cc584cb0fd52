// Stand-in for the hybrid-app engine (not served by any registry): the app that a delegate serves.
package com.uzmap.pkg.uzcore.uzmodule;

public class AppInfo {
}
