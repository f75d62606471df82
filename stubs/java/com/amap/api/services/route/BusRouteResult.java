// Stand-in for AMap search's BusRouteResult: never produced here (only driving routes are planned).
package com.amap.api.services.route;

public class BusRouteResult {
}
