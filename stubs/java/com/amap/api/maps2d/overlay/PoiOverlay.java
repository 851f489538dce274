// Stand-in for AMap's 2D PoiOverlay (com.amap.api.maps2d.overlay.PoiOverlay), which the map2d jar does not ship:
// the type of a field MapActivity declares and never uses.
package com.amap.api.maps2d.overlay;

public class PoiOverlay {
}
