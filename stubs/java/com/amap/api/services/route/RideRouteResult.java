// Stand-in for AMap search's RideRouteResult: never produced here (only driving routes are planned).
package com.amap.api.services.route;

public class RideRouteResult {
}
