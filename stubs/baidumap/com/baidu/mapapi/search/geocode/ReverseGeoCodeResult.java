// Stand-in for the Baidu map SDK: a reverse geocoding answer (no caller asks for one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
